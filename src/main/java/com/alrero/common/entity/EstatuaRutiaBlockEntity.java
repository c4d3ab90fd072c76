package com.alrero.common.entity;

import com.alrero.core.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class EstatuaRutiaBlockEntity extends BlockEntity implements GeoBlockEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public EstatuaRutiaBlockEntity(BlockPos pos, BlockState state) {
        // Cast to the general block entity type the constructor expects.
        super((BlockEntityType<?>) ModBlockEntities.ESTATUA_RUTIA.get(), pos, state);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Sem controllers de animação: o bloco é estático.
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * Caixa de renderização ampliada (8 blocos nas laterais, 14 na vertical)
     * para que o modelo grande não seja descartado pelo frustum do cliente.
     */
    @Override
    public AABB getRenderBoundingBox() {
        // The 1×1×1 block box grows by 8 on each side and 14 up and down, giving 17 × 29 × 17
        // blocks.
        return new AABB(this.f_58858_).m_82377_(8.0, 14.0, 8.0);
    }
}
