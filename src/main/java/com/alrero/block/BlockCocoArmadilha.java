/*
 * Acts as a dispenser trap: after its normal dispense on a scheduled tick, it checks the cell it
 * faces and turns the first projectile found there into an instant hit on the closest living
 * entity in that cell. Block entity creation and a server-only ticker hand per-tick work to
 * CocoArmadilhaBlockEntity, while all hit logic lives in the scheduled tick. EntityCanibal and
 * EntityXama targets, and players whose persistent cannibal_eats counter is 26 or more, are
 * spared: the projectile is removed with no damage.
 */
package com.alrero.block;

import com.alrero.common.entity.CocoArmadilhaBlockEntity;
import com.alrero.common.entity.EntityCanibal;
import com.alrero.common.entity.EntityXama;
import com.alrero.core.init.ModBlockEntities;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public class BlockCocoArmadilha extends DispenserBlock {

    public BlockCocoArmadilha(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new CocoArmadilhaBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state,
            BlockEntityType<T> type) {
        // Clients get no ticker. On the server the helper returns a ticker only when the requested
        // type is COCO_ARMADILHA_BE, so any other type also gets null.
        if (level.m_5776_())
            return null;
        return m_152132_(type, ModBlockEntities.COCO_ARMADILHA_BE.get(),
                (lvl, pos, blockState, be) -> CocoArmadilhaBlockEntity.serverTick(lvl, pos, blockState,
                        (CocoArmadilhaBlockEntity) be));
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // The parent tick dispenses first, so a projectile it has just shot out is already in the
        // facing cell when the search below runs.
        super.m_213897_(state, level, pos, random);

        Direction direction = state.m_61143_(f_52659_);
        BlockPos targetPos = pos.m_121945_(direction);

        // The box covers exactly the one block in front of the facing side, so only entities
        // overlapping that cell are found.
        AABB area = new AABB(targetPos);
        List<Projectile> projectiles = level.m_45976_(Projectile.class, area);
        List<LivingEntity> entities = level.m_45976_(LivingEntity.class, area);

        // With no projectile nothing happens. With projectiles but no living entity, the
        // projectiles are left alone and keep flying.
        if (projectiles.isEmpty())
            return;

        if (!entities.isEmpty()) {
            // Only the first projectile in the list is used; any others in the cell are left
            // untouched.
            Projectile projectile = projectiles.get(0);

            LivingEntity target = null;
            double menorDistancia = Double.MAX_VALUE;
            double centroX = targetPos.m_123341_() + 0.5;
            double centroY = targetPos.m_123342_() + 0.5;
            double centroZ = targetPos.m_123343_() + 0.5;

            for (LivingEntity e : entities) {
                // Squared distance to the cell centre is enough to find the minimum, and on a tie
                // the entity found first is kept.
                double dist = e.m_20275_(centroX, centroY, centroZ);
                if (dist < menorDistancia) {
                    menorDistancia = dist;
                    target = e;
                }
            }

            if (target != null) {
                if (target instanceof EntityCanibal || target instanceof EntityXama) {
                    projectile.m_146870_();
                    return;
                }

                if (target instanceof net.minecraft.world.entity.player.Player player) {
                    if (player.getPersistentData().m_128451_("cannibal_eats") >= 26) {
                        projectile.m_146870_();
                        return;
                    }
                }

                if (projectile instanceof AbstractArrow flecha) {
                    // Arrows put the arrow and its owner into the damage source, while other
                    // projectiles use a generic source; both deal 6 damage.
                    target.m_6469_(level.m_269111_().m_269418_(flecha, flecha.m_19749_()), 6.0F);
                } else {
                    target.m_6469_(level.m_269111_().m_269264_(), 6.0F);
                }

                // A burning projectile sets the target alight for 5 seconds.
                if (projectile.m_6060_()) {
                    target.m_20254_(5);
                }

                if (projectile instanceof Arrow) {
                    net.minecraft.nbt.CompoundTag tag = new net.minecraft.nbt.CompoundTag();
                    // The arrow's saved data is read back to recover its potion and its custom
                    // effects.
                    projectile.m_20240_(tag);
                    net.minecraft.world.item.alchemy.Potion potion = net.minecraft.world.item.alchemy.PotionUtils
                            .m_43577_(tag);

                    for (net.minecraft.world.effect.MobEffectInstance effect : potion.m_43488_()) {
                        // Potion effects are cut to one eighth of their duration but never below 1
                        // tick, so 3600 becomes 450 and 5 becomes 1. Amplifier, ambient and
                        // visibility flags are kept.
                        target.m_7292_(new net.minecraft.world.effect.MobEffectInstance(
                                effect.m_19544_(), Math.max(effect.m_19557_() / 8, 1), effect.m_19564_(),
                                effect.m_19571_(), effect.m_19572_()));
                    }

                    for (net.minecraft.world.effect.MobEffectInstance effect : net.minecraft.world.item.alchemy.PotionUtils
                            .m_43573_(tag)) {
                        // Custom effects are copied at their full duration.
                        target.m_7292_(new net.minecraft.world.effect.MobEffectInstance(
                                effect.m_19544_(), effect.m_19557_(), effect.m_19564_(),
                                effect.m_19571_(), effect.m_19572_()));
                    }
                }

                if (projectile instanceof net.minecraft.world.entity.projectile.SpectralArrow) {
                    target.m_7292_(new net.minecraft.world.effect.MobEffectInstance(
                            net.minecraft.world.effect.MobEffects.f_19619_, 200, 0));
                }

                // The projectile is removed after the hit, so it cannot also strike on its own.
                projectile.m_146870_();
            }
        }
    }
}
