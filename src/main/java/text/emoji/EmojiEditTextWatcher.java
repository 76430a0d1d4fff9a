package text.emoji;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

/**
 * Watches an EditText and passes newly inserted text to EmojiCompat.get() while the conditions in
 * onTextChanged hold.
 */
public final class EmojiEditTextWatcher implements TextWatcher {
    public final EditText editText;
    public final boolean skipUpdates;
    public boolean enabled;
    public EditTextRefresher spanWatcher;

    public EmojiEditTextWatcher(final EditText editText) {
        this.editText = editText;
        this.skipUpdates = false;
        this.enabled = true;
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int i, final int i1,
                                  final int i2) {
        // intentionally empty
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int start,
                              final int beforeCount, final int afterCount) {
        // In the layout editor preview, nothing is processed.
        if (editText.isInEditMode()) {
            return;
        }
        // Runs only when enabled, when skipUpdates is true or EmojiCompat is configured, when the text did
        // not shrink, and when the text is Spannable.
        if ((!enabled || !(skipUpdates || EmojiCompat.isConfigured())) == false
                && (beforeCount <= afterCount) && (charSequence instanceof Spannable)) {
            final int loadState = EmojiCompat.get().getLoadState();
            switch (loadState) {
                case EmojiCompat.LOAD_STATE_SUCCEEDED:
                    final Spannable spannable = (Spannable) charSequence;
                    // Only the inserted range is processed. For example, typing 2 characters at
                    // offset 5 covers 5 to 7.
                    EmojiCompat.get().process(
                            spannable, start, start + afterCount);
                    break;
                case EmojiCompat.LOAD_STATE_LOADING:
                case EmojiCompat.LOAD_STATE_DEFAULT:
                    // While loading, or before loading starts, a refresher is handed over instead of
                    // processing the text now.
                    EmojiCompat.get().registerInitCallback(getSpanWatcher());
                    break;
            }
        }
    }

    /**
     * Created once and reused, so repeated edits hand over the same instance.
     */
    private EditTextRefresher getSpanWatcher() {
        if (spanWatcher == null) {
            spanWatcher =
                    new EditTextRefresher(editText);
        }
        return spanWatcher;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        // intentionally empty
    }

    /**
     * Does nothing unless currentState is LOAD_STATE_SUCCEEDED and the view is non-null and attached. It then
     * processes the whole text and puts the selection back.
     */
    public static void updateEditTextSpans(final EditText editText, final int currentState) {
        if ((currentState == EmojiCompat.LOAD_STATE_SUCCEEDED)) {
            if ((editText != null) && editText.isAttachedToWindow()) {
                final Editable editable = editText.getEditableText();
                // The selection is read before the text is processed and restored afterwards. A
                // negative value means that end is unset and is not restored.
                final int selectionStart = Selection.getSelectionStart(editable);
                final int selectionEnd = Selection.getSelectionEnd(editable);
                EmojiCompat.get().process(
                        editable, 0, (editable == null) ? 0 : editable.length());
                if (selectionStart >= 0 && selectionEnd >= 0) {
                    Selection.setSelection(editable, selectionStart, selectionEnd);
                } else if (selectionStart >= 0) {
                    Selection.setSelection(editable, selectionStart);
                } else if (selectionEnd >= 0) {
                    Selection.setSelection(editable, selectionEnd);
                }
            }
        }
    }

    public static final class EditTextRefresher extends EmojiCompat.InitCallback {
        /**
         * A weak reference, so a pending refresher does not keep the EditText alive. get() may
         * return null, which updateEditTextSpans ignores.
         */
        public final WeakReference editTextRef;

        public EditTextRefresher(final EditText editText) {
            this.editTextRef = new WeakReference(editText);
        }

        @Override
        public final void onInitialized() {
            EmojiEditTextWatcher.updateEditTextSpans(
                    (EditText) editTextRef.get(),
                    EmojiCompat.LOAD_STATE_SUCCEEDED);
        }
    }
}
