// Stand-in for Forge's ModLoader: only what this mod calls.
package net.minecraftforge.fml;

import java.io.IOException;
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
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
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
        public final List<Class<?>> subscribers = new ArrayList<>();
        public final Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new LinkedHashMap<>();
        public final SpawnPlacementRegisterEvent spawnPlacements = new SpawnPlacementRegisterEvent();
        public final EntityRenderersEvent.RegisterLayerDefinitions layerDefinitions = new EntityRenderersEvent.RegisterLayerDefinitions();
        public final EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        public final RegisterGuiOverlaysEvent guiOverlays = new RegisterGuiOverlaysEvent();

        LoadedMod(String modId, Object instance, IEventBus modBus) {
            this.modId = modId;
            this.instance = instance;
            this.modBus = modBus;
        }
    }

    /**
     * Loads the mod once per process: its registers are static, so a second call gives back what
     * the first one loaded (on the side it chose).
     */
    public static synchronized LoadedMod load(Class<?> modClass, Dist dist) {
        LoadedMod previous = LOADED.get(modClass);
        if (previous != null) {
            return previous;
        }
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null) {
            throw new IllegalArgumentException(modClass + " has no @Mod annotation");
        }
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
        for (Class<?> subscriber : findSubscribers(modClass, mod.value(), dist)) {
            Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            annotation.bus().bus().get().register(subscriber);
            loaded.subscribers.add(subscriber);
        }
        RegisterEvent.postAll(modBus);
        modBus.post(new EntityAttributeCreationEvent(loaded.attributes));
        modBus.post(loaded.spawnPlacements);
        modBus.post(new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) {
            modBus.post(new FMLClientSetupEvent());
            modBus.post(loaded.layerDefinitions);
            modBus.post(loaded.renderers);
            modBus.post(loaded.guiOverlays);
        }
        LOADED.put(modClass, loaded);
        return loaded;
    }

    /**
     * The host's part of a server start: the command tree is built (RegisterCommandsEvent), then
     * ServerStartingEvent is posted, both on the FORGE bus.
     */
    public static void serverStarting(CommandDispatcher<CommandSourceStack> dispatcher, MinecraftServer server) {
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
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
        Path root;
        try {
            root = Paths.get(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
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
