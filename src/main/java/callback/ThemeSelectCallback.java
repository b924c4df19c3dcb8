package callback;

/**
 * Marks the theme picker that ThemeAdapter2's rows report to.
 */
public interface ThemeSelectCallback {
}
