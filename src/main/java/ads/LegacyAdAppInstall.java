/*
 * Deprecated AdContent variant that adds title and price accessors and an empty Listener.
 */
package ads;

@Deprecated
public abstract class LegacyAdAppInstall extends AdContent {
    public abstract CharSequence getTitle();
    public abstract Double getPrice();

    public static interface Listener {
    }
}
