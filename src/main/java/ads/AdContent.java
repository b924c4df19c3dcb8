/*
 * Abstract ad content exposing getContent, with empty nested Options and Extras base classes.
 */
package ads;

public abstract class AdContent {

    public static abstract class Options {
    }

    public static abstract class Extras {
    }

    public abstract Object getContent();
}
