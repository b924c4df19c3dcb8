/*
 * Deprecated AdContent variant that adds a description accessor and an empty ContentListener
 * interface.
 */
package ads;

@Deprecated
public abstract class LegacyAdContent extends AdContent {
    public abstract CharSequence getDescription();

    public static interface ContentListener {
    }
}
