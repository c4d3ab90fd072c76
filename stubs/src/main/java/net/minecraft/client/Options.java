// Stand-in for Minecraft's Options: only what this mod calls.
package net.minecraft.client;

public class Options {
    public boolean f_92062_; // hideGui
    public final KeyMapping f_92095_ = new KeyMapping("key.use", 1, "key.categories.gameplay"); // keyUse
    private CameraType cameraType = CameraType.FIRST_PERSON;

    public CameraType m_92176_() { // getCameraType
        return this.cameraType;
    }

    public void m_92157_(CameraType cameraType) { // setCameraType
        this.cameraType = cameraType;
    }
}
