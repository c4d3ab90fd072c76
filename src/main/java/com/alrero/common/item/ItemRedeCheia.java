/*
 * A filled net that stores a captured mob's saved data under the MobCapturado tag. Using it on a
 * block rebuilds that mob beside the clicked face, and the item's display name and tooltip are
 * read from the same tag. On the server, a successful release takes one filled net from a player
 * who passes the player check. That player then gets an empty REDE net carrying the stored
 * DanoRede wear and any Enchantments, unless the wear has reached 5, in which case nothing is
 * returned. The client only reports success, so the entity is created once, on the server.
 */
package com.alrero.common.item;

import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ItemRedeCheia extends Item {

    public ItemRedeCheia(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();

        // Only the server creates the entity and changes the stack; returning success on the
        // client keeps both sides from spawning a copy.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }

        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();
        CompoundTag tag = stack.m_41783_();

        if (tag != null && tag.m_128441_("MobCapturado")) {
            CompoundTag entityData = tag.m_128469_("MobCapturado");

            BlockPos clickPos = context.m_8083_();
            Direction face = context.m_43719_();
            // The mob goes into the block next to the clicked face. For example, clicking the top
            // of a block at (10, 64, 10) gives (10, 65, 10), which is centred below to (10.5, 65,
            // 10.5).
            BlockPos spawnPos = clickPos.m_121945_(face);

            int danoRede = 0;

            if (tag.m_128441_("DanoRede")) {
                danoRede = tag.m_128451_("DanoRede");
            }

            // A missing DanoRede tag counts as 0 wear, and any stored value is capped at 5, the
            // level at which the net is used up.
            danoRede = Math.min(danoRede, 5);

            // The entity is rebuilt from the stored data and moved to the spawn point with its
            // saved rotation. If no entity can be built, the method falls through to PASS and the
            // stack is left untouched.
            Entity entity = EntityType.m_20645_(entityData, level, mobCriado -> {
                mobCriado.m_7678_(
                    spawnPos.m_123341_() + 0.5d,
                    spawnPos.m_123342_(),
                    spawnPos.m_123343_() + 0.5d,
                    mobCriado.m_146908_(),
                    mobCriado.m_146909_()
                );
                return mobCriado;
            });

            if (entity != null) {
                level.m_7967_(entity);
                level.m_5594_(null, spawnPos, SoundEvents.f_11779_, SoundSource.PLAYERS, 1.0F, 1.0F);

                // When there is no player, or the player fails this check, the mob is still
                // released but the filled net is kept and no empty net is handed out.
                if (player != null && !player.m_7500_()) {
                    stack.m_41774_(1);

                    // At wear 5 the filled net is consumed with no empty net given back; a sound
                    // at the player marks the loss.
                    if (danoRede >= 5) {
                        level.m_6263_(
                            null,
                            player.m_20185_(),
                            player.m_20186_(),
                            player.m_20189_(),
                            SoundEvents.f_12018_,
                            SoundSource.PLAYERS,
                            1.0F,
                            1.0F
                        );

                        return InteractionResult.CONSUME;
                    }

                    ItemStack redeVazia = new ItemStack(ModItems.REDE.get());
                    // The empty net inherits the carried wear, so a filled net with DanoRede 3
                    // comes back as an empty net with damage 3.
                    redeVazia.m_41721_(danoRede);

                    // Enchantments copied onto the filled net go back onto the empty net.
                    if (tag.m_128441_("Enchantments")) {
                        redeVazia.m_41784_().m_128365_("Enchantments", tag.m_128423_("Enchantments").m_6426_());
                    }

                    // If taking one emptied the held stack, the empty net goes straight into the
                    // same hand. Otherwise it is offered to the inventory and dropped at the
                    // player when that fails.
                    if (stack.m_41619_()) {
                        player.m_21008_(context.m_43724_(), redeVazia);
                    } else if (!player.m_150109_().m_36054_(redeVazia)) {
                        player.m_36176_(redeVazia, false);
                    }
                }

                return InteractionResult.CONSUME;
            }
        }

        // Reached when no mob is stored or when the stored data produced no entity.
        return InteractionResult.PASS;
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();

        // The name is the translated prefix, a space, then the stored mob type's name. An empty or
        // unrecognised id falls back to the item's normal name.
        if (tag != null && tag.m_128441_("MobCapturado")) {
            CompoundTag entityData = tag.m_128469_("MobCapturado");
            String id = entityData.m_128461_("id");

            if (!id.isEmpty()) {
                Optional<EntityType<?>> type = EntityType.m_20632_(id);

                if (type.isPresent()) {
                    return Component.m_237115_("item.alrero.rede_cheia_prefix")
                        .m_130946_(" ")
                        .m_7220_(type.get().m_20676_());
                }
            }
        }

        return super.m_7626_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);

        CompoundTag tag = stack.m_41783_();

        if (tag != null && tag.m_128441_("DanoRede")) {
            int dano = tag.m_128451_("DanoRede");
            // Remaining uses are 5 minus the wear, so DanoRede 2 shows "3 / 5". The line appears
            // only once the tag exists.
            int usos = 5 - dano;

            tooltip.add(
                Component.m_237110_(
                    "tooltip.alrero.rede_usos",
                    usos,
                    5
                ).m_130940_(ChatFormatting.GRAY)
            );
        }
    }
}
