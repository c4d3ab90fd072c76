// Stand-in for Minecraft's Registry: only what this mod calls.
package net.minecraft.core;

import java.util.Collection;
import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> m_123023_(); // key

    ResourceLocation m_7981_(T value); // getKey

    Optional<ResourceKey<T>> m_7854_(T value); // getResourceKey

    T m_7745_(ResourceLocation name); // get

    T m_6246_(ResourceKey<T> key); // get

    boolean m_7804_(ResourceLocation name); // containsKey

    Set<ResourceLocation> m_6566_(); // keySet

    Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key); // getHolder

    Holder<T> m_263177_(T value); // wrapAsHolder

    /** Stand-in helper: puts a value under a name (what the registry events do in the game). */
    T register(ResourceLocation name, T value);

    /** Stand-in helper: binds the members of a tag, replacing what it had. */
    void bindTag(TagKey<T> tag, Collection<T> members);

    /** Stand-in helper: whether a value is in a tag. */
    boolean isInTag(TagKey<T> tag, T value);

    /** Stand-in helper: the tags a value is in. */
    Set<TagKey<T>> tagsOf(T value);
}
