// Stand-in for Minecraft's AttributeModifier: only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.Objects;
import java.util.UUID;

public class AttributeModifier {
    private final UUID id;
    private final String name;
    private final double amount;
    private final Operation operation;

    public AttributeModifier(String name, double amount, Operation operation) {
        // The id comes from the name in this stub, so two modifiers with the same name are equal
        // and collide in one instance; Minecraft gives this constructor a random id.
        this(UUID.nameUUIDFromBytes(name.getBytes(java.nio.charset.StandardCharsets.UTF_8)), name, amount, operation);
    }

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    public UUID m_22209_() { // getId
        return this.id;
    }

    public String m_22214_() { // getName
        return this.name;
    }

    public Operation m_22217_() { // getOperation
        return this.operation;
    }

    public double m_22218_() { // getAmount
        return this.amount;
    }

    public UUID getId() {
        return this.m_22209_();
    }

    public String getName() {
        return this.m_22214_();
    }

    public Operation getOperation() {
        return this.m_22217_();
    }

    public double getAmount() {
        return this.m_22218_();
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof AttributeModifier m && Objects.equals(this.id, m.id));
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public String toString() {
        return "AttributeModifier{amount=" + this.amount + ", operation=" + this.operation + ", name='" + this.name + "', id=" + this.id + "}";
    }

    public enum Operation {
        ADDITION(0),
        MULTIPLY_BASE(1),
        MULTIPLY_TOTAL(2);

        private final int value;

        Operation(int value) {
            this.value = value;
        }

        public int m_22235_() { // toValue
            return this.value;
        }

        public static Operation m_22236_(int value) { // fromValue
            for (Operation op : values()) {
                if (op.value == value) {
                    return op;
                }
            }
            throw new IllegalArgumentException("No operation with value " + value);
        }
    }
}
