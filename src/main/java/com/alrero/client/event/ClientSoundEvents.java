package com.alrero.client.event;

import com.alrero.common.item.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.client.sounds.WeighedSoundEvents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

@Mod.EventBusSubscriber(modid = "alrero", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientSoundEvents {

    /**
     * Wraps every sound except music, records and tickable ones. The wrapper is not a
     * TickableSoundInstance, so wrapping a tickable sound would hide that type. A sound already
     * wrapped passes through; wrapping it twice would stack the multipliers, giving 0.25 volume
     * and 0.16 pitch.
     */
    @SubscribeEvent
    public static void onPlaySound(PlaySoundEvent event) {
        SoundInstance originalSound = event.getSound();
        if (originalSound == null) return;

        // Evita processar o próprio som que já foi substituído
        if (originalSound instanceof MuffledSoundInstance) return;

        // Ignora sons tickáveis
        if (originalSound instanceof TickableSoundInstance) return;

        // Ignora músicas e discos
        if (originalSound.m_8070_() == SoundSource.MUSIC || originalSound.m_8070_() == SoundSource.RECORDS) return;

        // Altera dinamicamente qualquer instância de som no mundo
        event.setSound(new MuffledSoundInstance(originalSound));
    }


    /**
     * Returns false when there is no player. An empty head slot never muffles; only TAMPOES_OUVIDO
     * and the two ESCAFANDRO helmets do.
     */
    private static boolean isWearingMuffledHeadgear() {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player != null) {
            ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);

            // Tampões de ouvido ou qualquer variação do escafandro abafam o som
            return !headStack.m_41619_() && (headStack.m_150930_(ModItems.TAMPOES_OUVIDO.get()) ||
                    headStack.m_150930_(ModItems.ESCAFANDRO_HELMET.get()) ||
                    headStack.m_150930_(ModItems.ESCAFANDRO_HELMET_LIGHT.get()));
        }
        return false;
    }

    /**
     * Wrapper customizado para alterar as propriedades do som original em tempo real
     */
    private static class MuffledSoundInstance implements SoundInstance {
        /**
         * Every property except volume and pitch is delegated unchanged.
         */
        protected final SoundInstance original;

        public MuffledSoundInstance(SoundInstance original) {
            this.original = original;
        }

        @Override
        public ResourceLocation m_7904_() {
            return this.original.m_7904_();
        }

        @Override
        @Nullable
        public WeighedSoundEvents m_6775_(SoundManager soundManager) {
            return this.original.m_6775_(soundManager);
        }

        @Override
        public Sound m_5891_() {
            return this.original.m_5891_();
        }

        @Override
        public SoundSource m_8070_() {
            return this.original.m_8070_();
        }

        @Override
        public boolean m_7775_() {
            return this.original.m_7775_();
        }

        @Override
        public boolean m_7796_() {
            return this.original.m_7796_();
        }

        @Override
        public int m_7766_() {
            return this.original.m_7766_();
        }

        /**
         * Realiza o abafamento lendo a referência do headgear a cada chamada de frame do áudio.
         */
        @Override
        public float m_7769_() {
            // Headgear is checked on each call, not when the sound is wrapped, so the result
            // follows what is worn at that moment; for example, volume 0.8 becomes 0.4.
            if (isWearingMuffledHeadgear()) {
                // Reduz o volume pela metade para simular estar dentro do escafandro/usando tampões
                return this.original.m_7769_() * 0.5f;
            }
            return this.original.m_7769_();
        }

        /**
         * Abaixa o tom do som enquanto o jogador usa os equipamentos.
         */
        @Override
        public float m_7783_() {
            // For example, pitch 1.0 becomes 0.4; this applies together with the volume cut.
            if (isWearingMuffledHeadgear()) {
                // Reduz o tom para simular estar dentro do escafandro/usando tampões
                return this.original.m_7783_() * 0.4f;
            }
            return this.original.m_7783_();
        }

        @Override
        public double m_7772_() {
            return this.original.m_7772_();
        }

        @Override
        public double m_7780_() {
            return this.original.m_7780_();
        }

        @Override
        public double m_7778_() {
            return this.original.m_7778_();
        }

        @Override
        public SoundInstance.Attenuation m_7438_() {
            return this.original.m_7438_();
        }
    }
}
