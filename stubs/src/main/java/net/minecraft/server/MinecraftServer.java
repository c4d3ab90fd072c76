// Stand-in for Minecraft's MinecraftServer: only what this mod calls.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.annotation.Nullable;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/** A server holding its levels in memory, the overworld made at construction. */
public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final StructureTemplateManager structureTemplateManager = new StructureTemplateManager();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final RegistryAccess registryAccess = new RegistryAccess.Simple();

    public MinecraftServer() {
        this.levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_));
    }

    public ServerAdvancementManager m_129889_() { // getAdvancements
        return this.advancements;
    }

    public RegistryAccess m_206579_() { // registryAccess
        return this.registryAccess;
    }

    public ServerLevel m_129783_() { // overworld
        return this.levels.get(Level.f_46428_);
    }

    public ServerLevel overworld() {
        return this.m_129783_();
    }

    @Nullable
    public ServerLevel m_129880_(ResourceKey<Level> dimension) { // getLevel
        return this.levels.get(dimension);
    }

    /** The game rules live in the overworld. */
    public GameRules m_129900_() { // getGameRules
        return this.m_129783_().m_46469_();
    }

    public StructureTemplateManager m_236738_() { // getStructureManager
        return this.structureTemplateManager;
    }

    /** One server tick: every level ticks once. */
    public void m_5705_(BooleanSupplier hasTimeLeft) { // tickServer
        for (ServerLevel level : this.levels.values()) {
            level.m_8793_(hasTimeLeft);
        }
    }
}
