// Stand-in for Minecraft's DefaultAttributes: only what this mod calls.
// the host from EntityAttributeCreationEvent.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    public static AttributeSupplier m_22297_(EntityType<?> type) { // getSupplier
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier == null && type == EntityType.f_20532_) {
            supplier = Player.m_36340_().m_22265_();
            SUPPLIERS.put(type, supplier);
        }
        return supplier;
    }

    public static boolean m_22301_(EntityType<?> type) { // hasSupplier
        return SUPPLIERS.containsKey(type) || type == EntityType.f_20532_;
    }

    /** Host side: records the supplier an EntityAttributeCreationEvent put for a type. */
    public static void put(EntityType<?> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }
}
