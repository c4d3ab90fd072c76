/*
 * Applies a timed random jitter to the camera. startShake stores an intensity and a tick count in
 * shared static fields, and onClientTick counts the ticks down at the end of each client tick
 * while f_91073_ is non-null and m_91104_() is false. onComputeCameraAngles adds fresh pitch and
 * yaw offsets on every camera-angle event while ticks remain. A new call replaces any shake
 * already running.
 */
package com.alrero.client;

import net.minecraft.client.Minecraft;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "alrero", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CameraShakeClient {
    private static float shakeIntensity = 0.0F;
    private static int shakeTicksRemaining = 0;
    private static final RandomSource random = RandomSource.m_216327_();

    /**
     * Overwrites rather than adds; a duration or intensity of zero or less gives no jitter,
     * because onComputeCameraAngles checks both.
     */
    public static void startShake(float intensity, int durationTicks) {
        shakeIntensity = intensity;
        shakeTicksRemaining = durationTicks;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91073_ != null && !mc.m_91104_()) {
                if (shakeTicksRemaining > 0) {
                    shakeTicksRemaining--;
                    if (shakeTicksRemaining <= 0) {
                        shakeIntensity = 0.0F;
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onComputeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        if (shakeTicksRemaining > 0 && shakeIntensity > 0.0F) {
            // The offset is the random value minus 0.5, times twice the intensity: intensity 2
            // with a draw of 0.75 gives +1.0 degree.
            float pitchOffset = (random.m_188501_() - 0.5F) * shakeIntensity * 2.0F;
            float yawOffset = (random.m_188501_() - 0.5F) * shakeIntensity * 2.0F;
            event.setPitch(event.getPitch() + pitchOffset);
            event.setYaw(event.getYaw() + yawOffset);
        }
    }
}
