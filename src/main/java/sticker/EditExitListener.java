package sticker;

/**
 * Told when the sticker canvas is touched outside a sticker, so the selected one leaves edit mode.
 */
public interface EditExitListener {
    void exitEdit();
}
