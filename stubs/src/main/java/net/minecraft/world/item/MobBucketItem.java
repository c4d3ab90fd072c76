// Stand-in for Minecraft's MobBucketItem: only what this mod calls.
package net.minecraft.world.item;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.material.Fluid;

/** A bucket of fluid holding a mob, which comes out where the fluid is poured. */
public class MobBucketItem extends BucketItem {
    private final Supplier<? extends EntityType<?>> entityTypeSupplier;
    private final Supplier<? extends SoundEvent> emptySoundSupplier;

    public MobBucketItem(Supplier<? extends EntityType<?>> entitySupplier, Supplier<? extends Fluid> fluidSupplier, Supplier<? extends SoundEvent> soundSupplier, Item.Properties properties) { // Forge's constructor
        super(fluidSupplier, properties);
        this.entityTypeSupplier = entitySupplier;
        this.emptySoundSupplier = soundSupplier;
    }

    @Override
    public void m_142131_(@Nullable Player player, Level level, ItemStack stack, BlockPos pos) { // checkExtraContent
        if (level instanceof ServerLevel serverLevel) {
            this.m_151141_(serverLevel, stack, pos);
        }
    }

    @Override
    protected void m_7718_(@Nullable Player player, LevelAccessor level, BlockPos pos) { // playEmptySound
        level.m_5594_(player, pos, this.emptySoundSupplier.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
    }

    /** The spawn runs finalizeSpawn first; the bucket's data is loaded over it after. */
    private void m_151141_(ServerLevel level, ItemStack stack, BlockPos pos) { // spawn
        Entity entity = this.entityTypeSupplier.get().m_20592_(level, stack, null, pos, MobSpawnType.BUCKET, true, false);
        // The game checks for Bucketable, which AbstractFish is.
        if (entity instanceof AbstractFish fish) {
            fish.m_142278_(stack.m_41784_());
            fish.m_27497_(true);
        }
    }
}
