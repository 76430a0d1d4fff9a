/*
 * onTextEntered carries the confirmed text; onCancel carries nothing.
 */
package listeners;

/**
 * Told by the input sheet (InputSheet) when its text is confirmed or the sheet is cancelled.
 */
public interface InputCallback {

    void onTextEntered(String text);

    void onCancel();
}
