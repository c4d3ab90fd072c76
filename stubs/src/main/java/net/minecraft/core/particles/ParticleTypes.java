// Stand-in for Minecraft's ParticleTypes: only what this mod calls.
// Each simple type is named after its field.
package net.minecraft.core.particles;

public class ParticleTypes {
    /**
     * None of these types is put in a particle type registry in this stub, unlike Minecraft, where
     * each one is registered under its own id.
     */
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>("block");
    public static final ParticleType<ItemParticleOption> f_123752_ = new ParticleType<>("item");
    public static final SimpleParticleType f_123744_ = new SimpleParticleType("f_123744_");
    public static final SimpleParticleType f_123745_ = new SimpleParticleType("f_123745_");
    public static final SimpleParticleType f_123746_ = new SimpleParticleType("f_123746_");
    public static final SimpleParticleType f_123747_ = new SimpleParticleType("f_123747_");
    public static final SimpleParticleType f_123748_ = new SimpleParticleType("f_123748_");
    public static final SimpleParticleType f_123750_ = new SimpleParticleType("f_123750_");
    public static final SimpleParticleType f_123755_ = new SimpleParticleType("f_123755_");
    public static final SimpleParticleType f_123758_ = new SimpleParticleType("f_123758_");
    public static final SimpleParticleType f_123759_ = new SimpleParticleType("f_123759_");
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("f_123762_");
    public static final SimpleParticleType f_123765_ = new SimpleParticleType("f_123765_");
    public static final SimpleParticleType f_123769_ = new SimpleParticleType("f_123769_");
    public static final SimpleParticleType f_123772_ = new SimpleParticleType("f_123772_");
    public static final SimpleParticleType f_123774_ = new SimpleParticleType("f_123774_");
    public static final SimpleParticleType f_123775_ = new SimpleParticleType("f_123775_");
    public static final SimpleParticleType f_123790_ = new SimpleParticleType("f_123790_");
    public static final SimpleParticleType f_123792_ = new SimpleParticleType("f_123792_");
    public static final SimpleParticleType f_123795_ = new SimpleParticleType("f_123795_");
    public static final SimpleParticleType f_123796_ = new SimpleParticleType("f_123796_");
    public static final SimpleParticleType f_123797_ = new SimpleParticleType("f_123797_");
    public static final SimpleParticleType f_123798_ = new SimpleParticleType("f_123798_");
    public static final SimpleParticleType f_123803_ = new SimpleParticleType("f_123803_");
    public static final SimpleParticleType f_123810_ = new SimpleParticleType("f_123810_");
    public static final SimpleParticleType f_123811_ = new SimpleParticleType("f_123811_");
    public static final SimpleParticleType f_123813_ = new SimpleParticleType("f_123813_");
    public static final SimpleParticleType f_175821_ = new SimpleParticleType("f_175821_");
    public static final SimpleParticleType f_175826_ = new SimpleParticleType("f_175826_");
    public static final SimpleParticleType f_175827_ = new SimpleParticleType("f_175827_");
    public static final SimpleParticleType f_235898_ = new SimpleParticleType("f_235898_");
    public static final SimpleParticleType f_235902_ = new SimpleParticleType("f_235902_");
}
