// Stand-in for Forge's Capability: only what this mod calls.
package net.minecraftforge.common.capabilities;

/** A named kind of thing an object can offer (e.g. an item handler). */
public class Capability<T> {
    private final String name;

    public Capability(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Capability[" + name + "]";
    }
}
