// Stand-in for material 1.1's elevation overlay settings (not in material 1.0.0): whether the
// overlay is on.
package app.elevation;

public class ShadowConfig {
    public boolean enabled;
}
