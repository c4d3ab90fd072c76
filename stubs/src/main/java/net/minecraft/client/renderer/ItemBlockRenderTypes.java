// Stand-in for Minecraft's ItemBlockRenderTypes: only what this mod calls.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

public class ItemBlockRenderTypes {
    private static final Map<Block, RenderType> TYPE_BY_BLOCK = new HashMap<>();
    private static final Map<Fluid, RenderType> TYPE_BY_FLUID = new HashMap<>();

    public static void setRenderLayer(Block block, RenderType type) {
        TYPE_BY_BLOCK.put(block, type);
    }

    public static void setRenderLayer(Fluid fluid, RenderType type) {
        TYPE_BY_FLUID.put(fluid, type);
    }

    /**
     * The layer given to a block, solid when none was set.
     */
    public static RenderType getRenderLayer(Block block) {
        return TYPE_BY_BLOCK.getOrDefault(block, RenderType.m_110451_());
    }

    public static RenderType getRenderLayer(Fluid fluid) {
        return TYPE_BY_FLUID.getOrDefault(fluid, RenderType.m_110451_());
    }
}
