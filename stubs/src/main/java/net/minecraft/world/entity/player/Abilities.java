// Stand-in for Minecraft's Abilities: only what this mod calls.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35934_; // invulnerable
    public boolean f_35935_; // flying
    public boolean f_35936_; // mayfly
    public boolean f_35937_; // instabuild
    public boolean f_35938_ = true; // mayBuild
    private float flyingSpeed = 0.05F;
    private float walkingSpeed = 0.1F;

    public float m_35942_() { // getFlyingSpeed
        return this.flyingSpeed;
    }

    public float m_35947_() { // getWalkingSpeed
        return this.walkingSpeed;
    }
}
