// Stand-in for GeckoLib's CoreGeoBone: only what this mod calls.
package software.bernie.geckolib.core.animatable.model;

public interface CoreGeoBone {
}
