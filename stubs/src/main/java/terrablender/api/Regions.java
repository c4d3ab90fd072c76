// Stand-in for TerraBlender's Regions: only what this mod calls.
package terrablender.api;

public class Regions {
}
