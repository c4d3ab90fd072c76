// Stand-in for Forge's PartEntity: only what this mod calls.
package net.minecraftforge.entity;

import net.minecraft.world.entity.Entity;
public class PartEntity extends Entity {
}
