// Stand-in for Minecraft's ResourceLocation: only what this mod calls.
package net.minecraft.resources;

import com.mojang.serialization.Codec;

public class ResourceLocation implements Comparable<ResourceLocation> {
    /**
     * Maps through the constructor, so an invalid string throws IllegalArgumentException;
     * Minecraft's codec parses with comapFlatMap and gives a DataResult error instead.
     */
    public static final Codec<ResourceLocation> f_135803_ = Codec.STRING.xmap(ResourceLocation::new, ResourceLocation::toString); // CODEC

    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        // Invalid characters throw IllegalArgumentException here, where Minecraft throws its
        // ResourceLocationException; tryParse below catches the former and returns null.
        if (!isValidNamespace(namespace)) throw new IllegalArgumentException("Non [a-z0-9_.-] character in namespace of location: " + namespace + ":" + path);
        if (!isValidPath(path)) throw new IllegalArgumentException("Non [a-z0-9/._-] character in path of location: " + namespace + ":" + path);
        this.namespace = namespace;
        this.path = path;
    }

    public ResourceLocation(String location) {
        this(split(location)[0], split(location)[1]);
    }

    private static String[] split(String location) {
        int i = location.indexOf(':');
        if (i < 0) return new String[] {"minecraft", location};
        return new String[] {i == 0 ? "minecraft" : location.substring(0, i), location.substring(i + 1)};
    }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    public static ResourceLocation m_135820_(String location) { // tryParse
        try {
            return new ResourceLocation(location);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static boolean isValidNamespace(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!(c == '_' || c == '-' || c == '.' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9'))) return false;
        }
        return true;
    }

    private static boolean isValidPath(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!(c == '_' || c == '-' || c == '.' || c == '/' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9'))) return false;
        }
        return true;
    }

    public String m_135815_() { // getPath
        return path;
    }

    public String m_135827_() { // getNamespace
        return namespace;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ResourceLocation r)) return false;
        return namespace.equals(r.namespace) && path.equals(r.path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public int compareTo(ResourceLocation o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
