package text.emoji;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Wraps another TransformationMethod, which may be null.
 */
public final class EmojiTransformationMethod implements TransformationMethod {

    public final TransformationMethod wrapped;

    /**
     * @param wrapped current transformation method which should be wrapped
     */
    public EmojiTransformationMethod(final TransformationMethod wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public final CharSequence getTransformation(final CharSequence charSequence,
                                          final View view) {
        if (view.isInEditMode()) {
            return charSequence;
        }

        // The wrapped method runs first, so spans are applied to its output, not to the raw text.
        CharSequence result = charSequence;
        if (wrapped != null) {
            result = wrapped.getTransformation(result, view);
        }

        // A null result from the wrapped method is returned as is. Processing happens only when
        // EmojiCompat.get().getLoadState() is LOAD_STATE_SUCCEEDED.
        if (result != null
                && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            // if emoji support is loaded, update result to contain emoji spans
            result = EmojiCompat.get().process(
                    result, 0, result.length());
        }

        return result;
    }

    @Override
    public final void onFocusChanged(final View view, final CharSequence charSequence, final boolean b,
                               final int i, final Rect rect) {
        // Only forwards focus changes; no emoji work is done here.
        if (wrapped != null) {
            wrapped.onFocusChanged(view, charSequence, b, i, rect);
        }
    }
}
