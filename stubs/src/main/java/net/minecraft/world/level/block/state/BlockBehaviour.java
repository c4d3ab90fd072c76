// Stand-in for Minecraft's BlockBehaviour: only what this mod calls.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    public static class Properties {
    }

    public abstract static class BlockStateBase {
    }
}
