// Stand-in for Minecraft's StructureTemplatePool: only what this mod calls.
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

/** A pool known by its id; its elements live in data files, which are not read. */
public class StructureTemplatePool {
    /** Reads a pool id and hands back a holder of a pool with that id. */
    public static final Codec<Holder<StructureTemplatePool>> f_210555_ = ResourceLocation.f_135803_.xmap( // CODEC
            id -> Holder.m_205709_(new StructureTemplatePool(id)),
            holder -> holder.m_203334_().name);

    private final ResourceLocation name;

    public StructureTemplatePool(ResourceLocation name) {
        this.name = name;
    }
}
