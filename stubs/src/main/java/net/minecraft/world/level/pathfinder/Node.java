// Stand-in for Minecraft's Node: only what this mod calls.
package net.minecraft.world.level.pathfinder;

public class Node {
    public final int f_77271_; // x
    public final int f_77272_; // y
    public final int f_77273_; // z

    public Node(int x, int y, int z) {
        this.f_77271_ = x;
        this.f_77272_ = y;
        this.f_77273_ = z;
    }
}
