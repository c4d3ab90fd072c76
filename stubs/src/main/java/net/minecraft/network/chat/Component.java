// Stand-in for Minecraft's Component: only what this mod calls.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;
import java.util.List;

public interface Component extends Message {
    /** The plain text: literal text, or the key of a translatable part (no language files here), and the siblings. */
    @Override
    String getString();

    Style m_7383_(); // getStyle

    List<Component> m_7360_(); // getSiblings

    MutableComponent m_6881_(); // copy

    static MutableComponent m_237113_(String text) { // literal
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent literal(String text) {
        return m_237113_(text);
    }

    static MutableComponent m_237115_(String key) { // translatable
        return new MutableComponent(null, key, new Object[0]);
    }

    static MutableComponent translatable(String key) {
        return m_237115_(key);
    }

    static MutableComponent m_237110_(String key, Object... args) { // translatable
        return new MutableComponent(null, key, args);
    }

    static MutableComponent m_237119_() { // empty
        return new MutableComponent("", null, new Object[0]);
    }
}
