/*
 * Bed block entity that always uses the brown dye color and reports a mod-registered block entity
 * type instead of the inherited one.
 */
package com.alrero.block.entity;

import com.alrero.core.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.entity.BedBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class RedeCipoBlockEntity extends BedBlockEntity {

    public RedeCipoBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state, DyeColor.BROWN);
    }

    @Override
    public BlockEntityType<?> getType() {
        // The inherited constructor takes no type argument, so this override is what makes the
        // entity report the registered REDE_CIPO type.
        return ModBlockEntities.REDE_CIPO.get();
    }
}
