package theme;

/**
 * The theme chosen on the home screen or in the theme picker: "THEME_0" to "THEME_8".
 */
public class ThemeConfig {
    public static String selectedTheme;
}
