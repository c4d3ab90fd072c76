// Stand-in for Minecraft's BlockStateProperties: only what this mod calls.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class BlockStateProperties {
    public static final BooleanProperty f_61443_ = BooleanProperty.m_61465_("lit"); // LIT
    public static final BooleanProperty f_61446_ = BooleanProperty.m_61465_("open"); // OPEN
    public static final BooleanProperty f_61447_ = BooleanProperty.m_61465_("persistent"); // PERSISTENT
    public static final BooleanProperty f_61448_ = BooleanProperty.m_61465_("powered"); // POWERED
    public static final BooleanProperty f_61362_ = BooleanProperty.m_61465_("waterlogged"); // WATERLOGGED
    public static final EnumProperty<Direction.Axis> f_61365_ = EnumProperty.m_61587_("axis", Direction.Axis.class); // AXIS
    public static final DirectionProperty f_61374_ = DirectionProperty.m_156003_("facing",
            Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST); // HORIZONTAL_FACING
    public static final EnumProperty<SlabType> f_61397_ = EnumProperty.m_61587_("type", SlabType.class); // SLAB_TYPE
    public static final IntegerProperty f_61414_ = IntegerProperty.m_61631_("distance", 1, 7); // DISTANCE
}
