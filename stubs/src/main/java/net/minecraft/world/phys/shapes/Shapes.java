// Stand-in for Minecraft's Shapes: only what this mod calls.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.AABB;

public class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0.0, 0.0, 0.0, 1.0, 1.0, 1.0)));

    public static VoxelShape m_83040_() { // empty
        return EMPTY;
    }

    public static VoxelShape m_83144_() { // block
        return BLOCK;
    }

    public static VoxelShape m_83048_(double x1, double y1, double z1, double x2, double y2, double z2) { // box
        if (x1 > x2 || y1 > y2 || z1 > z2) throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
        if (x1 == x2 || y1 == y2 || z1 == z2) return EMPTY;
        return new VoxelShape(List.of(new AABB(x1, y1, z1, x2, y2, z2)));
    }

    /**
     * Unlike Minecraft, which merges the two shapes into one union, this stub only concatenates
     * their box lists, so overlapping boxes stay separate.
     */
    public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) { // or
        List<AABB> all = new ArrayList<>(a.m_83299_());
        all.addAll(b.m_83299_());
        return new VoxelShape(all);
    }

    public static VoxelShape m_83124_(VoxelShape first, VoxelShape... others) { // or
        VoxelShape shape = first;
        for (VoxelShape o : others) shape = m_83110_(shape, o);
        return shape;
    }
}
