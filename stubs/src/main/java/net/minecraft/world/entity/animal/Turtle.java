// Stand-in for Minecraft's Turtle: only what this mod calls.
package net.minecraft.world.entity.animal;

public class Turtle extends Animal {
}
