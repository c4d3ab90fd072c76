/*
 * Tilts the local player's view upward and sways it while the player rides an EntityCanibal whose
 * isCarregandoPresa() is true. setCarrying and onClientTick share the state pair active and
 * transitioningBack. Entering sets targetPitch to SKY_PITCH. Leaving sets it back to 0 and starts
 * a return, either through setCarrying(false) or after more than 15 ticks off the mount. Each tick
 * recomputes currentPitch from itself and targetPitch with factor 0.15 and writes it to the
 * player. onComputeCameraAngles adds a time-based bob, yaw wobble and roll each frame. All state
 * resets once the returning pitch is within 1 degree of 0.
 */
package com.alrero.client;

import com.alrero.common.entity.EntityCanibal;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "alrero", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CannibalCarryCameraClient {
    private static boolean active = false;
    private static float currentPitch = 0F;
    private static float targetPitch = 0F;

    private static final float SKY_PITCH = -85F;
    private static boolean transitioningBack = false;
    private static int ticksDismounted = 0;

    private static float currentRoll = 0F;
    private static float currentYawWobble = 0F;

    public static void setCarrying(boolean carrying) {
        var player = Minecraft.m_91087_().f_91074_;

        if (carrying) {
            active = true;
            transitioningBack = false;
            targetPitch = SKY_PITCH;
            ticksDismounted = 0;
            if (player != null) {
                // Starting from the player's present pitch keeps the first ticks from jumping the
                // view.
                currentPitch = player.m_146909_();
            }
        } else {
            // A return starts only if an effect is running; calling with false while idle changes
            // nothing.
            if (active || transitioningBack) {
                transitioningBack = true;
                targetPitch = 0F;
                // não reseta roll/yaw aqui pra retornar suave no frame
            }
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        var mc = Minecraft.m_91087_();
        var player = mc.f_91074_;
        // With no player or a null m_9236_(), the effect flags and sway are cleared; currentPitch
        // and targetPitch keep their values.
        if (player == null || player.m_9236_() == null) {
            active = false;
            transitioningBack = false;
            ticksDismounted = 0;
            currentRoll = 0F;
            currentYawWobble = 0F;
            return;
        }

        boolean montadoNoCanibal = player.m_20202_() instanceof EntityCanibal canibal
                && canibal.isCarregandoPresa();

        if (montadoNoCanibal) {
            ticksDismounted = 0;
            // A ride during an unfinished return does not restart the tilt; it resumes on the
            // first tick after the return completes.
            if (!active && !transitioningBack) {
                active = true;
                targetPitch = SKY_PITCH;
                currentPitch = player.m_146909_();
            }
        } else {
            if (active && !transitioningBack) {
                ticksDismounted++;
                // The counter is zeroed on every mounted tick, so the return needs 16 consecutive
                // unmounted ticks and brief gaps do not end the effect.
                if (ticksDismounted > 15) {
                    transitioningBack = true;
                    targetPitch = 0F;
                }
            }
        }

        if (active || transitioningBack) {
            currentPitch = Mth.m_14179_(0.15F, currentPitch, targetPitch);

            boolean safe = mc.f_91066_.m_92176_().m_90612_();
            // The pitch is written to the player only when this check passes; the frame handler
            // uses the same check.
            if (safe) {
                player.m_146926_(currentPitch);
                player.f_19860_ = currentPitch;
            }

            // normaliza roll/yaw para retornar ao normal ao desmontar
            if (transitioningBack) {
                // Roll and wobble are decayed here on ticks because the frame handler stops
                // updating them once transitioningBack is set.
                currentRoll = Mth.m_14179_(0.2F, currentRoll, 0F);
                currentYawWobble = Mth.m_14179_(0.2F, currentYawWobble, 0F);
            }

            // Only a return ends the effect; while targeting SKY_PITCH the loop runs for as long
            // as the ride lasts.
            if (transitioningBack && Math.abs(currentPitch - targetPitch) < 1.0F) {
                active = false;
                transitioningBack = false;
                currentPitch = targetPitch;

                // reset total de roll/yaw
                currentRoll = 0F;
                currentYawWobble = 0F;
                ticksDismounted = 0;
            }
        }
    }

    @SubscribeEvent
    public static void onComputeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        var mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        if ((active || transitioningBack) && mc.f_91066_.m_92176_().m_90612_()) {

            // ===== detecção de movimento =====
            var vehicle = mc.f_91074_.m_20202_();
            boolean isMoving = false;

            if (vehicle instanceof EntityCanibal canibal) {
                // Movement counts when either value exceeds its small threshold (0.0005 or 0.05);
                // any other vehicle leaves isMoving false.
                isMoving = canibal.m_20184_().m_165925_() > 0.0005
                        || canibal.f_267362_.m_267731_() > 0.05F;
            }

            // ===== animação do sway =====
            float time = (float) mc.f_91074_.f_19797_ + (float) event.getPartialTick();
            // Standing still keeps 15% of the sway, so the view never goes fully still while
            // carried.
            float stepIntensity = isMoving ? 1.0F : 0.15F;

            // variação vertical/pitch
            float pitchBob = (float)Math.cos(time * 0.4F) * 3.0F * stepIntensity;

            // novos valores alvo do "peso" lateral
            float targetYawCycle = (float)Math.sin(time * 0.2F) * 28.0F * stepIntensity;
            // Yaw and roll share one sine, so they swing together over about 31.4 ticks, peaking
            // at 28 and 15 degrees while moving.
            float targetRollCycle = (float)Math.sin(time * 0.2F) * 15.0F * stepIntensity;

            // suaviza para evitar corte seco
            if (!transitioningBack) {
                // Frozen during the return so the tick handler's decay toward zero is not
                // overwritten.
                currentYawWobble = Mth.m_14179_(0.25F, currentYawWobble, targetYawCycle);
                currentRoll = Mth.m_14179_(0.25F, currentRoll, targetRollCycle);
            }

            // ===== aplicação final =====
            event.setPitch(currentPitch + pitchBob);
            event.setRoll(event.getRoll() + currentRoll);
            event.setYaw(event.getYaw() + currentYawWobble);
        }
    }
}
