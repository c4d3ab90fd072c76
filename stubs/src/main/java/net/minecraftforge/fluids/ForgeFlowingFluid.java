// Stand-in for Forge's ForgeFlowingFluid: only what this mod calls.
package net.minecraftforge.fluids;

import net.minecraft.world.level.material.FlowingFluid;
public class ForgeFlowingFluid extends FlowingFluid {
}
