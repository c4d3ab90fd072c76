/*
 * SeguirLiderCanibalGoal makes an EntityCanibal that isSeguidor follow the Player returned by
 * getLiderSeguido. Both m_8036_ and m_8045_ yield while the mob has a living m_5448_ target and
 * the leader is within 32 blocks (1024 squared), and both need more than 3 blocks (9 squared) of
 * separation. While the goal runs, the WATER path cost is 0, and m_8041_ restores the saved value.
 * Every 10 m_8037_ calls the mob either paths to the leader or, from 24 blocks (576 squared) away,
 * tries up to ten random spots near the leader to teleport to.
 */
package com.alrero.common.entity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;

public class SeguirLiderCanibalGoal extends Goal {
    private final EntityCanibal canibal;
    private Player lider;
    /**
     * The level is captured once in the constructor, and podePisar checks blocks in that level.
     */
    private final LevelReader level;
    private final double speedModifier;
    private int timeToRecalcPath;
    private float oldWaterCost;

    public SeguirLiderCanibalGoal(EntityCanibal canibal, double speedModifier) {
        this.canibal = canibal;
        this.level = canibal.m_9236_();
        this.speedModifier = speedModifier;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!canibal.isSeguidor()) return false;
        Player dono = canibal.getLiderSeguido();
        if (dono == null || dono.m_5833_() || !dono.m_6084_()) return false;

        if (canibal.m_5448_() != null && canibal.m_5448_().m_6084_() && canibal.m_20280_(dono) < 1024.0D) return false;
        if (canibal.m_20280_(dono) < 9.0D) return false;

        this.lider = dono;
        return true;
    }

    @Override
    public boolean m_8045_() {
        // m_8045_ ends as soon as the navigation's m_26571_ holds, before the leader is checked.
        if (canibal.m_21573_().m_26571_()) return false;
        if (!canibal.isSeguidor() || lider == null || !lider.m_6084_()) return false;
        if (canibal.m_5448_() != null && canibal.m_5448_().m_6084_() && canibal.m_20280_(lider) < 1024.0D) return false;
        return canibal.m_20280_(lider) > 9.0D;
    }

    @Override
    public void m_8056_() {
        this.timeToRecalcPath = 0;
        // The cost saved here is restored only by m_8041_, so the two calls must stay paired.
        this.oldWaterCost = canibal.m_21439_(BlockPathTypes.WATER);
        canibal.m_21441_(BlockPathTypes.WATER, 0.0F);
    }

    @Override
    public void m_8041_() {
        this.lider = null;
        canibal.m_21573_().m_26573_();
        canibal.m_21441_(BlockPathTypes.WATER, this.oldWaterCost);
    }

    @Override
    public void m_8037_() {
        canibal.m_21563_().m_24960_(this.lider, 10.0F, (float)canibal.m_8132_());

        // m_8056_ sets the counter to 0, so the first call acts at once.
        if (--this.timeToRecalcPath <= 0) {
            this.timeToRecalcPath = 10;
            if (canibal.m_20280_(lider) >= 576.0D) teleportarParaLider();
            else canibal.m_21573_().m_5624_(this.lider, this.speedModifier);
        }
    }

    private void teleportarParaLider() {
        BlockPos posLider = lider.m_20183_();
        // If all ten attempts fail, the mob stays where it is and the next attempt comes 10 calls
        // later.
        for(int i = 0; i < 10; ++i) {
            int x = this.getRandomOffset(-3, 3);
            int y = this.getRandomOffset(-1, 1);
            int z = this.getRandomOffset(-3, 3);
            boolean sucesso = this.tentarTeleporte(posLider.m_123341_() + x, posLider.m_123342_() + y, posLider.m_123343_() + z);
            if (sucesso) return;
        }
    }

    // --- O PORTÃO ANTI-SUFOCAMENTO ---
    private boolean tentarTeleporte(int x, int y, int z) {
        // A spot is rejected when both x and z are under 2 from the leader; with the leader at x
        // 10.5, that rejects x values 9 to 12.
        if (Math.abs(x - this.lider.m_20185_()) < 2.0D && Math.abs(z - this.lider.m_20189_()) < 2.0D) return false;
        if (!this.podePisar(new BlockPos(x, y, z))) return false;
        canibal.m_7678_(x + 0.5D, y, z + 0.5D, canibal.m_146908_(), canibal.m_146909_());
        canibal.m_21573_().m_26573_();
        return true;
    }

    private boolean podePisar(BlockPos pos) {
        // The spot must be WALKABLE and have no LeavesBlock under it, and the mob's bounding box,
        // moved from its current block to pos, must fit there.
        BlockPathTypes tipo = WalkNodeEvaluator.m_77604_(this.level, pos.m_122032_());
        if (tipo != BlockPathTypes.WALKABLE) return false;
            
        BlockState state = this.level.m_8055_(pos.m_7495_());
        if (state.m_60734_() instanceof LeavesBlock) return false;
        
        // Verifica se a caixa de colisão do canibal não atravessa nenhum bloco na zona de destino
        return this.level.m_45756_(canibal, canibal.m_20191_().m_82338_(pos.m_121996_(canibal.m_20183_())));
    }

    private int getRandomOffset(int min, int max) {
        // Both ends are inclusive: (-1, 1) gives m_188503_(3) - 1, which is one of -1, 0 or 1.
        return canibal.m_217043_().m_188503_(max - min + 1) + min;
    }
}
