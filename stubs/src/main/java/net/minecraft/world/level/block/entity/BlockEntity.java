// Stand-in for Minecraft's BlockEntity: only what this mod calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected Level f_58857_; // level
    protected final BlockPos f_58858_; // worldPosition
    protected boolean f_58859_; // remove
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos.m_7949_();
        this.blockState = state;
    }

    public Level m_58904_() { // getLevel
        return this.f_58857_;
    }

    public void m_142339_(Level level) { // setLevel
        this.f_58857_ = level;
    }

    public boolean m_58898_() { // hasLevel
        return this.f_58857_ != null;
    }

    public BlockPos m_58899_() { // getBlockPos
        return this.f_58858_;
    }

    public BlockState m_58900_() { // getBlockState
        return this.blockState;
    }

    public void m_155250_(BlockState state) { // setBlockState
        this.blockState = state;
    }

    /** Mojang's name, which the mod overrides; the SRG name below asks it. */
    public BlockEntityType<?> getType() {
        return this.type;
    }

    public BlockEntityType<?> m_58903_() { // getType
        return this.getType();
    }

    public boolean m_58901_() { // isRemoved
        return this.f_58859_;
    }

    public void m_7651_() { // setRemoved
        this.f_58859_ = true;
        this.invalidateCaps();
    }

    public void m_6339_() { // clearRemoved
        this.f_58859_ = false;
    }

    public void m_6596_() { // setChanged
        // Nothing is written to disk in the stand-in, so there is nothing to mark.
    }

    public void m_142466_(CompoundTag tag) { // load
    }

    protected void m_183515_(CompoundTag tag) { // saveAdditional
    }

    public final CompoundTag m_187482_() { // saveWithoutMetadata
        CompoundTag tag = new CompoundTag();
        this.m_183515_(tag);
        return tag;
    }

    public final CompoundTag m_187480_() { // saveWithFullMetadata
        // Minecraft also writes the block entity type's id into this tag; this stub writes only
        // the position.
        CompoundTag tag = this.m_187482_();
        tag.m_128405_("x", this.f_58858_.m_123341_());
        tag.m_128405_("y", this.f_58858_.m_123342_());
        tag.m_128405_("z", this.f_58858_.m_123343_());
        return tag;
    }

    public CompoundTag m_5995_() { // getUpdateTag
        return new CompoundTag();
    }

    @SuppressWarnings("rawtypes")
    public Packet m_58483_() { // getUpdatePacket
        return null;
    }

    public boolean m_7531_(int id, int type) { // triggerEvent
        return false;
    }

    // Forge's IForgeBlockEntity and CapabilityProvider

    public void onLoad() {
    }

    public void invalidateCaps() {
    }

    /**
     * Always empty here, whereas Forge answers from capabilities attached to the block entity.
     */
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return LazyOptional.empty();
    }

    public AABB getRenderBoundingBox() {
        return new AABB(this.f_58858_);
    }
}
