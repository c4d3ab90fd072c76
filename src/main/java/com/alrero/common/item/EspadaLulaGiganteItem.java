package com.alrero.common.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class EspadaLulaGiganteItem extends SwordItem {

    public EspadaLulaGiganteItem(Properties properties) {
        // Usa exatamente o mesmo tier da Espada de Ferro (IRON)
        // Responsável por dar os 6.0 de dano e a velocidade de ataque
        super(Tiers.IRON, 3, -2.4F, properties);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Rotação dinâmica do ataque
        float yRot = attacker.m_146908_();
        // The direction comes from the attacker's yaw in radians. Yaw 0 gives (0, -1) and yaw 90
        // gives (1, 0).
        double ratioX = Mth.m_14031_(yRot * ((float) Math.PI / 180F));
        double ratioZ = -Mth.m_14089_(yRot * ((float) Math.PI / 180F));

        // Ajuste de ambiente (se estiver na água, empurra menos)
        boolean estaNaAgua = target.m_20069_() || attacker.m_20069_();
        // If either side is in water, the strength is 0.7 instead of 1.8.
        double forcaRecuo = estaNaAgua ? 0.7D : 1.8D;

        // O comando m_147240_ eleva o alvo no ar, permitindo o efeito aéreo
        target.m_147240_(forcaRecuo, ratioX, ratioZ);

        // The extra knockback is applied on every hit, before super runs, whatever super returns.
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        tooltipComponents.add(Component.m_237115_("tooltip.alrero.espada_lula_gigante").m_130940_(ChatFormatting.BLUE));
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
    }
}
