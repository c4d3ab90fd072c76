package com.alrero.common.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alrero.GameTestBase;
import com.alrero.common.entity.EntityCanibal;
import com.alrero.common.entity.ModEntities;
import com.alrero.common.registry.ModEffects;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** G19: the cure turns a cannibal into a villager when its countdown ends. */
class CuraCanibalismoEffectTest extends GameTestBase {

    private String received() {
        return player.receivedForStandIn().stream().map(Component::getString).collect(Collectors.joining("\n"));
    }

    @Test
    void cureCountsDownAndTurnsTheCannibalIntoAVillager() {
        EntityCanibal canibal = ModEntities.CANIBAL.get().m_20615_(level);
        canibal.m_6034_(player.m_20185_() + 30, player.m_20186_(), player.m_20189_());
        canibal.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42398_));
        level.m_7967_(canibal);
        canibal.m_7292_(new MobEffectInstance(ModEffects.CURA_CANIBALISMO.get(), 20));
        tick(1);
        assertTrue(received().contains("message.alrero.cannibalism_curing"));
        tick(398);
        assertTrue(canibal.getPersistentData().m_128441_("tempo_cura_canibal"));
        assertFalse(canibal.m_213877_());
        tick(2);
        assertTrue(canibal.m_213877_());
        List<Entity> all = new ArrayList<>();
        level.m_8583_().forEach(all::add);
        assertEquals(1, all.stream().filter(e -> e instanceof Villager).count());
        assertTrue(all.stream().anyMatch(e -> e instanceof ItemEntity item && item.m_32055_().m_150930_(Items.f_42398_)));
    }
}
