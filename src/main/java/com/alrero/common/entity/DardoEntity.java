/*
 * A dart projectile built on AbstractArrow whose behaviour depends on the item stack it carries,
 * which is kept in the synchronized entry DATA_ITEM. Every constructor except the bare
 * type-and-level one, and also m_7378_, passes the stack through setDardoItem, which stores it and
 * sets zero base damage for the sonic dart. The tick override draws a colored trail chosen by that
 * item. The hit override applies one status effect per dart color or, for the sonic dart, a
 * damaging and knockback blast around the target. The pickup and save overrides read the same
 * entry back out.
 */
package com.alrero.common.entity;

import com.alrero.common.item.ModItems;
import com.alrero.common.registry.ModEffects;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class DardoEntity extends AbstractArrow {

    /**
     * DATA_ITEM holds the carried dart stack; m_8097_ gives it a blue dart as its starting value,
     * so getDardoItem has a stack to return even when no item was passed in.
     */
    private static final EntityDataAccessor<ItemStack> DATA_ITEM = SynchedEntityData.m_135353_(DardoEntity.class,
            EntityDataSerializers.f_135033_);

    public DardoEntity(EntityType<? extends DardoEntity> entityType, Level level) {
        super(entityType, level);
    }

    public DardoEntity(Level level, LivingEntity shooter) {
        // With only a shooter given, the dart falls back to the blue dart item.
        this(level, shooter, new ItemStack(ModItems.DARDO_AZUL.get()));
    }

    public DardoEntity(Level level, LivingEntity shooter, ItemStack stack) {
        super(ModEntities.DARDO.get(), shooter, level);
        this.setDardoItem(stack);

        // Dardo sônico: zera o dano base.
        if (stack.m_150930_(ModItems.DARDO_SONICO.get())) {
            this.m_36781_(0.0); // Zera o dano na inicialização.
        }
    }

    public DardoEntity(Level level, double x, double y, double z) {
        // The position-only constructor also defaults to the blue dart, the same way the
        // shooter-only one does.
        this(level, x, y, z, new ItemStack(ModItems.DARDO_AZUL.get()));
    }

    public DardoEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(ModEntities.DARDO.get(), x, y, z, level);
        this.setDardoItem(stack);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The blue dart defined here stays in place unless a later setDardoItem call replaces it.
        this.f_19804_.m_135372_(DATA_ITEM, new ItemStack(ModItems.DARDO_AZUL.get()));
    }

    public void setDardoItem(ItemStack stack) {
        // Null stacks and stacks for which m_41619_ holds are ignored and the item stored before
        // stays in place, so a missing or empty "DardoItem" on load does not erase it.
        if (stack != null && !stack.m_41619_()) {
            ItemStack newStack = stack.m_41777_();
            // What gets stored is newStack, the m_41777_ result after m_41764_(1); m_7941_ and
            // m_7380_ later read this same entry.
            newStack.m_41764_(1);
            this.f_19804_.m_135381_(DATA_ITEM, newStack);

            // Dardo sônico: zera o dano base.
            if (newStack.m_150930_(ModItems.DARDO_SONICO.get())) {
                // Because the reset happens wherever the item is set, both item-taking
                // constructors and m_7378_ reach it for the sonic dart.
                this.m_36781_(0.0);
                this.m_36781_(0.0);
            }
        }
    }

    public ItemStack getDardoItem() {
        // The particle color and the hit effect both read this synchronized entry, so they agree
        // on the dart type.
        return this.f_19804_.m_135370_(DATA_ITEM);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Trail particles are only spawned in the branch where the level's f_46443_ flag is set,
        // and only while f_36703_ is false.
        if (this.m_9236_().f_46443_) {
            if (!this.f_36703_) {
                // One particle is spawned whenever f_19797_ is a multiple of 4, for example at 0,
                // 4 and 8.
                if (this.f_19797_ % 4 == 0) {
                    ItemStack stack = this.getDardoItem();
                    // White is the fallback for any item that none of the checks below match.
                    int color = 0xFFFFFF;

                    if (stack.m_150930_(ModItems.DARDO_AZUL.get()))
                        color = 0x1A4D3E;
                    else if (stack.m_150930_(ModItems.DARDO_ROSA.get()))
                        color = 0xCD5C5C;
                    else if (stack.m_150930_(ModItems.DARDO_VERDE.get()))
                        color = 0x4E9331;
                    else if (stack.m_150930_(ModItems.DARDO_PRETO.get()))
                        color = 0x242424;
                    else if (stack.m_150930_(ModItems.DARDO_SONICO.get()))
                        color = 0x00E5FF;

                    // The packed RGB int is split into channels from 0 to 1; for the sonic color
                    // 0x00E5FF this gives r = 0, g = 229/255 ≈ 0.898 and b = 1.0.
                    double r = ((color >> 16) & 0xFF) / 255.0;
                    double g = ((color >> 8) & 0xFF) / 255.0;
                    double b = (color & 0xFF) / 255.0;

                    // Each coordinate is offset by (random − 0.5) × 0.3 around the dart, and the
                    // three channel values go in as the last three arguments.
                    this.m_9236_().m_7106_(ParticleTypes.f_123811_,
                            this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 0.3,
                            this.m_20186_() + (this.f_19796_.m_188500_() - 0.5) * 0.3,
                            this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 0.3,
                            r, g, b);
                }
            }
        }
    }

    @Override
    protected void m_7761_(LivingEntity target) {
        // The parent handling runs first, so everything below adds to it.
        super.m_7761_(target);

        // At most one branch below applies, chosen by the carried item; an item that matches none
        // of them adds no effect.
        ItemStack stack = this.getDardoItem();
        Level level = this.m_9236_();

        // Efeitos de status padrão
        if (stack.m_150930_(ModItems.DARDO_ROSA.get())) {
            // Durations are in ticks: 200 for the pink and green darts and 400 for the blue and
            // black ones, all at amplifier 0.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 0));

        } else if (stack.m_150930_(ModItems.DARDO_VERDE.get())) {
            target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200, 0));

        } else if (stack.m_150930_(ModItems.DARDO_AZUL.get())) {
            target.m_7292_(new MobEffectInstance(ModEffects.VOZ_FRACA.get(), 400, 0));

        } else if (stack.m_150930_(ModItems.DARDO_PRETO.get())) {
            target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 400, 0));

        } else if (stack.m_150930_(ModItems.DARDO_SONICO.get())) {
            // Efeito especial: Explosão Sônica.
            
            final double areaEffectRadius = 5.0;
            
            // 1. Determina o atirador.
            LivingEntity shooter = this.m_19749_() instanceof LivingEntity livingShooter ? livingShooter : null;
            
            // 2. Define a fonte de dano com atribuição.
            DamageSource sonicDamageSource = level.m_269111_().m_269285_(shooter); 
            
            // 3. Aplica dano direto e efeitos visuais no alvo primário.
            target.m_6469_(sonicDamageSource, 16.0F);
            
            // Particles and the sound are only produced on a ServerLevel, while the damage and
            // knockback below run on any level.
            if (level instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_235902_, target.m_20185_(), target.m_20227_(0.5), target.m_20189_(), 2, 0.2, 0.2, 0.2, 0.0);
                
                serverLevel.m_8767_(ParticleTypes.f_123769_, 
                                    target.m_20185_(), 
                                    target.m_20227_(0.5), 
                                    target.m_20189_(), 
                                    25, // Quantidade
                                    1.5, 1.5, 1.5, // Espalhamento 
                                    0.1); 
                
                level.m_6263_(null, 
                              target.m_20185_(), target.m_20186_(), target.m_20189_(), 
                              SoundEvents.f_215771_, 
                              SoundSource.PLAYERS, 
                              2.0F, 
                              0.9F); 
            }
            
            // 4. Define a área de efeito em volta da entidade atingida primariamente.
            AABB areaEffect = target.m_20191_().m_82400_(areaEffectRadius);
            
            // 5. Aplica dano, efeitos e repulsão às entidades na área.
            for (LivingEntity nearbyEntity : level.m_45976_(LivingEntity.class, areaEffect)) {
                
                // A LivingEntity shooter inside the box gets neither damage nor knockback; a null
                // shooter matches nothing, so then every entity in the box is processed.
                if (nearbyEntity == shooter) {
                    continue;
                }

                // The primary target already took 16 from the direct hit above, so it is left out
                // of the 8-point splash but still reaches the knockback.
                if (nearbyEntity != target) {
                    nearbyEntity.m_6469_(sonicDamageSource, 8.0F); 
                }

                // Lógica de Repulsão (Knockback)
                double deltaX = nearbyEntity.m_20185_() - target.m_20185_();
                // Knockback uses only horizontal offsets, measured from the target's x and z to
                // each entity's x and z.
                double deltaZ = nearbyEntity.m_20189_() - target.m_20189_();
                double distance = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);

                // The primary target always measures distance 0 to itself, as does anything
                // straight above or below it, so a small random direction from (random − 0.5) ×
                // 0.1 per axis is used instead of dividing by zero.
                if (distance == 0) {
                    deltaX = (this.f_19796_.m_188500_() - 0.5) * 0.1;
                    deltaZ = (this.f_19796_.m_188500_() - 0.5) * 0.1;
                    distance = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);
                }

                double strength = 2.5; 
                // The negated unit vector toward the entity is passed; for example, deltaX 3 and
                // deltaZ 4 give distance 5, so the call gets 2.5, -0.6 and -0.8.
                nearbyEntity.m_147240_(strength, -deltaX / distance, -deltaZ / distance);
                // After the knockback call, 0.25 is added to the vertical component of m_20184_,
                // and f_19812_ is then set true.
                nearbyEntity.m_20256_(nearbyEntity.m_20184_().m_82520_(0.0, 0.25, 0.0)); 
                nearbyEntity.f_19812_ = true; 
            }
        }
    }

    @Override
    protected ItemStack m_7941_() {
        ItemStack stack = this.getDardoItem();
        // If m_41619_ holds for the stored entry, a new blue dart is returned; otherwise the
        // m_41777_ result of the stored item is returned.
        return stack.m_41619_() ? new ItemStack(ModItems.DARDO_AZUL.get()) : stack.m_41777_();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The item is written as a nested compound under "DardoItem", next to the parent's data.
        tag.m_128365_("DardoItem", this.getDardoItem().m_41739_(new CompoundTag()));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // 10 is the NBT compound tag type, which matches what m_7380_ writes; without that key,
        // the item set at construction stays.
        if (tag.m_128425_("DardoItem", 10)) {
            this.setDardoItem(ItemStack.m_41712_(tag.m_128469_("DardoItem")));
        }
    }

    @Override
    protected boolean m_5603_(Entity entity) {
        // A dart owned by an EntityCanibal returns false here for any other EntityCanibal; in
        // every other case the parent rule decides.
        if (this.m_19749_() instanceof EntityCanibal && entity instanceof EntityCanibal) {
            return false;
        }
        return super.m_5603_(entity);
    }
}
