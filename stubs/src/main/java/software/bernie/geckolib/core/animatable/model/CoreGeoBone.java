// Stand-in for GeckoLib's CoreGeoBone: only what this mod calls.
package software.bernie.geckolib.core.animatable.model;

/**
 * Only the name, transform and hiding accessors are declared in this stub; GeckoLib's interface
 * also has snapshot and change-marking methods.
 */
public interface CoreGeoBone {
    String getName();

    float getRotX();

    float getRotY();

    float getRotZ();

    float getPosX();

    float getPosY();

    float getPosZ();

    float getScaleX();

    float getScaleY();

    float getScaleZ();

    void setRotX(float rotX);

    void setRotY(float rotY);

    void setRotZ(float rotZ);

    void setPosX(float posX);

    void setPosY(float posY);

    void setPosZ(float posZ);

    void setScaleX(float scaleX);

    void setScaleY(float scaleY);

    void setScaleZ(float scaleZ);

    boolean isHidden();

    void setHidden(boolean hidden);

    boolean isHidingChildren();

    void setChildrenHidden(boolean hideChildren);
}
