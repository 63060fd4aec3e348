package unnamed;

/**
 * The colours of a DialogHelper dialog: title bar, message text, confirm button background
 * (a drawable id) and confirm button text.
 */
public class DialogTheme {
    public final int titleBackgroundColor;
    public final int messageColor;
    public final int submitBackground;
    public final int submitTextColor;

    public DialogTheme(int titleBackgroundColor, int messageColor, int submitBackground, int submitTextColor) {
        this.titleBackgroundColor = titleBackgroundColor;
        this.messageColor = messageColor;
        this.submitBackground = submitBackground;
        this.submitTextColor = submitTextColor;
    }
}
