// Stand-in for Forge's RenderPlayerEvent: only what this mod calls.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Cancelable;

/**
 * Posted around the drawing of a player; cancelling Pre skips it. The renderer is typed as the
 * living renderer of a player model (the game's PlayerRenderer is one).
 */
public class RenderPlayerEvent extends PlayerEvent {
    private final LivingEntityRenderer<Player, PlayerModel<Player>> renderer;
    private final float partialTick;
    private final PoseStack poseStack;
    private final MultiBufferSource multiBufferSource;
    private final int packedLight;

    public RenderPlayerEvent(Player player, LivingEntityRenderer<Player, PlayerModel<Player>> renderer, float partialTick,
                             PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight) {
        super(player);
        this.renderer = renderer;
        this.partialTick = partialTick;
        this.poseStack = poseStack;
        this.multiBufferSource = multiBufferSource;
        this.packedLight = packedLight;
    }

    public LivingEntityRenderer<Player, PlayerModel<Player>> getRenderer() {
        return renderer;
    }

    public float getPartialTick() {
        return partialTick;
    }

    public PoseStack getPoseStack() {
        return poseStack;
    }

    public MultiBufferSource getMultiBufferSource() {
        return multiBufferSource;
    }

    public int getPackedLight() {
        return packedLight;
    }

    @Cancelable
    public static class Pre extends RenderPlayerEvent {
        public Pre(Player player, LivingEntityRenderer<Player, PlayerModel<Player>> renderer, float partialTick,
                   PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight) {
            super(player, renderer, partialTick, poseStack, multiBufferSource, packedLight);
        }
    }

    public static class Post extends RenderPlayerEvent {
        public Post(Player player, LivingEntityRenderer<Player, PlayerModel<Player>> renderer, float partialTick,
                    PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight) {
            super(player, renderer, partialTick, poseStack, multiBufferSource, packedLight);
        }
    }
}
