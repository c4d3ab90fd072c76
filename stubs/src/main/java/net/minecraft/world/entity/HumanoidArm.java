// Stand-in for Minecraft's HumanoidArm: only what this mod calls.
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT,
    RIGHT;

    public HumanoidArm m_20828_() { // getOpposite
        return this == LEFT ? RIGHT : LEFT;
    }
}
