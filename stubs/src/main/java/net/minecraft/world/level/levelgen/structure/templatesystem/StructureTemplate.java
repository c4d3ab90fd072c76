// Stand-in for Minecraft's StructureTemplate: only what this mod calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

/**
 * Blocks at positions relative to the template's corner. Placing moves and turns the positions
 * (mirror, then rotation about the pivot); block states are placed as stored, not turned.
 */
public class StructureTemplate {
    private final List<StructureBlockInfo> blocks = new ArrayList<>();
    private Vec3i size = BlockPos.f_121853_;

    public record StructureBlockInfo(BlockPos f_74675_, BlockState f_74676_, @Nullable CompoundTag f_74677_) { // pos, state, nbt
    }

    /** Copies every block of the box (but air and the block to ignore) into the template. */
    public void m_163802_(Level level, BlockPos corner, Vec3i size, boolean withEntities, @Nullable Block toIgnore) { // fillFromWorld
        this.blocks.clear();
        this.size = size;
        for (int x = 0; x < size.m_123341_(); x++) {
            for (int y = 0; y < size.m_123342_(); y++) {
                for (int z = 0; z < size.m_123343_(); z++) {
                    BlockState state = level.m_8055_(new BlockPos(corner.m_123341_() + x, corner.m_123342_() + y, corner.m_123343_() + z));
                    // Air is skipped here, unlike Minecraft, which keeps air in the template.
                    // withEntities is ignored and nbt is always null, since no entities or block
                    // entity data are copied.
                    if (!state.m_60795_() && (toIgnore == null || !state.m_60713_(toIgnore))) {
                        this.blocks.add(new StructureBlockInfo(new BlockPos(x, y, z), state, null));
                    }
                }
            }
        }
    }

    /** The blocks of one kind, at their placed positions for the settings and offset. */
    public List<StructureBlockInfo> m_74603_(BlockPos offset, StructurePlaceSettings settings, Block block) { // filterBlocks
        List<StructureBlockInfo> found = new ArrayList<>();
        for (StructureBlockInfo info : this.blocks) {
            if (info.f_74676_().m_60713_(block)) {
                found.add(new StructureBlockInfo(offset(m_74593_(settings, info.f_74675_()), offset), info.f_74676_(), info.f_74677_()));
            }
        }
        return found;
    }

    public static BlockPos m_74593_(StructurePlaceSettings settings, BlockPos pos) { // calculateRelativePosition
        return m_74587_(pos, settings.m_74401_(), settings.m_74404_(), settings.m_74407_());
    }

    public static BlockPos m_74587_(BlockPos pos, Mirror mirror, Rotation rotation, BlockPos pivot) { // transform
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
        if (mirror == Mirror.LEFT_RIGHT) {
            z = -z;
        } else if (mirror == Mirror.FRONT_BACK) {
            x = -x;
        }
        int px = pivot.m_123341_();
        int pz = pivot.m_123343_();
        return switch (rotation) {
            case COUNTERCLOCKWISE_90 -> new BlockPos(px - pz + z, y, px + pz - x);
            case CLOCKWISE_90 -> new BlockPos(px + pz - z, y, pz - px + x);
            case CLOCKWISE_180 -> new BlockPos(px + px - x, y, pz + pz - z);
            default -> new BlockPos(x, y, z);
        };
    }

    /** Sets every block (after the settings' processors) into the level; false when there is none. */
    public boolean m_230328_(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) { // placeInWorld
        if (this.blocks.isEmpty()) {
            return false;
        }
        for (StructureBlockInfo original : this.blocks) {
            StructureBlockInfo current = new StructureBlockInfo(offset(m_74593_(settings, original.f_74675_()), pos), original.f_74676_(), original.f_74677_());
            for (StructureProcessor processor : settings.m_74411_()) {
                current = processor.m_7382_(level, pos, pivot, original, current, settings);
                if (current == null) {
                    break;
                }
            }
            if (current != null) {
                // Minecraft also leaves out blocks outside the settings' bounding box, loads block
                // entity data and places entities; none of that happens here.
                level.m_7731_(current.f_74675_(), current.f_74676_(), flags);
            }
        }
        return true;
    }

    public BoundingBox m_74633_(StructurePlaceSettings settings, BlockPos pos) { // getBoundingBox
        BlockPos far = new BlockPos(Math.max(0, this.size.m_123341_() - 1), Math.max(0, this.size.m_123342_() - 1), Math.max(0, this.size.m_123343_() - 1));
        BlockPos a = offset(m_74593_(settings, BlockPos.f_121853_), pos);
        BlockPos b = offset(m_74593_(settings, far), pos);
        return new BoundingBox(a.m_123341_(), a.m_123342_(), a.m_123343_(), b.m_123341_(), b.m_123342_(), b.m_123343_());
    }

    private static BlockPos offset(BlockPos pos, BlockPos by) {
        return new BlockPos(pos.m_123341_() + by.m_123341_(), pos.m_123342_() + by.m_123342_(), pos.m_123343_() + by.m_123343_());
    }
}
