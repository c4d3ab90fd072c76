// Stand-in for Minecraft's AttributeSupplier: only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class AttributeSupplier {
    private final Map<Attribute, AttributeInstance> instances;

    public AttributeSupplier(Map<Attribute, AttributeInstance> instances) {
        this.instances = Collections.unmodifiableMap(new LinkedHashMap<>(instances));
    }

    private AttributeInstance getInstance(Attribute attribute) {
        AttributeInstance instance = this.instances.get(attribute);
        if (instance == null) {
            // The message names the attribute by its description id in this stub; Minecraft names
            // it by its registry key.
            throw new IllegalArgumentException("Can't find attribute " + attribute);
        }
        return instance;
    }

    public double m_22245_(Attribute attribute) { // getValue
        return this.getInstance(attribute).m_22135_();
    }

    public double m_22251_(Attribute attribute) { // getBaseValue
        return this.getInstance(attribute).m_22115_();
    }

    public AttributeInstance m_22250_(Consumer<AttributeInstance> onDirty, Attribute attribute) { // createInstance
        AttributeInstance template = this.instances.get(attribute);
        if (template == null) {
            return null;
        }
        AttributeInstance instance = new AttributeInstance(attribute, onDirty);
        instance.m_22102_(template);
        return instance;
    }

    public boolean m_22246_(Attribute attribute) { // hasAttribute
        return this.instances.containsKey(attribute);
    }

    /** Every attribute this supplier holds (stand-in helper for the attribute map). */
    public Map<Attribute, AttributeInstance> instances() {
        return this.instances;
    }

    public static Builder m_22244_() { // builder
        return new Builder();
    }

    public static class Builder {
        private final Map<Attribute, AttributeInstance> builder = new LinkedHashMap<>();

        public Builder() {
        }

        private AttributeInstance create(Attribute attribute) {
            // A template can still be changed after build in this stub; Minecraft's builder
            // freezes its instances on build and throws on any later change.
            AttributeInstance instance = new AttributeInstance(attribute, i -> { });
            this.builder.put(attribute, instance);
            return instance;
        }

        public Builder m_22266_(Attribute attribute) { // add
            this.create(attribute);
            return this;
        }

        public Builder m_22268_(Attribute attribute, double value) { // add
            this.create(attribute).m_22100_(value);
            return this;
        }

        public AttributeSupplier m_22265_() { // build
            return new AttributeSupplier(this.builder);
        }
    }
}
