// Stand-in for Minecraft's MinecraftServer: only what this mod calls.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.annotation.Nullable;

import com.mojang.datafixers.util.Pair;

import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.LogicalSide;
import terrablender.api.RegionType;
import terrablender.api.Regions;

/**
 * A server holding its levels in memory, the overworld made at construction (the TerraBlender
 * overworld regions add their biomes then, recorded), the data packs' configured features,
 * recipes and loot tables, its command tree and its joined players.
 */
public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final StructureTemplateManager structureTemplateManager = new StructureTemplateManager();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final RegistryAccess registryAccess = new RegistryAccess.Simple();
    private final Commands commands = new Commands();
    private final RecipeManager recipeManager = new RecipeManager();
    private final LootDataManager lootData = new LootDataManager();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> overworldBiomes;
    private int tickCount;

    public MinecraftServer() {
        RegistryDataLoader.load(ResourceManager.classPath("data"), this.registryAccess.m_175515_(Registries.f_256911_), ConfiguredFeature.DIRECT_CODEC);
        this.levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_));
        this.overworldBiomes = Regions.addBiomes(RegionType.OVERWORLD, this.registryAccess.m_175515_(Registries.f_256952_));
        this.recipeManager.m_5787_(ResourceManager.classPath("data"));
        this.lootData.reloadForStandIn(ResourceManager.classPath("data"));
    }

    public LootDataManager m_278653_() { // getLootData
        return this.lootData;
    }

    public RecipeManager m_129894_() { // getRecipeManager
        return this.recipeManager;
    }

    /** What the overworld regions added at world creation (climate point, biome), in order. */
    public List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> overworldBiomesForStandIn() {
        return this.overworldBiomes;
    }

    public Commands m_129892_() { // getCommands
        return this.commands;
    }

    /** A player joins (the host's PlayerList.placeNewPlayer): into its level and the player list, then PlayerLoggedInEvent. */
    public void placeNewPlayerForStandIn(ServerPlayer player) {
        player.m_284548_().m_7967_(player);
        this.players.add(player);
        net.minecraftforge.network.simple.SimpleChannel.localPlayer = () -> player; // its client sends as this player
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /**
     * A player respawns (the host's PlayerList.respawn): a new ServerPlayer takes the old one's place,
     * keeps the PlayerPersisted sub-tag, PlayerEvent.Clone (old, wasDeath unless keepEverything), then PlayerRespawnEvent.
     */
    public ServerPlayer respawnForStandIn(ServerPlayer old, boolean keepEverything) {
        old.m_142687_(net.minecraft.world.entity.Entity.RemovalReason.DISCARDED);
        ServerPlayer fresh = new ServerPlayer(this, old.m_284548_(), old.getStandInName());
        // Forge's restoreFrom: the PlayerPersisted sub-tag of the persistent data goes to the new player.
        if (old.getPersistentData().m_128441_(net.minecraft.world.entity.player.Player.PERSISTED_NBT_TAG)) {
            fresh.getPersistentData().m_128365_(net.minecraft.world.entity.player.Player.PERSISTED_NBT_TAG,
                    old.getPersistentData().m_128423_(net.minecraft.world.entity.player.Player.PERSISTED_NBT_TAG));
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, old, !keepEverything));
        fresh.m_284548_().m_7967_(fresh);
        this.players.set(this.players.indexOf(old), fresh);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(fresh, keepEverything));
        return fresh;
    }

    /** The joined players. */
    public List<ServerPlayer> playersForStandIn() {
        return this.players;
    }

    public int m_129921_() { // getTickCount
        return this.tickCount;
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

    /** One server tick between ServerTickEvent START and END: every level ticks once, inside its LevelTickEvent START and END. */
    public void m_5705_(BooleanSupplier hasTimeLeft) { // tickServer
        this.tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerLevel level : new ArrayList<>(this.levels.values())) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, level));
            level.m_8793_(hasTimeLeft);
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, level));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}
