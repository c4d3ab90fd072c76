// Stand-in for Minecraft's AttributeInstance: only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final Set<UUID> permanent = new LinkedHashSet<>();
    private final Consumer<AttributeInstance> onDirty;
    private double baseValue;

    public AttributeInstance(Attribute attribute, Consumer<AttributeInstance> onDirty) {
        this.attribute = attribute;
        this.onDirty = onDirty;
        this.baseValue = attribute.m_22082_();
    }

    public Attribute m_22099_() { // getAttribute
        return this.attribute;
    }

    public double m_22115_() { // getBaseValue
        return this.baseValue;
    }

    public void m_22100_(double value) { // setBaseValue
        if (value != this.baseValue) {
            this.baseValue = value;
            this.onDirty.accept(this);
        }
    }

    /**
     * Returns a changeable copy in this stub, unlike Minecraft, which returns an immutable set.
     */
    public Set<AttributeModifier> m_22122_() { // getModifiers
        return new LinkedHashSet<>(this.modifiers.values());
    }

    public AttributeModifier m_22111_(UUID id) { // getModifier
        return this.modifiers.get(id);
    }

    public boolean m_22109_(AttributeModifier modifier) { // hasModifier
        return this.modifiers.containsKey(modifier.m_22209_());
    }

    public void m_22118_(AttributeModifier modifier) { // addTransientModifier
        if (this.modifiers.putIfAbsent(modifier.m_22209_(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        this.onDirty.accept(this);
    }

    public void m_22125_(AttributeModifier modifier) { // addPermanentModifier
        this.m_22118_(modifier);
        this.permanent.add(modifier.m_22209_());
    }

    public void m_22130_(AttributeModifier modifier) { // removeModifier
        this.m_22120_(modifier.m_22209_());
    }

    public void m_22120_(UUID id) { // removeModifier
        if (this.modifiers.remove(id) != null) {
            this.permanent.remove(id);
            this.onDirty.accept(this);
        }
    }

    public boolean m_22127_(UUID id) { // removePermanentModifier
        if (this.permanent.remove(id)) {
            this.modifiers.remove(id);
            this.onDirty.accept(this);
            return true;
        }
        return false;
    }

    public void m_22132_() { // removeModifiers
        for (UUID id : new java.util.ArrayList<>(this.modifiers.keySet())) {
            this.m_22120_(id);
        }
    }

    public Collection<AttributeModifier> m_22157_() { // getPermanentModifiers (stand-in helper)
        java.util.List<AttributeModifier> list = new java.util.ArrayList<>();
        for (UUID id : this.permanent) {
            list.add(this.modifiers.get(id));
        }
        return list;
    }

    /**
     * Recomputed on each call in this stub, unlike Minecraft, which caches the value until a
     * change marks it dirty.
     */
    public double m_22135_() { // getValue
        double base = this.baseValue;
        for (AttributeModifier m : this.modifiers.values()) {
            if (m.m_22217_() == AttributeModifier.Operation.ADDITION) {
                base += m.m_22218_();
            }
        }
        double value = base;
        for (AttributeModifier m : this.modifiers.values()) {
            if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) {
                value += base * m.m_22218_();
            }
        }
        for (AttributeModifier m : this.modifiers.values()) {
            if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) {
                value *= 1.0D + m.m_22218_();
            }
        }
        return this.attribute.m_6740_(value);
    }

    public void m_22102_(AttributeInstance other) { // replaceFrom
        this.baseValue = other.baseValue;
        this.modifiers.clear();
        this.modifiers.putAll(other.modifiers);
        this.permanent.clear();
        this.permanent.addAll(other.permanent);
        this.onDirty.accept(this);
    }

    public double getBaseValue() {
        return this.m_22115_();
    }

    public double getValue() {
        return this.m_22135_();
    }

    public Set<AttributeModifier> getModifiers() {
        return this.m_22122_();
    }
}
