// Stand-in for Minecraft's PickaxeItem: only what this mod calls.
package net.minecraft.world.item;

public class PickaxeItem extends DiggerItem {
    public PickaxeItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(attackDamage, attackSpeed, tier, null, properties);
    }
}
