// Stand-in for Minecraft's HumanoidArm: only what this mod calls.
package net.minecraft.world.entity;

public enum HumanoidArm {
    ;
}
