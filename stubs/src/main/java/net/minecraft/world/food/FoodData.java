// Stand-in for Minecraft's FoodData: only what this mod calls.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustionLevel;

    public void m_38707_(int food, float saturationModifier) { // eat
        this.foodLevel = Math.min(food + this.foodLevel, 20);
        this.saturationLevel = Math.min(this.saturationLevel + (float) food * saturationModifier * 2.0F, (float) this.foodLevel);
    }

    public int m_38702_() { // getFoodLevel
        return this.foodLevel;
    }

    public boolean m_38721_() { // needsFood
        return this.foodLevel < 20;
    }

    /**
     * Exhaustion only piles up here: nothing turns it into lost saturation or food, as Minecraft's
     * tick does.
     */
    public void m_38703_(float exhaustion) { // addExhaustion
        this.exhaustionLevel = Math.min(this.exhaustionLevel + exhaustion, 40.0F);
    }

    public float m_38722_() { // getSaturationLevel
        return this.saturationLevel;
    }

    public void m_38705_(int foodLevel) { // setFoodLevel
        this.foodLevel = foodLevel;
    }

    public void m_38717_(float saturation) { // setSaturation
        this.saturationLevel = saturation;
    }
}
