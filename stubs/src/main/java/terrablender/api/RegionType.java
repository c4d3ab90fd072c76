// Stand-in for TerraBlender's RegionType: only what this mod calls.
package terrablender.api;

public enum RegionType {
    OVERWORLD, NETHER
}
