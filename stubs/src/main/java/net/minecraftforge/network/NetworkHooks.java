// Stand-in for Forge's NetworkHooks: only what this mod calls.
package net.minecraftforge.network;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static int nextContainerId;

    private NetworkHooks() {
    }

    /** Opens the provider's menu for the player on the server (the client screen is not drawn). */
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
        extraData.release();
        nextContainerId = nextContainerId % 100 + 1;
        AbstractContainerMenu menu = containerSupplier.m_7208_(nextContainerId, player.m_150109_(), player);
        if (menu != null) {
            player.f_36096_ = menu;
        }
    }
}
