/*
 * Makes aquatic mobs, except EntityOzgum, leave alone any player who has the PAZ_AQUATICA effect.
 * It works on three fronts: target changes toward such a player are cancelled, attacks credited to
 * such mobs are cancelled, and each mob tick clears any existing hostility toward the player along
 * with the goals driving it. On the server, a player tick handler strips PAZ_AQUATICA and
 * AURA_MEDO whenever the head slot item is not an ItemMascaraRutia, so the effects last only while
 * the mask is worn.
 */
package com.alrero.common.event;

import com.alrero.common.entity.EntityOzgum;
import com.alrero.common.item.ItemMascaraRutia;
import com.alrero.common.registry.ModEffects;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "alrero", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PazAquaticaEvent {

    // Tag forge:aquatic de tipos de entidade
    private static final TagKey<EntityType<?>> FORGE_AQUATIC_TAG =
            TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge", "aquatic"));

    /**
     * EntityOzgum is checked first, so it stays hostile even to a player with the effect.
     */
    public static boolean shouldIgnorePlayer(Mob mob, Player player) {
        if (mob instanceof EntityOzgum) return false;
        return player != null && player.m_21023_(ModEffects.PAZ_AQUATICA.get()) && isAquatico(mob);
    }

    /**
     * Runs the checks from cheapest to broadest and returns true at the first match.
     */
    public static boolean isAquatico(Mob mob) {
        if (mob == null) return false;

        // 1. Vanilla: WaterAnimal, Guardian, Drowned
        if (mob instanceof WaterAnimal || mob instanceof Guardian || mob instanceof Drowned) {
            return true;
        }

        // 2. MobType.WATER oficial do Minecraft
        if (mob.m_6336_() == MobType.f_21644_) {
            return true;
        }

        // 3. Obedece integralmente à tag forge:aquatic
        if (mob.m_6095_().m_204039_(FORGE_AQUATIC_TAG)) {
            return true;
        }

        // 4. Fallback para mods de terceiros:
        // detecta navegação aquática ou mob submerso que respira debaixo d'água
        boolean respiraAbaixoDagua = mob.m_6040_();
        // A mob that can breathe underwater counts as aquatic only if it also uses water
        // navigation or is currently in water. An amphibious mob walking on land with ground
        // navigation therefore returns false.
        boolean usaNavegacaoAquatica = mob.m_21573_() instanceof WaterBoundPathNavigation;
        boolean estaSubmerso = mob.m_20069_() || mob.m_204029_(FluidTags.f_13131_);

        if (respiraAbaixoDagua && (usaNavegacaoAquatica || estaSubmerso)) {
            return true;
        }

        return false;
    }

    @SubscribeEvent
    public static void onLivingChangeTarget(LivingChangeTargetEvent event) {
        // Cancelling the event keeps the mob's previous target, so this only blocks new
        // aggression; clearing existing targets happens in onLivingTick.
        if (event.getNewTarget() instanceof Player jogador && event.getEntity() instanceof Mob mob) {
            if (shouldIgnorePlayer(mob, jogador)) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        if (event.getEntity() instanceof Player jogador && jogador.m_21023_(ModEffects.PAZ_AQUATICA.get())) {
            // The source's credited entity can differ from the direct one; for example, a
            // projectile is traced to its shooter.
            if (event.getSource().m_7639_() instanceof Mob mob) {
                if (isAquatico(mob) && !(mob instanceof EntityOzgum)) {
                    event.setCanceled(true);
                }
            }
        }
    }

    /**
     * Runs for every mob on each tick.
     */
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (event.getEntity() instanceof Mob mob) {
            Player jogadorComPaz = null;

            // Prefers the mob's current target. Otherwise it falls back to the nearest player
            // within 16 blocks, which covers a mob that still remembers being hurt by that player.
            if (mob.m_5448_() instanceof Player p && shouldIgnorePlayer(mob, p)) {
                jogadorComPaz = p;
            } else {
                Player proximo = mob.m_9236_().m_45930_(mob, 16.0D);
                if (proximo != null && shouldIgnorePlayer(mob, proximo)) {
                    jogadorComPaz = proximo;
                }
            }

            if (jogadorComPaz != null) {
                // Acts only when the mob is actually hostile toward the protected player, so
                // peaceful mobs keep their goals running.
                if (mob.m_5448_() == jogadorComPaz || mob.m_21188_() == jogadorComPaz) {
                    // Clears the target, the last attacker and the aggressive flag, since any one
                    // left set could re-trigger a chase.
                    mob.m_6710_(null);
                    mob.m_6703_(null);
                    mob.m_21561_(false);

                    // Also wipes two brain memories, for mobs whose AI runs on the brain instead
                    // of goals.
                    mob.m_6274_().m_21936_(MemoryModuleType.f_26372_);
                    mob.m_6274_().m_21936_(MemoryModuleType.f_26334_);

                    // Every goal in the target selector is stopped, whether or not it concerns
                    // this player.
                    mob.f_21346_.m_25386_().forEach(WrappedGoal::m_8041_);

                    mob.f_21345_.m_25386_().forEach(wrappedGoal -> {
                        Goal goal = wrappedGoal.m_26015_();
                        String goalName = goal.getClass().getSimpleName().toLowerCase();

                        // Besides the TARGET flag, it matches lowercase class-name fragments in
                        // English and Portuguese to catch attack goals that declare no flag.
                        boolean ehGoalAtaque = wrappedGoal.m_7684_().contains(Goal.Flag.TARGET) ||
                                goalName.contains("attack") ||
                                goalName.contains("ataque") ||
                                goalName.contains("caca") ||
                                goalName.contains("chase") ||
                                goalName.contains("combat") ||
                                goalName.contains("hostile") ||
                                goalName.contains("bite");

                        if (ehGoalAtaque) {
                            wrappedGoal.m_8041_();
                        }
                    });
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs only on the server, once per tick after the player update.
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().m_5776_()) {
            Player jogador = event.player;
            ItemStack itemCabeca = jogador.m_6844_(EquipmentSlot.HEAD);

            // Any head item other than the mask removes both effects, including an empty slot.
            if (!(itemCabeca.m_41720_() instanceof ItemMascaraRutia)) {
                if (jogador.m_21023_(ModEffects.PAZ_AQUATICA.get())) {
                    jogador.m_21195_(ModEffects.PAZ_AQUATICA.get());
                }
                if (jogador.m_21023_(ModEffects.AURA_MEDO.get())) {
                    jogador.m_21195_(ModEffects.AURA_MEDO.get());
                }
            }
        }
    }
}
