/*
 * Tests that the host loads the mod on both sides. The server test checks that each deferred
 * register is non-empty and maps both ways in its Forge registry. It also checks that every entity
 * type can be created in the level, with default attributes for the living ones. Further checks
 * cover a brewing recipe, the sea biome, the mod's commands, and whether server-start subscribers
 * run again when the server start is fired. The client test loads the mod for the client side and
 * checks that renderers, a GUI overlay, a menu screen and an item property are registered.
 */
package com.alrero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.alrero.common.entity.EntityCanibal;
import com.alrero.common.entity.ModEntities;
import com.alrero.common.item.ModItems;
import com.alrero.common.registry.ModEffects;
import com.alrero.common.registry.ModPotions;
import com.alrero.core.init.ModBlocks;
import com.alrero.core.init.ModMenuTypes;
import com.alrero.core.init.ModSounds;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.tree.CommandNode;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

/** The host loads the mod and starts it as a dedicated server. */
class ModLoadTest extends GameTestBase {

    /**
     * Checks the mapping both ways: the id looked up in the registry must give the registered
     * object, and the object looked up must give the id back. An empty register fails first, with
     * the registry's name as the message, so the loop cannot pass with nothing to check.
     */
    private static <T> void assertRegistered(DeferredRegister<T> register, IForgeRegistry<? super T> registry) {
        assertFalse(register.getEntries().isEmpty(), registry.getName());
        for (RegistryObject<T> entry : register.getEntries()) {
            assertEquals(entry.get(), registry.getValue(entry.getId()), entry.getId().toString());
            assertEquals(entry.getId(), registry.getKey(entry.get()));
        }
    }

    @Test
    void modLoadsAndTheServerStarts() {
        assertRegistered(ModBlocks.BLOCKS, ForgeRegistries.BLOCKS);
        assertRegistered(ModItems.ITEMS, ForgeRegistries.ITEMS);
        assertRegistered(ModEntities.ENTITIES, ForgeRegistries.ENTITY_TYPES);
        assertRegistered(ModEffects.EFFECTS, ForgeRegistries.MOB_EFFECTS);
        assertRegistered(ModPotions.POTIONS, ForgeRegistries.POTIONS);
        assertRegistered(ModSounds.SOUNDS, ForgeRegistries.SOUND_EVENTS);

        // Counts the living entities among the created ones; each must have default attributes,
        // and more than 15 must exist, so the loop cannot pass by creating only non-living
        // entities.
        int living = 0;
        for (RegistryObject<EntityType<?>> entry : ModEntities.ENTITIES.getEntries()) {
            // Each entity type must create a non-null entity in the level; the entity id is the
            // failure message.
            Entity entity = entry.get().m_20615_(level);
            assertNotNull(entity, entry.getId().toString());
            if (entity instanceof LivingEntity) {
                living++;
                assertTrue(DefaultAttributes.m_22301_(entry.get()), "attributes of " + entry.getId());
            }
        }
        assertTrue(living > 15);

        ItemStack awkward = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43602_);
        // An awkward potion brewed with LAGRIMA_SEREIA_FELIZ must give GRACA_SEREIA_POTION, so the
        // brewing recipe is known to Forge's brewing registry.
        ItemStack brewed = BrewingRecipeRegistry.getOutput(awkward, new ItemStack(ModItems.LAGRIMA_SEREIA_FELIZ.get()));
        assertEquals(ModPotions.GRACA_SEREIA_POTION.get(), PotionUtils.m_43579_(brewed));

        // The biome that MarDasSereiasRegion adds for warm and hot oceans must be among the
        // overworld biome points the server gathered, matched by its id.
        assertTrue(server.overworldBiomesForStandIn().stream()
                .anyMatch(p -> p.getSecond().m_135782_().equals(new ResourceLocation("alrero", "mar_das_sereias"))));
        // The player joined by GameTestBase must already be in the level.
        assertTrue(level.m_6907_().contains(player));

        // Only the root's direct children are read, so this checks top-level command names; the
        // full set is printed on failure.
        Set<String> commands = server.m_129892_().m_82094_().getRoot().getChildren().stream()
                .map(CommandNode::getName).collect(Collectors.toSet());
        assertTrue(commands.containsAll(List.of("checarefeitos", "sereia", "rutia", "lula", "resetrutia", "resetozgum",
                "addcarne", "setcarne", "delcarne", "passdays", "passardias", "spawnrangi", "spawnanela", "sustoon",
                "sustooff", "canibalon", "canibaloff", "guion", "guioff", "villagesonforest", "limparmato")), commands.toString());

        // The FORGE-bus subscribers hear the server start again.
        EntityCanibal.inteligenciaLigada = false;
        // The flag is cleared first, so the assertion proves this second server start set it, not
        // an earlier one; a fresh dispatcher is passed in.
        ModLoader.serverStarting(new CommandDispatcher<CommandSourceStack>(), server);
        assertTrue(EntityCanibal.inteligenciaLigada);
    }

    @Test
    void clientSideBuildsEveryRenderer() {
        // Loads the mod again, this time as the client, where renderers, screens and item
        // properties are set up.
        ModLoader.LoadedMod loaded = ModLoader.load(AlreRo.class, Dist.CLIENT);
        Map<EntityType<?>, ?> built = loaded.entityRenderers;
        // Each entity type needs a built renderer, named by its id when missing.
        for (RegistryObject<EntityType<?>> entry : ModEntities.ENTITIES.getEntries()) {
            assertNotNull(built.get(entry.get()), "renderer of " + entry.getId());
        }
        // The counts of registered and built block entity renderers must match, and the built list
        // must not be empty, so two empty lists do not pass.
        assertEquals(loaded.renderers.getBlockEntityRenderers().size(), loaded.blockEntityRenderers.size());
        assertFalse(loaded.blockEntityRenderers.isEmpty());
        assertFalse(loaded.guiOverlays.getRegistrations().isEmpty());
        // The menu type must have a screen, and the tank must have an alrero:stage item property.
        assertNotNull(MenuScreens.m_96199_(ModMenuTypes.BOMBA_AR_MENU.get()));
        assertNotNull(ItemProperties.m_117829_(ModItems.TANQUE_OXIGENIO.get(), new ResourceLocation("alrero", "stage")));
    }
}
