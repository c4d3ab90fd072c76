// Stand-in for Minecraft's Attributes: only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22276_ = ranged("generic.max_health", 20.0D, 1.0D, 1024.0D); // MAX_HEALTH
    public static final Attribute f_22277_ = ranged("generic.follow_range", 32.0D, 0.0D, 2048.0D); // FOLLOW_RANGE
    public static final Attribute f_22278_ = ranged("generic.knockback_resistance", 0.0D, 0.0D, 1.0D); // KNOCKBACK_RESISTANCE
    public static final Attribute f_22279_ = ranged("generic.movement_speed", 0.7D, 0.0D, 1024.0D); // MOVEMENT_SPEED
    public static final Attribute f_22280_ = ranged("generic.flying_speed", 0.4D, 0.0D, 1024.0D); // FLYING_SPEED
    public static final Attribute f_22281_ = ranged("generic.attack_damage", 2.0D, 0.0D, 2048.0D); // ATTACK_DAMAGE
    public static final Attribute f_22282_ = ranged("generic.attack_knockback", 0.0D, 0.0D, 5.0D); // ATTACK_KNOCKBACK
    public static final Attribute f_22283_ = ranged("generic.attack_speed", 4.0D, 0.0D, 1024.0D); // ATTACK_SPEED
    public static final Attribute f_22284_ = ranged("generic.armor", 0.0D, 0.0D, 30.0D); // ARMOR

    /** Readable name used by one command file. */
    public static final Attribute MOVEMENT_SPEED = f_22279_;

    private static Attribute ranged(String name, double defaultValue, double min, double max) {
        // Marks every attribute client-syncable in this stub; in Minecraft, follow range and
        // attack damage, among others, are not.
        return new RangedAttribute("attribute.name." + name, defaultValue, min, max).m_22084_(true);
    }
}
