/*
 * Sends nearby EntityCanibal and EntityXama mobs after a player who disturbs a Rutia statue.
 * Left-clicking or breaking either statue block calls alertarCanibaisEXama, as does hurting a
 * cannibal with isInRitual or an EntityXama with isAdorando. A statue placed by a player has its
 * position recorded in a static set, which breaking removes and isColocadaPorPlayer queries.
 */
package com.alrero.core.event;

import com.alrero.common.entity.EntityCanibal;
import com.alrero.common.entity.EntityXama;
import com.alrero.core.init.ModBlocks;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "alrero", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EstatuaRutiaEvents {

    /**
     * Holds positions only, without a dimension, and lives only in memory for as long as this
     * class is loaded.
     */
    private static final Set<BlockPos> ESTATUAS_COLOCADAS_POR_PLAYER = new HashSet<>();

    public static boolean isColocadaPorPlayer(BlockPos pos) {
        return ESTATUAS_COLOCADAS_POR_PLAYER.contains(pos);
    }

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        // Only placements by a Player are recorded, for either statue block.
        if (event.getEntity() instanceof Player) {
            BlockState state = event.getPlacedBlock();
            if (state.m_60713_(ModBlocks.ESTATUA_RUTIA.get()) || state.m_60713_(ModBlocks.ESTATUA_RUTIA_PARTE.get())) {
                ESTATUAS_COLOCADAS_POR_PLAYER.add(event.getPos().m_7949_());
            }
        }
    }

    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        Level level = event.getLevel();
        if (level.m_5776_()) return;

        BlockState state = level.m_8055_(event.getPos());
        // Every left-click on a statue block alerts, even when the block is not broken.
        if (state.m_60713_(ModBlocks.ESTATUA_RUTIA.get()) || state.m_60713_(ModBlocks.ESTATUA_RUTIA_PARTE.get())) {
            alertarCanibaisEXama(level, event.getPos(), event.getEntity());
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        Level level = (Level) event.getLevel();
        if (level.m_5776_()) return;

        BlockState state = event.getState();
        if (state.m_60713_(ModBlocks.ESTATUA_RUTIA.get()) || state.m_60713_(ModBlocks.ESTATUA_RUTIA_PARTE.get())) {
            // The position leaves the set before the alert; removing one that is absent changes
            // nothing.
            ESTATUAS_COLOCADAS_POR_PLAYER.remove(event.getPos());
            alertarCanibaisEXama(level, event.getPos(), event.getPlayer());
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity vitima = event.getEntity();
        if (vitima.m_9236_().m_5776_()) return;

        // Only damage whose m_7639_ is a Player counts, and only for a cannibal with isInRitual or
        // an EntityXama with isAdorando.
        if (event.getSource().m_7639_() instanceof Player atacante) {
            boolean canibalAdorando = vitima instanceof EntityCanibal c && c.isInRitual();
            boolean xamaAdorando = vitima instanceof EntityXama x && x.isAdorando();

            if (canibalAdorando || xamaAdorando) {
                alertarCanibaisEXama(vitima.m_9236_(), vitima.m_20183_(), atacante);
            }
        }
    }

    /**
     * A null player is skipped, as is one for whom m_7500_ or m_5833_ is true. Both searches use
     * the one-block box at pos grown by 24.0, which excludes cannibals with isCongeladoFoto. The
     * rest leave the ritual, are set angry and target the player; each EntityXama gets adoration
     * type 0 and targets the player.
     */
    public static void alertarCanibaisEXama(Level level, BlockPos pos, Player atacante) {
        if (atacante == null || atacante.m_7500_() || atacante.m_5833_()) return;

        List<EntityCanibal> canibais = level.m_6443_(
                EntityCanibal.class,
                new AABB(pos).m_82400_(24.0D),
                c -> c.m_6084_() && !c.isCongeladoFoto()
        );

        for (EntityCanibal canibal : canibais) {
            canibal.setInRitual(false);
            canibal.setAcordouBravo(true);
            canibal.m_6710_(atacante);
        }

        List<EntityXama> xamas = level.m_6443_(
                EntityXama.class,
                new AABB(pos).m_82400_(24.0D),
                LivingEntity::m_6084_
        );

        for (EntityXama xama : xamas) {
            xama.setTipoAdoracao(0);
            xama.m_6710_(atacante);
        }
    }
}
