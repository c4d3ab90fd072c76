// Stand-in for Minecraft's ArmorItem: only what this mod calls.
package net.minecraft.world.item;

import java.util.EnumMap;
import java.util.UUID;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ArmorItem extends Item implements Equipable {
    private static final EnumMap<Type, UUID> f_265987_ = new EnumMap<>(Type.class); // ARMOR_MODIFIER_UUID_PER_TYPE

    static {
        f_265987_.put(Type.BOOTS, UUID.fromString("3f0e6f3a-41d2-4c7b-8a11-5b0c2e9d7a01"));
        f_265987_.put(Type.LEGGINGS, UUID.fromString("3f0e6f3a-41d2-4c7b-8a11-5b0c2e9d7a02"));
        f_265987_.put(Type.CHESTPLATE, UUID.fromString("3f0e6f3a-41d2-4c7b-8a11-5b0c2e9d7a03"));
        f_265987_.put(Type.HELMET, UUID.fromString("3f0e6f3a-41d2-4c7b-8a11-5b0c2e9d7a04"));
    }

    protected final Type f_265916_; // type
    private final int f_40350_; // defense
    private final float f_40351_; // toughness
    protected final float f_40352_; // knockbackResistance
    protected final ArmorMaterial f_40353_; // material
    private final Multimap<Attribute, AttributeModifier> f_40354_; // defaultModifiers

    /**
     * Unlike Minecraft's ArmorItem, this constructor registers no dispenser behaviour, so a
     * dispenser will not equip this armor onto a nearby entity in this stub.
     */
    public ArmorItem(ArmorMaterial material, Type type, Item.Properties properties) {
        super(properties.m_41499_(material.m_266425_(type)));
        this.f_40353_ = material;
        this.f_265916_ = type;
        this.f_40350_ = material.m_7366_(type);
        this.f_40351_ = material.m_6651_();
        this.f_40352_ = material.m_6649_();
        UUID uuid = f_265987_.get(type);
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        // Only the armor modifier and, when positive, the knockback-resistance modifier are built
        // here. Minecraft also adds an armor toughness modifier from the material's toughness, so
        // toughness has no attribute effect in this stub.
        builder.put(Attributes.f_22284_, new AttributeModifier(uuid, "Armor modifier", this.f_40350_, AttributeModifier.Operation.ADDITION));
        if (this.f_40352_ > 0.0F) {
            builder.put(Attributes.f_22278_, new AttributeModifier(uuid, "Armor knockback resistance", this.f_40352_, AttributeModifier.Operation.ADDITION));
        }
        this.f_40354_ = builder.build();
    }

    public Type m_266204_() { // getType
        return this.f_265916_;
    }

    public ArmorMaterial m_40401_() { // getMaterial
        return this.f_40353_;
    }

    public int m_40404_() { // getDefense
        return this.f_40350_;
    }

    public float m_40405_() { // getToughness
        return this.f_40351_;
    }

    @Override
    public EquipmentSlot m_40402_() {
        return this.f_265916_.m_266308_();
    }

    @Override
    public int m_6473_() {
        return this.f_40353_.m_6646_();
    }

    @Override
    public boolean m_6832_(ItemStack toRepair, ItemStack repair) {
        return this.f_40353_.m_6230_().test(repair) || super.m_6832_(toRepair, repair);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == this.f_265916_.m_266308_() ? this.f_40354_ : super.m_7167_(slot);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return this.m_269277_(this, level, player, hand);
    }

    @Override
    public EquipmentSlot getEquipmentSlot(ItemStack stack) {
        return this.f_265916_.m_266308_();
    }

    public enum Type {
        HELMET(EquipmentSlot.HEAD, "helmet"),
        CHESTPLATE(EquipmentSlot.CHEST, "chestplate"),
        LEGGINGS(EquipmentSlot.LEGS, "leggings"),
        BOOTS(EquipmentSlot.FEET, "boots");

        private final EquipmentSlot slot;
        private final String name;

        Type(EquipmentSlot slot, String name) {
            this.slot = slot;
            this.name = name;
        }

        public EquipmentSlot m_266308_() { // getSlot
            return this.slot;
        }

        public String m_266355_() { // getName
            return this.name;
        }
    }
}
