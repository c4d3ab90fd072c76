// Stand-in for Minecraft's Attribute: only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;
    private final double defaultValue;
    private boolean syncable;

    protected Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    public double m_22082_() { // getDefaultValue
        return this.defaultValue;
    }

    public boolean m_22086_() { // isClientSyncable
        return this.syncable;
    }

    public Attribute m_22084_(boolean syncable) { // setSyncable
        this.syncable = syncable;
        return this;
    }

    public double m_6740_(double value) { // sanitizeValue
        return value;
    }

    public String m_22087_() { // getDescriptionId
        return this.descriptionId;
    }

    @Override
    public String toString() {
        return this.descriptionId;
    }
}
