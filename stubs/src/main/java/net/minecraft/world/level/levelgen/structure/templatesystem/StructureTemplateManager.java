// Stand-in for Minecraft's StructureTemplateManager: only what this mod calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

/** Templates by id, held in memory (template files are not read). */
public class StructureTemplateManager {
    private final Map<ResourceLocation, StructureTemplate> structureRepository = new HashMap<>();

    public StructureTemplate m_230359_(ResourceLocation id) { // getOrCreate
        return this.structureRepository.computeIfAbsent(id, key -> new StructureTemplate());
    }

    public Optional<StructureTemplate> m_230407_(ResourceLocation id) { // get
        return Optional.ofNullable(this.structureRepository.get(id));
    }
}
