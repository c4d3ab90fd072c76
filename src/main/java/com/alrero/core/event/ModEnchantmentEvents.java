/*
 * Speeds up arrows that were fired from a weapon carrying DISPARO_AQUATICO, using two static
 * handlers on the FORGE bus. onArrowSpawn marks each such arrow with the boolean "DisparoAquatico"
 * in its persistent data when it joins a level. onLevelTick looks for that same key on every
 * server tick to pick out the arrows to change. The two handlers share state only through that
 * key.
 */
package com.alrero.core.event;

import com.alrero.core.init.ModEnchantments;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "alrero", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModEnchantmentEvents {

    @SubscribeEvent
    public static void onArrowSpawn(EntityJoinLevelEvent event) {
        // Marking happens only on the side where m_5776_() is false.
        if (event.getLevel().m_5776_()) return;

        if (event.getEntity() instanceof AbstractArrow arrow) {
            if (arrow.m_19749_() instanceof LivingEntity shooter) {
                ItemStack weapon = shooter.m_21211_();

                // Tries m_21211_() first, then m_21205_(), then m_21206_(). The first non-empty
                // stack of the three is checked for the enchantment. If all three are empty, the
                // arrow stays unmarked.
                if (weapon.m_41619_()) weapon = shooter.m_21205_();
                if (weapon.m_41619_()) weapon = shooter.m_21206_();

                if (!weapon.m_41619_()) {
                    int level = EnchantmentHelper.m_44843_(ModEnchantments.DISPARO_AQUATICO.get(), weapon);

                    if (level > 0) {
                        arrow.getPersistentData().m_128379_("DisparoAquatico", true);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase == TickEvent.Phase.START && event.level instanceof ServerLevel level) {
            for (var entity : level.m_8583_()) {
                if (entity instanceof AbstractArrow arrow) {
                    // All three tests must pass, so a marked arrow changes only on ticks where
                    // both m_6084_() and m_20069_() are true.
                    if (arrow.m_6084_() && arrow.m_20069_() && arrow.getPersistentData().m_128471_("DisparoAquatico")) {
                        Vec3 motion = arrow.m_20184_();
                        // Each component read from m_20184_() is multiplied by 1.65 before being
                        // passed to m_20334_. For example, (0.4, -0.1, 0.2) is passed as (0.66,
                        // -0.165, 0.33).
                        arrow.m_20334_(motion.f_82479_ * 1.65D, motion.f_82480_ * 1.65D, motion.f_82481_ * 1.65D);
                        level.m_8767_(ParticleTypes.f_123795_, arrow.m_20185_(), arrow.m_20186_(), arrow.m_20189_(), 1, 0, 0, 0, 0);
                    }
                }
            }
        }
    }
}
