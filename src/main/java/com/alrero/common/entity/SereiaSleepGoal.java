/*
 * Runs the sereia through a nightly cycle: she sleeps in place, wakes after a timer or a whistle
 * flag, paths to scored water, swims toward a dive point, then heads back to a dry open spot and
 * sleeps again. The current phase lives in the state field, and the position targets and three
 * tick counters belong to it, so each phase reads what the one before it set. The tick method
 * switches on state, and the private scans pick water or dry land around the sereia's current
 * block. m_8056_ records the starting block as the preferred return spot, and m_8041_ clears every
 * target and counter so the next run starts fresh.
 */
package com.alrero.common.entity;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class SereiaSleepGoal extends Goal {

    private final EntitySereia sereia;

    /**
     * Normal order is SLEEPING, GOING_TO_WATER, SWIMMING_HYDRATION, RETURNING_TO_SLEEP, then
     * SLEEPING again; startSleepingState can also jump straight to RETURNING_TO_SLEEP when it
     * finds her in fluid.
     */
    private enum State {
        SLEEPING,
        GOING_TO_WATER,
        SWIMMING_HYDRATION,
        RETURNING_TO_SLEEP
    }

    private State state = State.SLEEPING;
    /**
     * Set once per run in m_8056_; determineReturnSpot picks it first for as long as it still
     * passes isDryLand and isOpenAir.
     */
    private BlockPos originalSleepPos = null;
    /**
     * Return target during RETURNING_TO_SLEEP; it can be swapped for a shore or other dry block,
     * and null means no dry spot has been found yet.
     */
    private BlockPos sleepPos = null;
    private BlockPos waterTargetPos = null;
    /**
     * Set on reaching water to a point 8 blocks ahead horizontally and 3 blocks lower; used only
     * by SWIMMING_HYDRATION.
     */
    private Vec3 diveTarget = null;
    /**
     * Tick counters: sleepTimer wakes her at 300, swimTimer ends the swim at 80, returnTimer
     * changes behaviour at 60, 200 and 300.
     */
    private int sleepTimer = 0;
    private int swimTimer = 0;
    private int returnTimer = 0;

    public SereiaSleepGoal(EntitySereia sereia) {
        this.sereia = sereia;
        // Claiming MOVE and LOOK keeps the goal selector from running another goal that needs
        // either flag at the same time.
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // Every check must pass to start. The continue check below repeats them but drops the
        // fluid test, which lets the goal keep running while she swims to hydrate.
        if (this.sereia.m_9236_().m_46461_()) return false;
        if (sereia.getPhotoMode() > 0) return false;
        if (!sereia.shouldSleepTonight()) return false;
        // Não inicia o sono se já estiver na água
        if (this.sereia.m_20069_() || this.sereia.m_20071_()) return false;
        if (this.sereia.fleeTicks > 0 || this.sereia.m_5448_() != null) return false;
        return true;
    }

    @Override
    public boolean m_8045_() {
        if (this.sereia.m_9236_().m_46461_()) return false;
        if (sereia.getPhotoMode() > 0) return false;
        if (!sereia.shouldSleepTonight()) return false;
        if (this.sereia.fleeTicks > 0 || this.sereia.m_5448_() != null) return false;
        return true;
    }

    @Override
    public void m_8056_() {
        // The spot she lies down on becomes the default place to return to after swimming.
        this.originalSleepPos = this.sereia.m_20183_();
        this.sleepPos = this.originalSleepPos;
        startSleepingState();
    }

    /**
     * Shared entry point for sleeping. If she is in any fluid, the sleeping flag is cleared, she
     * gets an upward push of 0.45 and the state turns to RETURNING_TO_SLEEP, so the flag is never
     * set while she is in water.
     */
    private void startSleepingState() {
        // Blindagem extra: Se por qualquer motivo ela estiver na água/fluidos, não permite dormir
        if (this.sereia.m_20069_() || this.sereia.m_20071_() || this.sereia.m_204029_(FluidTags.f_13131_)) {
            this.sereia.setSleeping(false);
            // Impulsiona para cima e volta a procurar um lugar seco
            this.sereia.m_20334_(0, 0.45D, 0);
            determineReturnSpot();
            this.state = State.RETURNING_TO_SLEEP;
            this.returnTimer = 0;
            return;
        }

        this.state = State.SLEEPING;
        this.sleepTimer = 0;
        this.sereia.m_21573_().m_26573_();
        this.sereia.m_20334_(0, 0, 0);
        // A fresh random variant, 1 or 2, is chosen each time she lies down.
        int variant = this.sereia.m_217043_().m_188499_() ? 1 : 2;
        this.sereia.setSleepVariant(variant);
        this.sereia.setSleeping(true);
    }

    @Override
    public void m_8041_() {
        // Resetting state to SLEEPING and nulling every target means nothing from one night
        // carries into the next run.
        this.sereia.setSleeping(false);
        this.state = State.SLEEPING;
        this.sleepTimer = 0;
        this.swimTimer = 0;
        this.returnTimer = 0;
        this.waterTargetPos = null;
        this.sleepPos = null;
        this.originalSleepPos = null;
        this.diveTarget = null;
        this.sereia.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        switch (state) {
            case SLEEPING:
                // A whistle wake arrives as a UUID stored under the key AcordadoPorApito; removing
                // the key right after reading it means one whistle wakes her once.
                if (this.sereia.getPersistentData().m_128403_("AcordadoPorApito")) {
                    UUID uuidApito = this.sereia.getPersistentData().m_128342_("AcordadoPorApito");
                    this.sereia.getPersistentData().m_128473_("AcordadoPorApito");

                    // The lookup can return null; she only turns to face the player when one is
                    // found and both m_7500_ and m_5833_ are false for them.
                    Player jogadorApito = this.sereia.m_9236_().m_46003_(uuidApito);

                    this.sereia.setSleeping(false);
                    findDeepWater();
                    this.state = State.GOING_TO_WATER;

                    if (jogadorApito != null && !jogadorApito.m_7500_() && !jogadorApito.m_5833_()) {
                        this.sereia.m_21563_().m_24960_(jogadorApito, 30.0F, 30.0F);
                    }
                    break;
                }

                this.sereia.setSleeping(true);
                // Horizontal velocity is zeroed each tick while the vertical part is kept, so she
                // stays in place but can still fall.
                this.sereia.m_20334_(0, this.sereia.m_20184_().f_82480_, 0);
                this.sleepTimer++;

                // 300 ticks is 15 seconds at the standard 20 ticks per second.
                if (this.sleepTimer >= 300) {
                    this.sereia.setSleeping(false);
                    findDeepWater();
                    this.state = State.GOING_TO_WATER;
                }
                break;

            case GOING_TO_WATER:
                this.sereia.setSleeping(false);

                // On reaching fluid, landTicks resets and m_20095_ is called before the dive point
                // is set. Example: standing at (0, 64, 0) and facing +X gives a dive target of (8,
                // 61, 0).
                if (this.sereia.m_20069_() || this.sereia.m_20071_()) {
                    this.sereia.m_21573_().m_26573_();
                    this.sereia.landTicks = 0;
                    this.sereia.m_20095_();

                    this.state = State.SWIMMING_HYDRATION;
                    this.swimTimer = 0;

                    Vec3 look = this.sereia.m_20154_();
                    Vec3 forward = new Vec3(look.f_82479_, 0, look.f_82481_).m_82541_();
                    // When she looks almost straight up or down, the flattened look vector is near
                    // zero and cannot be normalized, so the heading comes from yaw instead.
                    if (forward.m_82556_() < 0.01D) {
                        forward = Vec3.m_82498_(0.0F, this.sereia.m_146908_());
                    }
                    diveTarget = this.sereia.m_20182_().m_82549_(forward.m_82490_(8.0D)).m_82520_(0, -3.0D, 0);
                    return;
                }

                // f_19797_ % 40 < 2 is true on two ticks out of every 40, so the target is
                // rescanned about twice per 40 ticks while she walks.
                if (waterTargetPos == null || this.sereia.f_19797_ % 40 < 2) {
                    findDeepWater();
                }

                if (waterTargetPos != null) {
                    // Adding 0.5 aims at the centre of the block instead of its corner.
                    this.sereia.m_21573_().m_26519_(waterTargetPos.m_123341_() + 0.5D, waterTargetPos.m_123342_() + 0.5D, waterTargetPos.m_123343_() + 0.5D, 1.2D);
                }
                break;

            case SWIMMING_HYDRATION:
                this.sereia.setSleeping(false);
                this.swimTimer++;

                // Navigation is stopped every tick so that path following does not overwrite the
                // velocity set by hand below.
                this.sereia.m_21573_().m_26573_();
                this.sereia.landTicks = 0;
                this.sereia.m_20095_();

                if (diveTarget != null) {
                    Vec3 dir = diveTarget.m_82546_(this.sereia.m_20182_()).m_82541_();
                    double speed = 0.22D;

                    // Moves 0.22 blocks per tick along the unit vector toward diveTarget; nothing
                    // slows her near the point.
                    this.sereia.m_20334_(dir.f_82479_ * speed, dir.f_82480_ * speed, dir.f_82481_ * speed);

                    if (this.sereia.m_20089_() != Pose.SWIMMING) {
                        this.sereia.m_20124_(Pose.SWIMMING);
                        // m_6210_ runs after the pose change so the new pose takes effect.
                        this.sereia.m_6210_();
                    }

                    // The heading angle is multiplied by 180/π to get degrees and shifted by 90 to
                    // match the entity's yaw; pitch uses the horizontal length dH, so a
                    // straight-down dive gives the full pitch.
                    float desiredYaw = (float)(Mth.m_14136_(dir.f_82481_, dir.f_82479_) * 57.29577951308232D) - 90.0F;
                    double dH = Math.sqrt(dir.f_82479_ * dir.f_82479_ + dir.f_82481_ * dir.f_82481_);
                    float desiredPitch = (float)-(Mth.m_14136_(dir.f_82480_, dH) * 57.29577951308232D);

                    // Yaw and pitch are moved toward the goal values in steps capped at 15, so the
                    // turn is spread over several ticks.
                    this.sereia.m_146922_(Mth.m_14148_(this.sereia.m_146908_(), desiredYaw, 15.0F));
                    this.sereia.m_146926_(Mth.m_14148_(this.sereia.m_146909_(), desiredPitch, 15.0F));
                    this.sereia.f_20883_ = this.sereia.m_146908_();
                    this.sereia.f_20885_ = this.sereia.m_146908_();
                }

                // The swim ends after 80 ticks, or once she is within 2 blocks of diveTarget,
                // since the squared distance is compared with 4.
                if (swimTimer >= 80 || (diveTarget != null && this.sereia.m_20182_().m_82557_(diveTarget) < 4.0D)) {
                    if (this.sereia.landTicks == 0) {
                        determineReturnSpot();
                        this.state = State.RETURNING_TO_SLEEP;
                        this.returnTimer = 0;
                    }
                }
                break;

            case RETURNING_TO_SLEEP:
                this.sereia.setSleeping(false);
                this.returnTimer++;

                // After 300 ticks of returning, she gives up: if still in fluid, sleepsThisNight
                // is cleared and she stays in this state; if not, she sleeps where she stands.
                if (this.returnTimer > 300) {
                    if (this.sereia.m_20069_() || this.sereia.m_20071_()) {
                        this.sereia.sleepsThisNight = false;
                        return;
                    }

                    this.sereia.m_21573_().m_26573_();
                    this.sereia.m_20334_(0, 0, 0);
                    startSleepingState();
                    return;
                }

                if (sleepPos == null) {
                    determineReturnSpot();
                }

                // With no dry spot known she does nothing this tick and retries the search on two
                // ticks out of every 20.
                if (sleepPos == null) {
                    if (this.sereia.f_19797_ % 20 < 2) {
                        determineReturnSpot();
                    }
                    return;
                }

                Vec3 sirenPos = this.sereia.m_20182_();
                Vec3 targetVec = Vec3.m_82539_(sleepPos);

                double dx = sirenPos.f_82479_ - targetVec.f_82479_;
                double dz = sirenPos.f_82481_ - targetVec.f_82481_;
                double distHorizSqr = (dx * dx) + (dz * dz);

                // The check is against 144, which is 12 squared, so it runs within 12 blocks
                // horizontally. There she may snap onto an adjacent dry block if she is in water,
                // against a wall, or has been returning for more than 60 ticks.
                if (distHorizSqr < 12.0D * 12.0D) {
                    BlockPos currentBlock = this.sereia.m_20183_();
                    BlockPos dryNear = findNearestOpenDryLand(currentBlock);

                    if (dryNear != null && (this.sereia.m_20069_() || this.sereia.f_19862_ || returnTimer > 60)) {
                        // A limit of 1.5 accepts side neighbours (distance 1) and edge neighbours
                        // (about 1.41) but not corner neighbours (about 1.73).
                        double actualDist = Math.sqrt(currentBlock.m_123331_(dryNear));
                        if (actualDist <= 1.5D) {
                            this.sereia.m_6034_(dryNear.m_123341_() + 0.5D, dryNear.m_123342_(), dryNear.m_123343_() + 0.5D);
                            this.sereia.m_21573_().m_26573_();
                            this.sereia.m_20334_(0, 0, 0);

                            // BLINDAGEM: Só volta a dormir se já estiver fora da água
                            if (!this.sereia.m_20069_() && !this.sereia.m_20071_()) {
                                startSleepingState();
                                return;
                            }
                        }
                    }
                }

                // In fluid and off the ground she steers by setting velocity directly; when she
                // hits a wall, a 0.35 upward push helps her climb the bank.
                boolean nadandoNoFundo = this.sereia.m_20069_() || this.sereia.m_20071_();

                if (nadandoNoFundo && !this.sereia.m_20096_()) {
                    this.sereia.m_21573_().m_26573_();

                    Vec3 dir = targetVec.m_82546_(sirenPos).m_82541_();
                    double speed = 0.22D;

                    if (this.sereia.f_19862_) {
                        this.sereia.m_20334_(dir.f_82479_ * 0.25D, 0.35D, dir.f_82481_ * 0.25D);
                    } else {
                        this.sereia.m_20334_(dir.f_82479_ * speed, dir.f_82480_ * speed, dir.f_82481_ * speed);
                    }

                    if (this.sereia.m_20089_() != Pose.SWIMMING) {
                        this.sereia.m_20124_(Pose.SWIMMING);
                        this.sereia.m_6210_();
                    }

                    float desiredYaw = (float)(Mth.m_14136_(dir.f_82481_, dir.f_82479_) * 57.29577951308232D) - 90.0F;
                    this.sereia.m_146922_(Mth.m_14148_(this.sereia.m_146908_(), desiredYaw, 15.0F));
                    this.sereia.f_20883_ = this.sereia.m_146908_();
                    this.sereia.f_20885_ = this.sereia.m_146908_();

                    // After 200 ticks of swimming back she re-picks the return spot on two ticks
                    // out of every 40, in case the first one cannot be reached.
                    if (returnTimer > 200 && this.sereia.f_19797_ % 40 < 2) {
                        determineReturnSpot();
                    }
                    return;
                }

                // Stuck against a wall on land: every 60 return ticks she hops 0.4 to one random
                // side, on both X and Z at once.
                if (this.sereia.f_19862_ && returnTimer % 60 == 0) {
                    double jumpSide = this.sereia.m_217043_().m_188499_() ? 0.4D : -0.4D;
                    this.sereia.m_20334_(jumpSide, 0.3D, jumpSide);
                }

                // Arrival means within 2 blocks horizontally (squared value under 4) and within 2
                // blocks vertically.
                if (distHorizSqr < 4.0D && Math.abs(sirenPos.f_82480_ - targetVec.f_82480_) < 2.0D) {
                    // VERIFICAÇÃO ADICIONAL: Só dorme se estiver fora da água
                    if (!this.sereia.m_20069_() && !this.sereia.m_20071_()) {
                        this.sereia.m_6034_(targetVec.f_82479_, targetVec.f_82480_, targetVec.f_82481_);
                        this.sereia.m_21573_().m_26573_();
                        this.sereia.m_20334_(0, 0, 0);
                        startSleepingState();
                    } else {
                        // Chegou ao ponto mas ainda está na água: procura outro lugar seco
                        determineReturnSpot();
                    }
                    break;
                }

                // She repaths when the current path is done and also every 15 ticks, so a moving
                // or changed target is picked up.
                if (this.sereia.m_21573_().m_26571_() || this.sereia.f_19797_ % 15 == 0) {
                    this.sereia.m_21573_().m_26519_(targetVec.f_82479_, targetVec.f_82480_, targetVec.f_82481_, 1.1D);
                }

                // Every 5 ticks, while blocked and on the ground, m_24901_ is called on the jump
                // control so she can climb a one-block step.
                if (this.sereia.f_19862_ && this.sereia.m_20096_() && this.sereia.f_19797_ % 5 == 0) {
                    this.sereia.m_21569_().m_24901_();
                }
                break;
        }
    }

    /**
     * Checks the 27 blocks of the 3×3×3 cube around center, center included, and keeps the nearest
     * that is both dry and open; it returns null when none are.
     */
    private BlockPos findNearestOpenDryLand(BlockPos center) {
        BlockPos bestLand = null;
        double minDistance = Double.MAX_VALUE;

        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                for (int y = -1; y <= 1; y++) {
                    BlockPos check = center.m_7918_(x, y, z);
                    // isDryLand já exclui posições com água
                    if (isDryLand(check) && isOpenAir(check)) {
                        double dist = center.m_123331_(check);
                        if (dist < minDistance) {
                            minDistance = dist;
                            bestLand = check.m_7949_();
                        }
                    }
                }
            }
        }
        return bestLand;
    }

    private boolean isOpenAir(BlockPos pos) {
        // Both the block above pos and the block two above must fail m_280555_, which leaves two
        // free blocks over the spot.
        return !this.sereia.m_9236_().m_8055_(pos.m_7494_()).m_280555_() &&
                !this.sereia.m_9236_().m_8055_(pos.m_6630_(2)).m_280555_();
    }

    /**
     * Tries the original spot, then a shoreline spot, then any dry block. If all fail, sleepPos is
     * left as it was, possibly null.
     */
    private void determineReturnSpot() {
        if (originalSleepPos != null && isDryLand(originalSleepPos) && isOpenAir(originalSleepPos)) {
            sleepPos = originalSleepPos;
            return;
        }

        BlockPos shore = findNewSleepBeachSpot();
        if (shore != null) {
            sleepPos = shore;
            return;
        }

        BlockPos anyDry = findAnyDryLandNearby();
        if (anyDry != null) {
            sleepPos = anyDry;
        }
    }

    /**
     * A spot counts as dry when neither it nor the block above holds water, the block below passes
     * m_280555_, and neither it nor the block above does.
     */
    private boolean isDryLand(BlockPos pos) {
        // Descarta se o bloco ou o bloco de cima tiver água
        if (this.sereia.m_9236_().m_6425_(pos).m_205070_(FluidTags.f_13131_) ||
                this.sereia.m_9236_().m_6425_(pos.m_7494_()).m_205070_(FluidTags.f_13131_)) {
            return false;
        }

        BlockState floor = this.sereia.m_9236_().m_8055_(pos.m_7495_());
        if (!floor.m_280555_()) return false; // Precisa de um bloco sólido embaixo dos pés

        BlockState body = this.sereia.m_9236_().m_8055_(pos);
        BlockState head = this.sereia.m_9236_().m_8055_(pos.m_7494_());
        return !body.m_280555_() && !head.m_280555_(); // O corpo dela tem que caber no espaço seco
    }

    /**
     * Scores each water block inside a horizontal circle of radius 15 as depth×8 minus the squared
     * horizontal distance minus |y|×5. Example: depth 3 at x=3, z=4, y=-1 scores 24−25−5 = −6,
     * while depth 1 at x=1, z=0, y=0 scores 8−1−0 = 7 and wins.
     */
    private void findDeepWater() {
        BlockPos posAtual = this.sereia.m_20183_();
        BlockPos bestWater = null;
        double maxScore = -10000.0;

        for (int x = -15; x <= 15; x++) {
            for (int z = -15; z <= 15; z++) {
                double distHorizSqr = (x * x) + (z * z);
                if (distHorizSqr > 15.0D * 15.0D) continue;

                for (int y = -5; y <= 3; y++) {
                    BlockPos checkPos = posAtual.m_7918_(x, y, z);

                    if (this.sereia.m_9236_().m_6425_(checkPos).m_205070_(FluidTags.f_13131_)) {
                        int depth = 0;
                        // depth 0 is checkPos itself, which is already known to be water, so depth
                        // ends between 1 and 3.
                        while (this.sereia.m_9236_().m_6425_(checkPos.m_6625_(depth)).m_205070_(FluidTags.f_13131_) && depth < 3) {
                            depth++;
                        }

                        double score = (depth * 8.0D) - distHorizSqr - (Math.abs(y) * 5.0D);
                        if (score > maxScore) {
                            maxScore = score;
                            bestWater = checkPos.m_7949_();
                        }
                    }
                }
            }
        }

        // The lowest score reachable is 8−225−25 = −242, well above the −10000 start, so the
        // fallback runs only when the circle holds no water at all.
        if (bestWater == null) {
            findAnyWaterFallback();
        } else {
            this.waterTargetPos = bestWater;
        }
    }

    private void findAnyWaterFallback() {
        BlockPos posAtual = this.sereia.m_20183_();
        BlockPos closestWater = null;
        double closestDist = Double.MAX_VALUE;
        // Scans the full 33×11×33 box and keeps the water block with the smallest squared
        // distance; it reaches the box corners outside the circle and levels up to +5.
        Iterable<BlockPos> posicoes = BlockPos.m_121940_(posAtual.m_7918_(-16, -5, -16), posAtual.m_7918_(16, 5, 16));
        for (BlockPos pos : posicoes) {
            if (this.sereia.m_9236_().m_6425_(pos).m_205070_(FluidTags.f_13131_)) {
                double dist = pos.m_123331_(posAtual);
                if (dist < closestDist) {
                    closestDist = dist;
                    closestWater = pos.m_7949_();
                }
            }
        }
        this.waterTargetPos = closestWater;
    }

    /**
     * Steps by 2 on X and Z and by 1 on Y. Each candidate is the block above checkPos and must be
     * dry and open, with water to the side of either that block or checkPos; the nearest one wins.
     */
    private BlockPos findNewSleepBeachSpot() {
        BlockPos currentPos = this.sereia.m_20183_();
        BlockPos bestShore = null;
        double minDistance = Double.MAX_VALUE;

        for (int x = -16; x <= 16; x += 2) {
            for (int z = -16; z <= 16; z += 2) {
                for (int y = -4; y <= 4; y++) {
                    BlockPos checkPos = currentPos.m_7918_(x, y, z);
                    BlockPos above = checkPos.m_7494_();

                    if (isDryLand(above) && isOpenAir(above)) {
                        boolean nearWater = false;
                        for (Direction dir : Direction.Plane.HORIZONTAL) {
                            if (this.sereia.m_9236_().m_6425_(checkPos.m_121945_(dir)).m_205070_(FluidTags.f_13131_) ||
                                    this.sereia.m_9236_().m_6425_(above.m_121945_(dir)).m_205070_(FluidTags.f_13131_)) {
                                nearWater = true;
                                break;
                            }
                        }
                        if (nearWater) {
                            double dist = currentPos.m_123331_(above);
                            if (dist < minDistance) {
                                minDistance = dist;
                                bestShore = above.m_7949_();
                            }
                        }
                    }
                }
            }
        }
        return bestShore;
    }

    /**
     * The widest search: 25×25 columns at a spacing of 2, each checked from 6 below to 6 above,
     * returning the nearest dry open block or null.
     */
    private BlockPos findAnyDryLandNearby() {
        BlockPos currentPos = this.sereia.m_20183_();
        BlockPos bestLand = null;
        double minDistance = Double.MAX_VALUE;

        for (int x = -24; x <= 24; x += 2) {
            for (int z = -24; z <= 24; z += 2) {
                for (int y = -6; y <= 6; y++) {
                    BlockPos checkPos = currentPos.m_7918_(x, y, z);
                    BlockPos above = checkPos.m_7494_();

                    if (isDryLand(checkPos) && isOpenAir(checkPos)) {
                        double dist = currentPos.m_123331_(checkPos);
                        if (dist < minDistance) {
                            minDistance = dist;
                            bestLand = checkPos.m_7949_();
                        }
                    }
                }
            }
        }
        return bestLand;
    }
}
