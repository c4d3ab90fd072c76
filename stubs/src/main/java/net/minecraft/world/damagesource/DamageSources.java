// Stand-in for Minecraft's DamageSources: only what this mod calls.
package net.minecraft.world.damagesource;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Builds each damage type from its key on first use and returns a new DamageSource on every call;
 * Minecraft's DamageSources reads types from the registry and returns one shared instance for each
 * source that takes no entity.
 */
public class DamageSources {
    private final Map<ResourceKey<DamageType>, Holder<DamageType>> types = new HashMap<>();

    private Holder<DamageType> holder(ResourceKey<DamageType> key) {
        // The msgId is the key's path, so in_wall gives "in_wall" where the game's data gives
        // "inWall"; exhaustion is 0 for every type.
        return this.types.computeIfAbsent(key, k -> new Holder.Reference<>(k, new DamageType(k.m_135782_().m_135815_()), null));
    }

    public DamageSource m_269063_() { // drown
        return new DamageSource(this.holder(DamageTypes.DROWN));
    }

    public DamageSource m_269264_() { // generic
        return new DamageSource(this.holder(DamageTypes.GENERIC));
    }

    public DamageSource m_269425_() { // magic
        return new DamageSource(this.holder(DamageTypes.MAGIC));
    }

    public DamageSource onFire() {
        return new DamageSource(this.holder(DamageTypes.ON_FIRE));
    }

    public DamageSource m_269318_() { // inWall
        return new DamageSource(this.holder(DamageTypes.f_268612_));
    }

    public DamageSource m_269341_() { // fellOutOfWorld
        return new DamageSource(this.holder(DamageTypes.FELL_OUT_OF_WORLD));
    }

    public DamageSource m_268989_() { // fall
        return new DamageSource(this.holder(DamageTypes.FALL));
    }

    public DamageSource m_269325_() { // cactus
        return new DamageSource(this.holder(DamageTypes.CACTUS));
    }

    public DamageSource m_269549_() { // dryOut
        return new DamageSource(this.holder(DamageTypes.DRY_OUT));
    }

    public DamageSource m_269333_(LivingEntity mob) { // mobAttack
        return new DamageSource(this.holder(DamageTypes.MOB_ATTACK), mob);
    }

    public DamageSource m_269075_(net.minecraft.world.entity.player.Player player) { // playerAttack
        return new DamageSource(this.holder(DamageTypes.PLAYER_ATTACK), player);
    }

    public DamageSource m_269285_(LivingEntity mob) { // noAggroMobAttack
        return new DamageSource(this.holder(DamageTypes.MOB_ATTACK_NO_AGGRO), mob);
    }

    public DamageSource m_269418_(Entity arrow, @Nullable Entity owner) { // arrow
        return new DamageSource(this.holder(DamageTypes.ARROW), arrow, owner);
    }

    public DamageSource m_269525_(Entity trident, @Nullable Entity owner) { // trident
        return new DamageSource(this.holder(DamageTypes.TRIDENT), trident, owner);
    }
}
