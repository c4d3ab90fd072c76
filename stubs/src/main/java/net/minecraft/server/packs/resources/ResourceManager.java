// Stand-in for Minecraft's ResourceManager: only what the stand-in host reads.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

/** The files of the packs, by id ("namespace:path/file.json"). */
public interface ResourceManager {
    /** Every file under {@code <namespace>/<path>/} whose id passes the filter. */
    Map<ResourceLocation, Resource> m_214159_(String path, Predicate<ResourceLocation> filter); // listResources

    /**
     * Stand-in: the packs are the class path entries (the mod's own files among them); {@code root}
     * is "data" for the server's data, "assets" for the client's resources.
     */
    static ResourceManager classPath(String root) {
        return (path, filter) -> {
            Map<ResourceLocation, Resource> found = new TreeMap<>();
            try {
                Enumeration<URL> roots = ResourceManager.class.getClassLoader().getResources(root);
                while (roots.hasMoreElements()) {
                    URL url = roots.nextElement();
                    if (url.getProtocol().equals("jar")) {
                        JarURLConnection connection = (JarURLConnection) url.openConnection();
                        URL jarUrl = connection.getJarFileURL();
                        try (JarFile jar = new JarFile(Paths.get(jarUrl.toURI()).toFile())) {
                            for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                                String name = e.nextElement().getName();
                                if (name.startsWith(root + "/") && !name.endsWith("/")) {
                                    add(found, root, name.substring(root.length() + 1), path, filter, new URL("jar:" + jarUrl + "!/" + name));
                                }
                            }
                        }
                    } else if (url.getProtocol().equals("file")) {
                        Path dir = Paths.get(url.toURI());
                        try (Stream<Path> files = Files.walk(dir)) {
                            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                                add(found, root, dir.relativize(file).toString().replace('\\', '/'), path, filter, file.toUri().toURL());
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (URISyntaxException e) {
                throw new IllegalStateException(e);
            }
            return found;
        };
    }

    private static void add(Map<ResourceLocation, Resource> found, String root, String relative, String path,
            Predicate<ResourceLocation> filter, URL url) {
        int slash = relative.indexOf('/');
        if (slash < 0 || !relative.startsWith(path + "/", slash + 1)) {
            return;
        }
        ResourceLocation id;
        try {
            id = new ResourceLocation(relative.substring(0, slash), relative.substring(slash + 1));
        } catch (IllegalArgumentException e) {
            return; // not a valid id: the game skips it too
        }
        if (filter.test(id)) {
            // The first class path entry to supply an id keeps it; in Minecraft a pack higher in
            // the stack overrides the same id from lower packs.
            found.putIfAbsent(id, new Resource(url));
        }
    }
}
