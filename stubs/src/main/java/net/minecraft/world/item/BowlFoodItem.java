// Stand-in for Minecraft's BowlFoodItem: only what this mod calls.
package net.minecraft.world.item;

public class BowlFoodItem extends Item {
}
