package listeners;

/**
 * Told by the input sheet (ActionSheet2) when its text is confirmed or the sheet is cancelled.
 */
public interface InputCallback {

    void onTextEntered(String text);

    void onCancel();
}
