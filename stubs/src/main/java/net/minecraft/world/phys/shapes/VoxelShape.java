// Stand-in for Minecraft's VoxelShape: only what this mod calls.
// A shape is a list of boxes in block-local coordinates.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.phys.AABB;

public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = Collections.unmodifiableList(new ArrayList<>(boxes));
    }

    public boolean m_83281_() { // isEmpty
        return boxes.isEmpty();
    }

    public List<AABB> m_83299_() { // toAabbs
        return boxes;
    }

    public VoxelShape m_83216_(double dx, double dy, double dz) { // move
        List<AABB> moved = new ArrayList<>();
        for (AABB b : boxes) moved.add(b.m_82386_(dx, dy, dz));
        return new VoxelShape(moved);
    }

    @Override
    public String toString() {
        return "VoxelShape" + boxes;
    }
}
