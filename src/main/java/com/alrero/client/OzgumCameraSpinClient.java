/*
 * Turns the player's yaw by a total angle over a set duration, timed by wall-clock frame time
 * rather than game ticks. startSpin sets the target and resets progress. At the end of each render
 * tick, onRenderTick measures elapsed time, eases progress with 1-(1-p)², and adds only the change
 * since the previous frame to the player's yaw fields. A totalDegrees of zero means idle, and all
 * fields reset when progress reaches 1.
 */
package com.alrero.client;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "alrero", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class OzgumCameraSpinClient {
    private static float totalDegrees = 0.0F;
    private static float appliedDegrees = 0.0F;
    private static float durationSeconds = 0.0F;
    private static float elapsedSeconds = 0.0F;
    private static long lastFrameNanos = 0L;

    public static void startSpin(float degrees, int durationTicks) {
        totalDegrees = degrees;
        appliedDegrees = 0.0F;
        elapsedSeconds = 0.0F;
        // Ticks convert at 20 per second with a floor of one tick, so the duration is never zero;
        // 40 ticks gives 2 s.
        durationSeconds = Math.max(1, durationTicks) / 20.0F;
        lastFrameNanos = System.nanoTime();
    }

    @SubscribeEvent
    public static void onRenderTick(TickEvent.RenderTickEvent event) {
        if (event.phase != TickEvent.Phase.END || totalDegrees == 0.0F) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        var player = minecraft.f_91074_;
        long now = System.nanoTime();
        // While paused or without a player the clock moves forward, so that time is not counted
        // later.
        if (player == null || minecraft.m_91104_()) {
            lastFrameNanos = now;
            return;
        }

        if (lastFrameNanos == 0L) {
            lastFrameNanos = now;
            return;
        }

        // Each frame counts for at most 0.05 s, so a long stall advances the spin only that much.
        float frameSeconds = Math.min((now - lastFrameNanos) / 1_000_000_000.0F, 0.05F);
        lastFrameNanos = now;
        elapsedSeconds = Math.min(elapsedSeconds + frameSeconds, durationSeconds);
        float progress = elapsedSeconds / durationSeconds;
        // At half time, progress 0.5 eases to 0.75, so a 360 degree spin has already turned 270
        // degrees.
        float smoothProgress = 1.0F - (1.0F - progress) * (1.0F - progress);
        float desiredDegrees = totalDegrees * smoothProgress;
        // Adding only the per-frame difference keeps any turning the player does during the spin.
        float frameRotation = desiredDegrees - appliedDegrees;
        appliedDegrees = desiredDegrees;

        // The result of Mth.m_14177_ is written to all four fields so they hold the same angle.
        float newYaw = Mth.m_14177_(player.m_146908_() + frameRotation);
        player.m_146922_(newYaw);
        player.m_5616_(newYaw);
        player.f_19859_ = newYaw;
        player.f_20886_ = newYaw;

        if (progress >= 1.0F) {
            totalDegrees = 0.0F;
            appliedDegrees = 0.0F;
            durationSeconds = 0.0F;
            elapsedSeconds = 0.0F;
            lastFrameNanos = 0L;
        }
    }
}
