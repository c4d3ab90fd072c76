// Stand-in for Minecraft's AbstractHorse: only what this mod calls.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.animal.Animal;
public class AbstractHorse extends Animal {
}
