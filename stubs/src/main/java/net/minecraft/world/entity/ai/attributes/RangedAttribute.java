// Stand-in for Minecraft's RangedAttribute: only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute {
    private final double minValue;
    private final double maxValue;

    /**
     * Accepts any bounds in this stub; Minecraft throws when min exceeds max or the default lies
     * outside them.
     */
    public RangedAttribute(String descriptionId, double defaultValue, double minValue, double maxValue) {
        super(descriptionId, defaultValue);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public double m_147362_() { // getMinValue
        return this.minValue;
    }

    public double m_147363_() { // getMaxValue
        return this.maxValue;
    }

    @Override
    public double m_6740_(double value) {
        return Double.isNaN(value) ? this.minValue : Math.max(this.minValue, Math.min(this.maxValue, value));
    }
}
