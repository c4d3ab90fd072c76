// Stand-in for Minecraft's ChunkStatus: only what this mod calls.
package net.minecraft.world.level.chunk;

public class ChunkStatus {
    public static final ChunkStatus f_62326_ = new ChunkStatus("structure_starts"); // STRUCTURE_STARTS

    private final String name;

    private ChunkStatus(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
