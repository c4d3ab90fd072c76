// Stand-in for Minecraft's DefaultDispenseItemBehavior: only what this mod calls.
package net.minecraft.core.dispenser;

import net.minecraft.core.BlockSource;
import net.minecraft.core.Direction;
import net.minecraft.core.Position;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.phys.Vec3;

public class DefaultDispenseItemBehavior implements DispenseItemBehavior {
    @Override
    public final ItemStack m_6115_(BlockSource source, ItemStack stack) {
        ItemStack result = m_7498_(source, stack);
        m_6823_(source);
        return result;
    }

    /** Drops one item of the stack in front of the dispenser. */
    protected ItemStack m_7498_(BlockSource source, ItemStack stack) { // execute
        Direction facing = facing(source);
        Position pos = dispensePosition(source);
        ItemStack one = stack.m_41620_(1);
        m_123378_(source.m_7727_(), one, 6, facing, pos);
        return stack;
    }

    public static void m_123378_(Level level, ItemStack stack, int speed, Direction facing, Position pos) { // spawnItem
        double y = pos.m_7098_() - (facing.m_122434_() == Direction.Axis.Y ? 0.125 : 0.15625);
        ItemEntity item = new ItemEntity(level, pos.m_7096_(), y, pos.m_7094_(), stack);
        double push = level.f_46441_.m_188500_() * 0.1 + 0.2;
        item.m_20256_(new Vec3(facing.m_122429_() * push, 0.2, facing.m_122431_() * push));
        level.m_7967_(item);
    }

    /** Recorded only: the click a dispenser makes. */
    protected void m_6823_(BlockSource source) { // playSound
    }

    static Direction facing(BlockSource source) {
        return source.m_6414_().m_61143_(DispenserBlock.f_52659_);
    }

    /** The point just in front of the dispenser's face (DispenserBlock.getDispensePosition). */
    static Position dispensePosition(BlockSource source) {
        Direction d = facing(source);
        return new Vec3(source.m_7096_() + 0.7 * d.m_122429_(), source.m_7098_() + 0.7 * d.m_122430_(),
                source.m_7094_() + 0.7 * d.m_122431_());
    }
}
