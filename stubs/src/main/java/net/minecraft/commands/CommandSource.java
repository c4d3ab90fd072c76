// Stand-in for Minecraft's CommandSource: only what this mod calls.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

@FunctionalInterface
public interface CommandSource {
    CommandSource f_80164_ = message -> { }; // NULL

    void m_213846_(Component message); // sendSystemMessage

    default boolean m_6999_() { // acceptsSuccess
        return true;
    }

    default boolean m_7028_() { // acceptsFailure
        return true;
    }
}
