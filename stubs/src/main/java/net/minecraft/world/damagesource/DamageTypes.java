// Stand-in for Minecraft's DamageTypes: only what this mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface DamageTypes {
    ResourceKey<DamageType> f_268612_ = key("in_wall"); // IN_WALL
    ResourceKey<DamageType> f_268679_ = key("sonic_boom"); // SONIC_BOOM
    ResourceKey<DamageType> f_268724_ = key("generic_kill"); // GENERIC_KILL
    // Used by the stand-in's own DamageSources (readable names: the mod does not name them).
    ResourceKey<DamageType> DROWN = key("drown");
    ResourceKey<DamageType> GENERIC = key("generic");
    ResourceKey<DamageType> MAGIC = key("magic");
    ResourceKey<DamageType> DRY_OUT = key("dry_out");
    ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
    ResourceKey<DamageType> MOB_ATTACK_NO_AGGRO = key("mob_attack_no_aggro");
    ResourceKey<DamageType> ARROW = key("arrow");
    ResourceKey<DamageType> TRIDENT = key("trident");
    /**
     * The key path is "player" here; Minecraft's key is "player_attack", and "player" is only that
     * type's message id.
     */
    ResourceKey<DamageType> PLAYER_ATTACK = key("player");
    ResourceKey<DamageType> FALL = key("fall");
    ResourceKey<DamageType> CACTUS = key("cactus");
    ResourceKey<DamageType> FELL_OUT_OF_WORLD = key("out_of_world");
    ResourceKey<DamageType> ON_FIRE = key("on_fire");

    private static ResourceKey<DamageType> key(String path) {
        return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(path));
    }
}
