// Stand-in for Forge's NetworkHooks: only what this mod calls.
package net.minecraftforge.network;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class NetworkHooks {
    private static int nextContainerId;

    private NetworkHooks() {
    }

    /** Opens the provider's menu for the player on the server, and the screen on this process's client. */
    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier) {
        openScreen(player, containerSupplier, buf -> { });
    }

    /** As above; the block position is the extra data the client's menu factory would read. */
    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) {
        openScreen(player, containerSupplier, buf -> buf.m_130064_(pos));
    }

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
        FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(extraData);
        nextContainerId = nextContainerId % 100 + 1;
        AbstractContainerMenu menu = containerSupplier.m_7208_(nextContainerId, player.m_150109_(), player);
        if (menu != null) {
            player.f_36096_ = menu;
            openOnClient(menu.m_6772_(), nextContainerId, containerSupplier.m_5446_(), extraData);
            player.initMenu(menu);
        }
        extraData.release();
    }

    /**
     * The client's part of the open-screen message, when this process runs a client with a player:
     * the menu type makes the client's menu from the extra data, and the screen registered for
     * that type opens with it.
     */
    private static <T extends AbstractContainerMenu> void openOnClient(MenuType<T> type, int id, Component title, FriendlyByteBuf extraData) {
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        MenuScreens.ScreenConstructor<T, ?> constructor = MenuScreens.m_96199_(type);
        if (FMLEnvironment.dist != Dist.CLIENT || player == null || constructor == null) {
            return;
        }
        T menu = type.create(id, player.m_150109_(), extraData);
        Screen screen = constructor.m_96214_(menu, player.m_150109_(), title);
        player.f_36096_ = menu;
        minecraft.m_91152_(screen);
    }
}
