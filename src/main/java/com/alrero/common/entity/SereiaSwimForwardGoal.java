/*
 * Drives free swimming for the sereia while it is in water and its photo mode is 0: each tick it
 * either runs a timed escape turn or steers yaw and pitch toward a waypoint and sets velocity
 * along its look vector. Waypoints are random points ahead, kept within 30 blocks (squared 900) of
 * homePos, the spot where the goal started, and given a height by getOptimalWaterY. isPathClear
 * rejects headings that cross solid blocks or leave water. triggerWallEscape is the shared
 * recovery path, entered on a 400-tick timer, after 25 motionless ticks, on a collision or blocked
 * probe, or when no waypoint is found and there is no home. start must run before tick so that
 * homePos is set, and stop restores a step height of 1.2.
 */
package com.alrero.common.entity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class SereiaSwimForwardGoal extends Goal {
    private final EntitySereia sereia;
    /**
     * Current waypoint; null means none, and tick then picks one before steering.
     */
    private Vec3 targetPos = null;
    /**
     * Ticks left in an escape turn; while positive, tick only rotates and pushes, skipping
     * waypoint steering and the stuck check.
     */
    private int turningTicks = 0;
    private float targetYaw = 0.0f;
    /**
     * Position seen by the previous stuck check; it starts at the zero vector, so the first
     * comparison normally counts as movement.
     */
    private Vec3 lastPos = Vec3.f_82478_;
    private int stuckTicks = 0;
    /**
     * Ticks since start or the last forced escape; it gates the obstacle probe after 30 ticks and
     * forces an escape at 400.
     */
    private int continuousSwimTicks = 0;
    private Vec3 homePos = null;

    public SereiaSwimForwardGoal(EntitySereia sereia) {
        this.sereia = sereia;
        // Claiming MOVE and LOOK keeps other goals that use those flags from running at the same
        // time.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return sereia.m_20069_() && sereia.getPhotoMode() == 0;
    }

    @Override
    public boolean m_8045_() {
        return sereia.m_20069_() && sereia.getPhotoMode() == 0;
    }

    @Override
    public void m_8056_() {
        // Navigation is stopped because this goal sets velocity and rotation directly, and a
        // running path would fight it; the step height is 0 while swimming.
        sereia.m_21573_().m_26573_();
        sereia.m_274367_(0.0f);
        
        // Reseta os contadores para limpar resquícios de travas anteriores
        continuousSwimTicks = 0;
        stuckTicks = 0;
        turningTicks = 0;
        
        // The home anchor must be set before the first waypoint, because the pickers reject points
        // more than 30 blocks from it.
        homePos = sereia.m_20182_();
        pickInitialStraightWaypoint();
    }

    @Override
    public void m_8041_() {
        sereia.m_274367_(1.2f);
        targetPos = null;
        turningTicks = 0;
        continuousSwimTicks = 0;
        stuckTicks = 0;
        homePos = null;
    }

    @Override
    public void m_8037_() {
        continuousSwimTicks++;

        // Reseta o nado contínuo a cada 20 segundos (400 ticks).
        if (continuousSwimTicks >= 400) {
            continuousSwimTicks = 0;
            triggerWallEscape();
            return;
        }

        // More than 32 blocks (squared 1024) from home, the waypoint is replaced on every tick
        // with a random point within ±5 blocks of home on X and Z.
        if (homePos != null && sereia.m_20182_().m_82557_(homePos) > 1024.0D) {
            Vec3 dirHome = homePos.m_82546_(sereia.m_20182_()).m_82541_();
            double targetX = homePos.f_82479_ + (sereia.m_217043_().m_188500_() - 0.5D) * 10.0D;
            double targetZ = homePos.f_82481_ + (sereia.m_217043_().m_188500_() - 0.5D) * 10.0D;
            double targetY = getOptimalWaterY(sereia.m_9236_(), targetX, targetZ, sereia.m_20186_());
            this.targetPos = new Vec3(targetX, targetY, targetZ);
        }

        // Radar de fuga rápida em paredes
        if (targetPos != null && turningTicks <= 0) {
            // A squared move under 0.003 (about 0.055 blocks) since the last tick counts as
            // standing still.
            if (sereia.m_20182_().m_82557_(lastPos) < 0.003D) {
                stuckTicks++;
            } else {
                stuckTicks = 0;
            }
            lastPos = sereia.m_20182_();

            // Após 25 ticks parada, força a saída da quina
            if (stuckTicks > 25) {
                stuckTicks = 0;
                triggerWallEscape();
                return;
            }
        }

        // Waits 30 ticks after the goal starts; the goal runs on every other tick, so each run probes.
        // There is no return, so the turn below begins in the same tick.
        if (continuousSwimTicks > 30 && (sereia.f_19862_ || detectObstacle()) && turningTicks <= 0) {
            triggerWallEscape();
        }

        // Interpolação circular de guinada suave ao girar para encarar beirais
        if (turningTicks > 0) {
            turningTicks--;
            float currentYaw = sereia.m_146908_();
            // Gira no máximo 35 graus por tick
            float newYaw = Mth.m_14148_(currentYaw, targetYaw, 35.0f);
            sereia.m_146922_(newYaw);
            // Pitch is flattened toward level at 15° per tick; 16 ticks at 35° cover any yaw
            // difference up to 180°, so the turn always completes.
            sereia.m_146926_(Mth.m_14148_(sereia.m_146909_(), 0.0f, 15.0f));
            sereia.f_20883_ = newYaw;
            sereia.f_20885_ = newYaw;

            Vec3 dirOlhar = sereia.m_20154_();

            // Se faltar mais da metade do giro curvo, dá impulso para TRÁS para forçar a quebra do beiral
            if (turningTicks > 10) {
                sereia.m_20334_(-dirOlhar.f_82479_ * 0.14D, 0.0D, -dirOlhar.f_82481_ * 0.14D);
            } else {
                sereia.m_20334_(dirOlhar.f_82479_ * 0.14D, 0.0D, dirOlhar.f_82481_ * 0.14D);
            }

            if (turningTicks == 0) {
                // The waypoint is chosen again from the finished heading, replacing the one set by
                // triggerWallEscape.
                pickNextWaypoint();
            }
            return;
        }

        // A waypoint within about 2.45 blocks (squared 6) counts as reached.
        if (targetPos == null || sereia.m_20182_().m_82557_(targetPos) < 6.0D) {
            pickNextWaypoint();
        }

        if (targetPos != null) {
            Vec3 dirToTarget = targetPos.m_82546_(sereia.m_20182_()).m_82541_();
            
            // Yaw e pitch desejados em direção ao alvo
            float desiredYaw = (float)(Mth.m_14136_(dirToTarget.f_82481_, dirToTarget.f_82479_) * (180D / Math.PI)) - 90.0f;
            double dH = Math.sqrt(dirToTarget.f_82479_ * dirToTarget.f_82479_ + dirToTarget.f_82481_ * dirToTarget.f_82481_);
            // Pitch is negative when the target is above, matching the entity's look convention.
            float desiredPitch = (float)(-(Mth.m_14136_(dirToTarget.f_82480_, dH) * (180D / Math.PI)));

            // Aproxima a rotação gradualmente do alvo
            sereia.m_146922_(Mth.m_14148_(sereia.m_146908_(), desiredYaw, 25.0f));
            sereia.m_146926_(Mth.m_14148_(sereia.m_146909_(), desiredPitch, 20.0f));
            sereia.f_20883_ = sereia.m_146908_();
            sereia.f_20885_ = sereia.m_146908_();

            Vec3 look = sereia.m_20154_();
            // No chão sobe um pouco; senão segue a inclinação do olhar
            double upwardFloat = sereia.m_20096_() ? 0.12D : (look.f_82480_ * 0.1D);
            sereia.m_20334_(look.f_82479_ * 0.16D, upwardFloat, look.f_82481_ * 0.16D);
        }
    }

    private void triggerWallEscape() {
        // Offsets from the current yaw are tried in order: straight back, then the diagonals, then
        // the sides; the coin flip mirrors which side is tried first.
        float[] escapeAngles = new float[] { 180.0f, 135.0f, -135.0f, 90.0f, -90.0f };
        if (sereia.m_217043_().m_188499_()) {
            escapeAngles[1] = -135.0f;
            escapeAngles[2] = 135.0f;
            escapeAngles[3] = -90.0f;
            escapeAngles[4] = 90.0f;
        }

        float currentYaw = sereia.m_146908_();
        // Straight back is the result if no offset passes the path check.
        float chosenYaw = Mth.m_14177_(currentYaw + 180.0f);

        for (float angleOffset : escapeAngles) {
            float testYaw = Mth.m_14177_(currentYaw + angleOffset);
            if (isPathClear(sereia.m_20185_(), sereia.m_20186_() + 0.5D, sereia.m_20189_(), testYaw, 3.5D)) {
                chosenYaw = testYaw;
                break;
            }
        }
        
        // Inicia o giro de fuga (16 ticks)
        this.targetYaw = chosenYaw;
        this.turningTicks = 16;
        this.stuckTicks = 0;

        // IMPULSO FÍSICO NEGATIVO: afasta a sereia da instabilidade imediata
        Vec3 look = sereia.m_20154_();
        // This push uses the look vector before the turn, so it moves away from whatever the
        // sereia was facing.
        sereia.m_20334_(-look.f_82479_ * 0.2D, 0.0D, -look.f_82481_ * 0.2D);

        // Novo alvo a 5 blocos na direção escolhida
        float rad = (float) Math.toRadians(targetYaw);
        // Yaw converts to a horizontal direction as x = -sin, z = cos; for yaw 90 the point lands
        // 5 blocks toward -X.
        double sx = sereia.m_20185_() - Math.sin(rad) * 5.0D;
        double sz = sereia.m_20189_() + Math.cos(rad) * 5.0D;

        // An escape point more than 30 blocks from home is replaced by a random point within ±5
        // blocks of home, without a path check.
        if (homePos != null && new Vec3(sx, sereia.m_20186_(), sz).m_82557_(homePos) > 900.0D) {
            sx = homePos.f_82479_ + (sereia.m_217043_().m_188500_() - 0.5D) * 10.0D;
            sz = homePos.f_82481_ + (sereia.m_217043_().m_188500_() - 0.5D) * 10.0D;
        }

        double sy = getOptimalWaterY(sereia.m_9236_(), sx, sz, sereia.m_20186_());
        this.targetPos = new Vec3(sx, sy, sz);
    }

    /**
     * Tries up to 6 points within ±15° of the current facing and 6 to 9 blocks away, skipping any
     * beyond 30 blocks from home; if none has a clear path it falls back to pickNextWaypoint.
     */
    private void pickInitialStraightWaypoint() {
        Vec3 posBase = sereia.m_20182_();
        float facingYaw = sereia.m_146908_();

        for (int attempt = 0; attempt < 6; attempt++) {
            float yawOffset = -15.0f + sereia.m_217043_().m_188501_() * 30.0f; 
            float targetYawRad = (float) Math.toRadians(facingYaw + yawOffset);
            double dist = 6.0D + sereia.m_217043_().m_188500_() * 3.0D;

            double targetX = posBase.f_82479_ - Math.sin(targetYawRad) * dist;
            double targetZ = posBase.f_82481_ + Math.cos(targetYawRad) * dist;

            if (homePos != null && new Vec3(targetX, posBase.f_82480_, targetZ).m_82557_(homePos) > 900.0D) {
                continue;
            }

            double targetY = getOptimalWaterY(sereia.m_9236_(), targetX, targetZ, posBase.f_82480_);
            // The yaw is recomputed from the offsets, and the path is checked only at the starting
            // height plus 0.5, not at targetY.
            float testYaw = (float)(Mth.m_14136_(targetZ - posBase.f_82481_, targetX - posBase.f_82479_) * (180D / Math.PI)) - 90.0f;
            if (isPathClear(posBase.f_82479_, posBase.f_82480_ + 0.5D, posBase.f_82481_, testYaw, dist)) {
                this.targetPos = new Vec3(targetX, targetY, targetZ);
                this.stuckTicks = 0;
                return;
            }
        }
        pickNextWaypoint();
    }

    /**
     * Tries up to 10 points within ±60° of the current yaw and 6 to 12 blocks away, so it roams
     * wider than the first pick.
     */
    private void pickNextWaypoint() {
        Vec3 posBase = sereia.m_20182_();
        float currentYaw = sereia.m_146908_();

        for (int attempt = 0; attempt < 10; attempt++) {
            float yawOffset = -60.0f + sereia.m_217043_().m_188501_() * 120.0f;
            float targetYawRad = (float) Math.toRadians(currentYaw + yawOffset);
            double dist = 6.0D + sereia.m_217043_().m_188500_() * 6.0D;

            double targetX = posBase.f_82479_ - Math.sin(targetYawRad) * dist;
            double targetZ = posBase.f_82481_ + Math.cos(targetYawRad) * dist;

            // A point too far from home becomes one 6 blocks toward home, but the path check below
            // still uses the originally rolled distance.
            if (homePos != null && new Vec3(targetX, posBase.f_82480_, targetZ).m_82557_(homePos) > 900.0D) {
                Vec3 dirToHome = homePos.m_82546_(posBase).m_82541_();
                targetX = posBase.f_82479_ + dirToHome.f_82479_ * 6.0D;
                targetZ = posBase.f_82481_ + dirToHome.f_82481_ * 6.0D;
            }

            double targetY = getOptimalWaterY(sereia.m_9236_(), targetX, targetZ, posBase.f_82480_);
            float testYaw = (float)(Mth.m_14136_(targetZ - posBase.f_82481_, targetX - posBase.f_82479_) * (180D / Math.PI)) - 90.0f;
            if (isPathClear(posBase.f_82479_, posBase.f_82480_ + 0.5D, posBase.f_82481_, testYaw, dist)) {
                this.targetPos = new Vec3(targetX, targetY, targetZ);
                this.stuckTicks = 0;
                return;
            }
        }

        // With no clear heading, it goes to a point within ±4 blocks of home without a path check;
        // with no home it starts an escape turn instead.
        if (homePos != null) {
            double fallbackX = homePos.f_82479_ + (sereia.m_217043_().m_188500_() - 0.5D) * 8.0D;
            double fallbackZ = homePos.f_82481_ + (sereia.m_217043_().m_188500_() - 0.5D) * 8.0D;
            double fallbackY = getOptimalWaterY(sereia.m_9236_(), fallbackX, fallbackZ, posBase.f_82480_);
            this.targetPos = new Vec3(fallbackX, fallbackY, fallbackZ);
            this.stuckTicks = 0;
        } else {
            triggerWallEscape();
        }
    }

    /**
     * Samples every 0.8 blocks from 0.8 up to distance at a fixed height; for 3.5 that is 0.8,
     * 1.6, 2.4 and 3.2. Any solid block or any sample without water fails the path.
     */
    private boolean isPathClear(double startX, double startY, double startZ, float yaw, double distance) {
        float rad = (float) Math.toRadians(yaw);
        double dirX = -Math.sin(rad);
        double dirZ = Math.cos(rad);

        for (double d = 0.8D; d <= distance; d += 0.8D) {
            BlockPos checkPos = BlockPos.m_274561_(
                startX + dirX * d,
                startY,
                startZ + dirZ * d
            );
            if (sereia.m_9236_().m_8055_(checkPos).m_280555_() || !sereia.m_9236_().m_6425_(checkPos).m_205070_(FluidTags.f_13131_)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Scans up from preferredY through water to the first non-water block (the surface) and down
     * to the first non-water block (the floor), then keeps the height at least 1 below the surface
     * and 1.2 above the floor top. With water from y 50 to 59, preferredY 59.5 gives surface 59.9
     * and floor 50, so the result is clamped to 58.9.
     */
    private double getOptimalWaterY(Level level, double x, double z, double preferredY) {
        int blockX = Mth.m_14107_(x);
        int blockZ = Mth.m_14107_(z);
        int startY = Mth.m_14107_(preferredY);

        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(blockX, startY, blockZ);

        // Both scans stop at the world's build limits so they cannot run past them.
        while (pos.m_123342_() < level.m_151558_() && level.m_6425_(pos).m_205070_(FluidTags.f_13131_)) {
            pos.m_122184_(0, 1, 0);
        }
        double surfaceY = pos.m_123342_() - 0.10D;

        pos.m_122178_(blockX, startY, blockZ);
        while (pos.m_123342_() > level.m_141937_() && level.m_6425_(pos).m_205070_(FluidTags.f_13131_)) {
            pos.m_122184_(0, -1, 0);
        }
        double floorY = pos.m_123342_() + 1.0D;

        double maxY = surfaceY - 1.0D; 
        double minY = floorY + 1.2D;   

        // Water too shallow for both margins gives the midpoint; with water only at y 50 to 51
        // that is (51.9 + 50) / 2 = 50.95. If the start is not water at all, neither scan moves
        // and this branch is also taken.
        if (maxY <= minY) {
            return (surfaceY + floorY) / 2.0D;
        }

        return Mth.m_14008_(preferredY, minY, maxY);
    }

    /**
     * Probes three points 0.7 blocks ahead, 0.4 above the feet: straight ahead and rotated 0.4
     * radians to each side.
     */
    private boolean detectObstacle() {
        if (sereia.f_19862_) return true;

        // Amostra três pontos à frente (centro e laterais) para evitar beirais da toca
        Vec3 posBase = sereia.m_20182_().m_82520_(0, 0.4D, 0);
        Vec3 look = sereia.m_20154_();
        // Pitch is removed so that looking up or down does not shorten the horizontal probe.
        Vec3 dir = new Vec3(look.f_82479_, 0, look.f_82481_).m_82541_();

        Vec3 pCentro = posBase.m_82549_(dir.m_82490_(0.7D));
        Vec3 pEsq = posBase.m_82549_(dir.m_82524_(0.4F).m_82490_(0.7D));
        Vec3 pDir = posBase.m_82549_(dir.m_82524_(-0.4F).m_82490_(0.7D));

        return isSolidBlock(pCentro) || isSolidBlock(pEsq) || isSolidBlock(pDir);
    }

    private boolean isSolidBlock(Vec3 vec) {
        BlockPos pos = BlockPos.m_274446_(vec);
        BlockState state = sereia.m_9236_().m_8055_(pos);
        // Only the block's solid flag counts; water itself never registers as an obstacle.
        return state.m_280555_();
    }
}
