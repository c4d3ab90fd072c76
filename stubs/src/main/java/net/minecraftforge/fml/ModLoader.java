// Stand-in for Forge's ModLoader: only what this mod calls.
package net.minecraftforge.fml;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;
import net.minecraftforge.registries.RegisterEvent;

/**
 * The host's part of loading one mod: on the chosen side, construct the @Mod class in a fresh
 * loading context, register its @Mod.EventBusSubscriber classes on their buses, then post the
 * mod-bus events of startup in the game's order (registries, attributes, spawn placements, common
 * setup, and on the client side client setup, model layers, renderers, HUD overlays). What the
 * events collected is kept in the returned result.
 */
public final class ModLoader {
    private static final Map<Class<?>, LoadedMod> LOADED = new LinkedHashMap<>();

    private ModLoader() {
    }

    /** What loading collected. */
    public static final class LoadedMod {
        public final String modId;
        public final Object instance;
        public final IEventBus modBus;
        public Dist dist;
        /** The mod file's META-INF/mods.toml. */
        public ModFileInfo descriptor;
        public final List<Class<?>> subscribers = new ArrayList<>();
        public final Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new LinkedHashMap<>();
        public final SpawnPlacementRegisterEvent spawnPlacements = new SpawnPlacementRegisterEvent();
        public final EntityRenderersEvent.RegisterLayerDefinitions layerDefinitions = new EntityRenderersEvent.RegisterLayerDefinitions();
        public final EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        public final RegisterGuiOverlaysEvent guiOverlays = new RegisterGuiOverlaysEvent();
        /** Client side: the model layers from the registered definitions, and the renderer each factory built. */
        public EntityModelSet modelSet;
        public final Map<EntityType<?>, EntityRenderer<?>> entityRenderers = new LinkedHashMap<>();
        public final Map<BlockEntityType<?>, BlockEntityRenderer<?>> blockEntityRenderers = new LinkedHashMap<>();

        LoadedMod(String modId, Object instance, IEventBus modBus) {
            this.modId = modId;
            this.instance = instance;
            this.modBus = modBus;
        }
    }

    /**
     * Loads the mod once per process: its registers are static, so a second call gives back what
     * the first one loaded, with the subscribers of the side it asks for.
     */
    public static synchronized LoadedMod load(Class<?> modClass, Dist dist) {
        LoadedMod previous = LOADED.get(modClass);
        if (previous != null) {
            if (dist == Dist.CLIENT && previous.dist != Dist.CLIENT) {
                // The client side holds the server side too (an integrated game): a later client
                // load adds the client's subscribers and events to what the server load did.
                FMLEnvironment.dist = dist;
                previous.dist = dist;
                registerSubscribers(previous, modClass, dist);
                if (previous.modelSet == null) {
                    postClientSetup(previous);
                }
            } else if (dist == Dist.DEDICATED_SERVER && previous.dist == Dist.CLIENT) {
                // A dedicated server has no client side: the client's subscribers leave their buses.
                FMLEnvironment.dist = dist;
                previous.dist = dist;
                List<Class<?>> serverSide = findSubscribers(modClass, previous.modId, dist);
                for (Class<?> subscriber : new ArrayList<>(previous.subscribers)) {
                    if (!serverSide.contains(subscriber)) {
                        subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus().bus().get().unregister(subscriber);
                        previous.subscribers.remove(subscriber);
                    }
                }
            }
            return previous;
        }
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null) {
            throw new IllegalArgumentException(modClass + " has no @Mod annotation");
        }
        ModFileInfo descriptor = readDescriptor(modClass, mod.value());
        FMLEnvironment.dist = dist;
        FMLJavaModLoadingContext context = FMLJavaModLoadingContext.reset();
        ModList.get().add(mod.value());
        Object instance;
        try {
            instance = modClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct mod " + mod.value(), e.getCause() != null ? e.getCause() : e);
        }
        IEventBus modBus = context.getModEventBus();
        LoadedMod loaded = new LoadedMod(mod.value(), instance, modBus);
        loaded.dist = dist;
        loaded.descriptor = descriptor;
        registerSubscribers(loaded, modClass, dist);
        RegisterEvent.postAll(modBus);
        modBus.post(new EntityAttributeCreationEvent(loaded.attributes));
        loaded.attributes.forEach(DefaultAttributes::put);
        modBus.post(loaded.spawnPlacements);
        applySpawnPlacements(loaded.spawnPlacements);
        modBus.post(new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) {
            postClientSetup(loaded);
        }
        LOADED.put(modClass, loaded);
        return loaded;
    }

    /** Registers each of the mod's subscriber classes for this side, not yet registered, on its bus. */
    private static void registerSubscribers(LoadedMod loaded, Class<?> modClass, Dist dist) {
        for (Class<?> subscriber : findSubscribers(modClass, loaded.modId, dist)) {
            if (!loaded.subscribers.contains(subscriber)) {
                subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus().bus().get().register(subscriber);
                loaded.subscribers.add(subscriber);
            }
        }
    }

    /** Each type's collected rule, with its AND / OR additions folded in order, becomes its spawn placement. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void applySpawnPlacements(SpawnPlacementRegisterEvent event) {
        event.getEntries().forEach((type, entry) -> {
            SpawnPlacements.SpawnPredicate rule = entry.predicate();
            for (var more : entry.more()) {
                SpawnPlacements.SpawnPredicate first = rule;
                SpawnPlacements.SpawnPredicate second = more.getValue();
                boolean and = more.getKey() == SpawnPlacementRegisterEvent.Operation.AND;
                rule = (t, level, reason, pos, random) -> and
                        ? first.m_217080_(t, level, reason, pos, random) && second.m_217080_(t, level, reason, pos, random)
                        : first.m_217080_(t, level, reason, pos, random) || second.m_217080_(t, level, reason, pos, random);
            }
            SpawnPlacements.m_21754_((EntityType) type, entry.placementType(), entry.heightmap(), rule);
        });
    }

    /** The client side's part of loading: client setup, model layers, renderers (each built), HUD overlays. */
    private static void postClientSetup(LoadedMod loaded) {
        IEventBus modBus = loaded.modBus;
        modBus.post(new FMLClientSetupEvent());
        modBus.post(loaded.layerDefinitions);
        modBus.post(loaded.renderers);
        buildRenderers(loaded);
        modBus.post(loaded.guiOverlays);
    }

    /** As the game's resource reload does: the layers into the model set, then each renderer factory called once. */
    private static void buildRenderers(LoadedMod loaded) {
        // The client's own model set, which armour models bake from too.
        loaded.modelSet = Minecraft.m_91087_().m_167973_();
        loaded.layerDefinitions.getLayers().forEach((location, definition) -> loaded.modelSet.registerLayer(location, definition.get()));
        EntityRendererProvider.Context entityContext = new EntityRendererProvider.Context(loaded.modelSet, new ModelManager(), new Font());
        loaded.renderers.getEntityRenderers().forEach((type, provider) -> loaded.entityRenderers.put(type, provider.m_174010_(entityContext)));
        BlockEntityRendererProvider.Context blockContext = new BlockEntityRendererProvider.Context(loaded.modelSet);
        loaded.renderers.getBlockEntityRenderers().forEach((type, provider) -> loaded.blockEntityRenderers.put(type, provider.m_173570_(blockContext)));
    }

    /**
     * The host's part of a server start: the command tree is built (RegisterCommandsEvent), then
     * ServerStartingEvent is posted, both on the FORGE bus.
     */
    public static void serverStarting(CommandDispatcher<CommandSourceStack> dispatcher, MinecraftServer server) {
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
    }

    /** The mods the stand-in host provides, for the descriptor's mandatory dependencies. */
    private static final Set<String> HOST_MODS = Set.of("forge", "minecraft", "geckolib", "terrablender", "midnightlib");

    /**
     * Reads the mod file's META-INF/mods.toml, as the loader does before constructing anything: it
     * must be a javafml file declaring the @Mod's id, and each mandatory dependency must be present.
     */
    public static ModFileInfo readDescriptor(Class<?> modClass, String modId) {
        Path root = codeSource(modClass);
        ModFileInfo info;
        try {
            if (Files.isDirectory(root)) {
                Path toml = root.resolve("META-INF/mods.toml");
                if (!Files.isRegularFile(toml)) {
                    throw new IllegalStateException("Mod file " + root + " has no META-INF/mods.toml");
                }
                try (BufferedReader reader = Files.newBufferedReader(toml, StandardCharsets.UTF_8)) {
                    info = ModFileInfo.read(reader);
                }
            } else {
                try (JarFile jar = new JarFile(root.toFile())) {
                    JarEntry entry = jar.getJarEntry("META-INF/mods.toml");
                    if (entry == null) {
                        throw new IllegalStateException("Mod file " + root + " has no META-INF/mods.toml");
                    }
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(jar.getInputStream(entry), StandardCharsets.UTF_8))) {
                        info = ModFileInfo.read(reader);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (!"javafml".equals(info.getProperty("modLoader"))) {
            throw new IllegalStateException("mods.toml: modLoader is not javafml");
        }
        if (info.getMods().stream().noneMatch(m -> modId.equals(m.get("modId")))) {
            throw new IllegalStateException("mods.toml declares no mod " + modId);
        }
        for (Map<String, Object> dependency : info.getDependencies(modId)) {
            Object id = dependency.get("modId");
            if (Boolean.TRUE.equals(dependency.get("mandatory")) && !HOST_MODS.contains(id)) {
                throw new IllegalStateException("Mod " + modId + " requires " + id + ", which is not present");
            }
        }
        return info;
    }

    private static Path codeSource(Class<?> modClass) {
        try {
            return Paths.get(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The classes next to the mod class (same class path entry) marked as its event subscribers for this side. */
    public static List<Class<?>> findSubscribers(Class<?> modClass, String modId, Dist dist) {
        List<Class<?>> out = new ArrayList<>();
        ClassLoader loader = modClass.getClassLoader();
        String prefix = modClass.getPackageName().replace('.', '/') + "/";
        for (String name : classNames(modClass, prefix)) {
            Class<?> type;
            try {
                type = Class.forName(name, false, loader);
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
            Mod.EventBusSubscriber annotation = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (annotation == null) {
                continue;
            }
            boolean sameMod = annotation.modid().isEmpty() || annotation.modid().equals(modId);
            if (sameMod && Arrays.asList(annotation.value()).contains(dist)) {
                out.add(type);
            }
        }
        return out;
    }

    private static List<String> classNames(Class<?> modClass, String prefix) {
        List<String> names = new ArrayList<>();
        Path root = codeSource(modClass);
        try {
            if (Files.isDirectory(root)) {
                try (Stream<Path> files = Files.walk(root.resolve(prefix))) {
                    files.filter(p -> p.toString().endsWith(".class"))
                            .map(p -> root.relativize(p).toString().replace('\\', '/'))
                            .forEach(p -> names.add(toClassName(p)));
                }
            } else {
                try (JarFile jar = new JarFile(root.toFile())) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String entry = e.nextElement().getName();
                        if (entry.startsWith(prefix) && entry.endsWith(".class")) {
                            names.add(toClassName(entry));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        names.sort(null);
        return names;
    }

    private static String toClassName(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('/', '.');
    }
}
