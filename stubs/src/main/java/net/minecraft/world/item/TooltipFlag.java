// Stand-in for Minecraft's TooltipFlag: only what this mod calls.
package net.minecraft.world.item;

public interface TooltipFlag {
    Default f_256752_ = new Default(false, false); // NORMAL
    Default f_256730_ = new Default(true, false); // ADVANCED

    boolean m_7050_(); // isAdvanced

    boolean m_257552_(); // isCreative

    record Default(boolean f_256813_, boolean f_256874_) implements TooltipFlag { // advanced, creative
        @Override
        public boolean m_7050_() {
            return this.f_256813_;
        }

        @Override
        public boolean m_257552_() {
            return this.f_256874_;
        }
    }
}
