// Stand-in for Minecraft's Path: only what this mod calls.
package net.minecraft.world.level.pathfinder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;

/** The nodes from the start to the target. */
public class Path {
    private final List<Node> nodes;
    private final BlockPos target;
    private final boolean reached;

    public Path(List<Node> nodes, BlockPos target, boolean reached) {
        this.nodes = new ArrayList<>(nodes);
        this.target = target;
        this.reached = reached;
    }

    public Node m_77375_(int index) { // getNode
        return this.nodes.get(index);
    }

    public int m_77398_() { // getNodeCount
        return this.nodes.size();
    }
}
