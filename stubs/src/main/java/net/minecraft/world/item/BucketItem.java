// Stand-in for Minecraft's BucketItem: only what this mod calls.
package net.minecraft.world.item;

public class BucketItem extends Item {
}
