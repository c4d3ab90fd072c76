// Stand-in for Minecraft's CameraType: only what this mod calls.
package net.minecraft.client;

/**
 * Camera view modes, flagged first-person and mirrored front view.
 */
public enum CameraType {
    FIRST_PERSON(true, false),
    THIRD_PERSON_BACK(false, false),
    THIRD_PERSON_FRONT(false, true);

    private final boolean firstPerson;
    private final boolean mirrored;

    CameraType(boolean firstPerson, boolean mirrored) {
        this.firstPerson = firstPerson;
        this.mirrored = mirrored;
    }

    public boolean m_90612_() { // isFirstPerson
        return this.firstPerson;
    }

    public boolean m_90613_() { // isMirrored
        return this.mirrored;
    }
}
