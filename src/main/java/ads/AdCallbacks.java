/*
 * Declares two empty nested marker interfaces, Callback and Listener, without methods.
 */
package ads;

public interface AdCallbacks {

    public static interface Callback {
    }

    public static interface Listener {
    }
}
