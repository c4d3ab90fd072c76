// Stand-in for Minecraft's AttributeMap: only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Set<AttributeInstance> dirty = new LinkedHashSet<>();
    private final AttributeSupplier supplier;

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
    }

    private void onDirty(AttributeInstance instance) {
        if (instance.m_22099_().m_22086_()) {
            this.dirty.add(instance);
        }
    }

    public Set<AttributeInstance> m_22145_() { // getDirtyAttributes
        return this.dirty;
    }

    public AttributeInstance m_22146_(Attribute attribute) { // getInstance
        if (attribute == null) {
            return null;
        }
        // A null supplier gives a null instance here, unlike Minecraft's AttributeMap, which calls
        // its supplier without a check and so throws a NullPointerException.
        return this.attributes.computeIfAbsent(attribute, a -> this.supplier == null ? null : this.supplier.m_22250_(this::onDirty, a));
    }

    public boolean m_22171_(Attribute attribute) { // hasAttribute
        return this.attributes.get(attribute) != null || (this.supplier != null && this.supplier.m_22246_(attribute));
    }

    public double m_22181_(Attribute attribute) { // getValue
        AttributeInstance instance = this.m_22146_(attribute);
        return instance != null ? instance.m_22135_() : this.supplier.m_22245_(attribute);
    }

    public double m_22185_(Attribute attribute) { // getBaseValue
        AttributeInstance instance = this.m_22146_(attribute);
        return instance != null ? instance.m_22115_() : this.supplier.m_22251_(attribute);
    }

    public Collection<AttributeInstance> m_22170_() { // getSyncableAttributes
        return this.attributes.values().stream().filter(i -> i != null && i.m_22099_().m_22086_()).toList();
    }
}
