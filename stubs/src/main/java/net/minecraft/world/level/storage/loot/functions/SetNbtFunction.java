// Stand-in for Minecraft's SetNbtFunction: only what this mod calls.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.nbt.CompoundTag;

public class SetNbtFunction implements LootItemFunction {
    private final CompoundTag tag;

    SetNbtFunction(CompoundTag tag) {
        this.tag = tag;
    }

    public static LootItemFunction.Builder m_81187_(CompoundTag tag) { // setTag
        return () -> new SetNbtFunction(tag);
    }
}
