// Stand-in for Minecraft's CommandSourceStack: only what this mod calls.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final CommandSource source;
    private final Vec3 worldPosition;
    private final ServerLevel level;
    private final int permissionLevel;
    private final String textName;
    private final Component displayName;
    private final MinecraftServer server;
    private final Entity entity;

    public CommandSourceStack(CommandSource source, Vec3 worldPosition, ServerLevel level, int permissionLevel, String textName,
            Component displayName, MinecraftServer server, Entity entity) {
        this.source = source;
        this.worldPosition = worldPosition;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.textName = textName;
        this.displayName = displayName;
        this.server = server;
        this.entity = entity;
    }

    public boolean m_6761_(int level) { // hasPermission
        return permissionLevel >= level;
    }

    public boolean hasPermission(int level) {
        return m_6761_(level);
    }

    public String m_81368_() { // getTextName
        return textName;
    }

    public Component m_81357_() { // getDisplayName
        return displayName;
    }

    public Vec3 m_81371_() { // getPosition
        return worldPosition;
    }

    public Vec3 getPosition() {
        return m_81371_();
    }

    public ServerLevel m_81372_() { // getLevel
        return level;
    }

    public ServerLevel getLevel() {
        return m_81372_();
    }

    public MinecraftServer m_81377_() { // getServer
        return server;
    }

    public MinecraftServer getServer() {
        return m_81377_();
    }

    public Entity m_81373_() { // getEntity
        return entity;
    }

    public ServerPlayer m_230896_() { // getPlayer
        return entity instanceof ServerPlayer player ? player : null;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException { // getPlayerOrException
        if (entity instanceof ServerPlayer player) return player;
        throw new CommandSyntaxException(Component.m_237113_("A player is required to run this command here"));
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        return m_81375_();
    }

    /**
     * allowLogging is ignored and no stack is silent here; the game also sends a logged success to
     * operators and skips messages for a silent stack.
     */
    public void m_288197_(Supplier<Component> message, boolean allowLogging) { // sendSuccess
        if (source.m_6999_()) source.m_213846_(message.get());
    }

    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        m_288197_(message, allowLogging);
    }

    public void m_81352_(Component message) { // sendFailure
        if (source.m_7028_()) source.m_213846_(Component.m_237119_().m_7220_(message).m_130940_(ChatFormatting.RED));
    }

    public void sendFailure(Component message) {
        m_81352_(message);
    }
}
