/*
 * Registers the menu type for BombaArMenu; its factory is BombaArMenu::new, which must accept the
 * window id, player inventory and packet buffer that IForgeMenuType.create passes to it.
 */
package com.alrero.core.init;

import com.alrero.client.gui.BombaArMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "alrero");

    // O IForgeMenuType permite enviar dados extras via Rede ao abrir o menu
    public static final RegistryObject<MenuType<BombaArMenu>> BOMBA_AR_MENU =
            MENUS.register("bomba_ar_menu", () -> IForgeMenuType.create(BombaArMenu::new));
}
