/*
 * Implements a net used on a living entity to capture small aquatic mobs. On the server it rejects
 * targets that are not aquatic or are `Drowned`, then targets that are too large, then rolls a
 * capture chance. A failed roll costs one durability. A success builds a `REDE_CHEIA` stack that
 * carries the target's saved data, type id, carried-over damage, enchantments and custom name. It
 * then removes the target and puts the full net in the player's hand. Rejection messages are
 * limited per player by timestamps stored in the player's persistent data.
 */
package com.alrero.common.item;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;

public class ItemRede extends Item {
    public ItemRede(Properties properties) {
        super(properties);
    }

    @Override
    public net.minecraft.world.InteractionResult m_6880_(net.minecraft.world.item.ItemStack stack, net.minecraft.world.entity.player.Player player, net.minecraft.world.entity.LivingEntity target, net.minecraft.world.InteractionHand hand) {
        // All work happens on the server; the cast on the following lines relies on this early
        // client return.
        if (player.m_9236_().f_46443_) return net.minecraft.world.InteractionResult.CONSUME;

        ServerLevel level = (ServerLevel) player.m_9236_();
        long gameTime = level.m_46467_();

        // 1. CHECK: Is it an aquatic mob?
        // Aquatic: WaterAnimal, Fish, Guardian, Axolotl, Turtle, Frog
        // Monstruous Humanoid: Drowned (not aquatic for the net)
        boolean isAquaticoValido = (target instanceof net.minecraft.world.entity.animal.WaterAnimal) || 
                                   (target instanceof net.minecraft.world.entity.animal.AbstractFish) || 
                                   (target instanceof net.minecraft.world.entity.monster.Guardian) || 
                                   (target instanceof net.minecraft.world.entity.animal.axolotl.Axolotl) || 
                                   (target instanceof net.minecraft.world.entity.animal.Turtle) ||
                                   (target instanceof net.minecraft.world.entity.animal.frog.Frog);
        
        boolean isMonstroHumanoide = target instanceof net.minecraft.world.entity.monster.Drowned;

        // Either a type outside the list or a `Drowned` rejects the target before any size or
        // durability logic runs.
        if (!isAquaticoValido || isMonstroHumanoide) {
            // The message is shown only after 60 ticks have passed since the last one: after a
            // message at game time 1000, the next shows at 1061 or later. The sound below plays on
            // every attempt.
            if (player.getPersistentData().m_128454_("lastRedeWaterMsg") < gameTime - 60) {
                player.m_5661_(net.minecraft.network.chat.Component.m_237115_("message.alrero.rede_apenas_aquaticos"), true);
                player.getPersistentData().m_128356_("lastRedeWaterMsg", gameTime);
            }
            level.m_5594_(null, player.m_20183_(), net.minecraft.sounds.SoundEvents.f_11678_, net.minecraft.sounds.SoundSource.PLAYERS, 0.5F, 1.8F);
            // Returns `SUCCESS` even on rejection, so the interaction is consumed without costing
            // durability.
            return net.minecraft.world.InteractionResult.SUCCESS;
        }

        // 2. SIZE AND VOLUME CHECK
        float largura = target.m_20205_();
        float altura = target.m_20206_();
        // The bounding-box product drives both size checks: 0.5 × 0.3 = 0.15 passes, while 1.0 ×
        // 1.6 = 1.6 exceeds 1.5.
        float areaTotal = largura * altura;

        // Multipart and Bosses check
        boolean isMultipart = target.isMultipartEntity() || (target.getParts() != null && target.getParts().length > 0);
        
        // Adults and large mobs
        // Adult turtles count as too large
        boolean isTartarugaAdulta = target instanceof net.minecraft.world.entity.animal.Turtle t && !t.m_6162_();
        
        // Listed types are rejected whatever their size; `Guardian` also appears in the aquatic
        // list, so guardians always end up here.
        boolean eMuitoGrande = areaTotal > 1.5F || isMultipart || 
                               target instanceof com.alrero.common.entity.EntityLulaGigante ||
                               target instanceof com.alrero.common.entity.EntityTubaraoAzul ||
                               target instanceof net.minecraft.world.entity.animal.Dolphin ||
                               target instanceof net.minecraft.world.entity.animal.Squid ||
                               target instanceof net.minecraft.world.entity.monster.Guardian ||
                               isTartarugaAdulta;

        if (eMuitoGrande) {
            if (player.getPersistentData().m_128454_("lastRedeSizeMsg") < gameTime - 60) {
                player.m_5661_(net.minecraft.network.chat.Component.m_237115_("message.alrero.rede_muito_pequena"), true);
                player.getPersistentData().m_128356_("lastRedeSizeMsg", gameTime);
            }
            level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123762_, target.m_20185_(), target.m_20186_() + altura * 0.5, target.m_20189_(), 10, 0.2, 0.2, 0.2, 0.05);
            level.m_5594_(null, player.m_20183_(), net.minecraft.sounds.SoundEvents.f_12033_, net.minecraft.sounds.SoundSource.PLAYERS, 0.8F, 1.2F);
            return net.minecraft.world.InteractionResult.SUCCESS;
        }

        // 3. CAPTURE
        // Area up to 1.1: 40% chance, otherwise 20%
        double chanceSucesso = (areaTotal <= 1.1F) ? 0.4 : 0.2; 

        // The roll uses the player's random source, and `<=` includes the boundary value.
        boolean capturaSucesso = player.m_217043_().m_188500_() <= chanceSucesso;

        if (!capturaSucesso) {
            // A failure costs one durability; if that breaks the net, the callback runs `m_21190_`
            // for the hand used.
            stack.m_41622_(1, player, (p) -> p.m_21190_(hand));
            
            // Failure effect: particles + sound
            level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123759_, target.m_20185_(), target.m_20186_() + altura * 0.5, target.m_20189_(), 5, 0.1, 0.1, 0.1, 0.02);
            level.m_5594_(null, player.m_20183_(), net.minecraft.sounds.SoundEvents.f_11939_, net.minecraft.sounds.SoundSource.PLAYERS, 0.5F, 1.5F);
            return net.minecraft.world.InteractionResult.SUCCESS;
        }

        // SUCCESSFUL CAPTURE! 
        net.minecraft.world.item.ItemStack redeCheia = new net.minecraft.world.item.ItemStack(ModItems.REDE_CHEIA.get());
        
        int danoAtual = stack.m_41773_();
        // A success also counts as a use, capped at the maximum: damage 9 of 10 stores 10, and
        // damage 10 of 10 stays 10. The value lives only in the "DanoRede" tag, because the old
        // stack leaves the hand below.
        int danoRede = Math.min(danoAtual + 1, stack.m_41776_());
        redeCheia.m_41784_().m_128405_("DanoRede", danoRede);

        // Enchantments
        if (stack.m_41793_()) {
            // The enchantment list is stored under "Enchantments" on the full net's tag.
            redeCheia.m_41784_().m_128365_("Enchantments", stack.m_41785_().m_6426_());
        }

        // Saves target entity NBT
        net.minecraft.nbt.CompoundTag entityData = new net.minecraft.nbt.CompoundTag();
        net.minecraft.resources.ResourceLocation idMob = net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.getKey(target.m_6095_());
        // The registry key of the target's type is stored as "id" when one exists, next to the
        // data the entity writes itself.
        if (idMob != null) entityData.m_128359_("id", idMob.toString());
        target.m_20240_(entityData); 
        redeCheia.m_41784_().m_128365_("MobCapturado", entityData);

        if (target.m_8077_()) {
            // A custom name on the mob becomes the display name of the full net.
            redeCheia.m_41714_(target.m_7770_());
        }

        // The target's data is saved above before it is removed here, so the captured tag holds
        // its state at capture time.
        target.m_146870_();
        // Replaces the original net in hand
        player.m_21008_(hand, redeCheia);

        // The capture sound plays only on success; the other branches use their own sounds.
        level.m_5594_(null, player.m_20183_(), net.minecraft.sounds.SoundEvents.f_11782_, net.minecraft.sounds.SoundSource.PLAYERS, 1.0F, 1.0F);

        return net.minecraft.world.InteractionResult.SUCCESS;
    }

    @Override
    public void m_7373_(net.minecraft.world.item.ItemStack stack, @org.jetbrains.annotations.Nullable net.minecraft.world.level.Level level, List<net.minecraft.network.chat.Component> tooltip, net.minecraft.world.item.TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // Remaining uses are the maximum minus the current damage: a maximum of 20 with damage 5
        // shows 15 out of 20.
        int usos = stack.m_41776_() - stack.m_41773_();
        tooltip.add(net.minecraft.network.chat.Component.m_237110_("tooltip.alrero.rede_usos", usos, stack.m_41776_()).m_130940_(net.minecraft.ChatFormatting.GRAY));
    }
}
