package text.emoji;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

/**
 * Holds one helper for a TextView. The helper is always an EmojiFallbackHelper, so each call goes
 * through its EmojiCompat.isConfigured() check.
 */
public final class EmojiInputHelper {

    public final EmojiHelperBase helper;

    /**
     * @throws NullPointerException if {@code textView} is {@code null}
     */
    public EmojiInputHelper(final TextView textView) {
        // Checked here because the helper constructors store the view without checking it.
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }

        helper = new EmojiFallbackHelper(textView);
    }

    /**
     * Every method here throws NullPointerException, so callers must hold a subclass that
     * overrides all three.
     */
    public static class EmojiHelperBase {
        // implemented by the subclasses
        public InputFilter[] filter(final InputFilter[] filters) {
            throw null;
        }

        public void refreshTransformation(final boolean isOnAttachedToWindow) {
            throw null;
        }

        public void setEnabled(final boolean enabled) {
            throw null;
        }
    }

    /**
     * Forwards to EmojiEnabledHelper only while EmojiCompat is configured. Otherwise filter returns its
     * input and refresh does nothing.
     */
    public static final class EmojiFallbackHelper extends EmojiHelperBase {

        public final EmojiEnabledHelper enabledHelper;

        public EmojiFallbackHelper(final TextView textView) {
            enabledHelper = new EmojiEnabledHelper(textView);
        }

        @Override
        public final InputFilter[] filter(final InputFilter[] filters) {
            // skipped while emoji support is not configured
            if (!EmojiCompat.isConfigured()) {
                return filters;
            }

            return enabledHelper.filter(filters);
        }

        @Override
        public final void refreshTransformation(final boolean isOnAttachedToWindow) {
            if (!EmojiCompat.isConfigured()) {
                return;
            }

            enabledHelper.refreshTransformation(isOnAttachedToWindow);
        }

        @Override
        public final void setEnabled(final boolean enabled) {
            if (!EmojiCompat.isConfigured()) {
                // Only the flag is stored. Filters and transformation stay as they are until
                // setEnabled or refreshTransformation runs while EmojiCompat is configured.
                enabledHelper.enabled = enabled;
            } else {
                enabledHelper.setEnabled(enabled);
            }
        }
    }

    public static final class EmojiEnabledHelper extends EmojiHelperBase {
        public final TextView textView;
        public final EmojiInputFilter filter;
        public boolean enabled;

        public EmojiEnabledHelper(final TextView textView) {
            this.textView = textView;
            this.enabled = true;
            this.filter = new EmojiInputFilter(textView);
        }

        @Override
        public final void setEnabled(boolean enabled) {
            this.enabled = enabled;
            // Both steps read this.enabled, so it must be assigned first. The filter array is
            // rebuilt from the view's current filters.
            updateTransformationMethod();
            this.textView.setFilters(filter(textView.getFilters()));
        }

        @Override
        public final void refreshTransformation(final boolean isOnAttachedToWindow) {
            if (isOnAttachedToWindow) {
                updateTransformationMethod();
            }
        }

        /**
         * Sets the appropriate EmojiTransformationMethod to TextView, if enabled sets
         * EmojiTransformationMethod, if disabled removes it if it is set
         */
        public final void updateTransformationMethod() {
            TransformationMethod transformationMethod =
                    textView.getTransformationMethod();
            if (this.enabled) {
                // A password method is never wrapped, and an existing wrapper is not wrapped a
                // second time.
                if (!(transformationMethod instanceof EmojiTransformationMethod)
                        && !(transformationMethod instanceof PasswordTransformationMethod)) {
                    transformationMethod = new EmojiTransformationMethod(transformationMethod);
                }
            } else {
                // Disabling removes one wrapper level. The wrapped method may be null, which
                // leaves the view with no transformation.
                if (transformationMethod instanceof EmojiTransformationMethod) {
                    transformationMethod =
                            ((EmojiTransformationMethod) transformationMethod).wrapped;
                }
            }
            textView.setTransformationMethod(transformationMethod);
        }

        @Override
        public final InputFilter[] filter(final InputFilter[] filters) {
            // if not enabled, remove the input filter if added
            if (!this.enabled) {
                // collect the indices of all emoji filters
                final SparseArray<InputFilter> emojiFilters = new SparseArray<>(1);
                // Indices are collected first so the new array can be sized exactly. For example,
                // [A, E, B, E] yields keys 1 and 3 and the result [A, B]. Every EmojiInputFilter
                // is removed, not only this helper's own.
                for (int i = 0; i < filters.length; i++) {
                    final InputFilter inputFilter = filters[i];
                    if (inputFilter instanceof EmojiInputFilter) {
                        emojiFilters.put(i, inputFilter);
                    }
                }

                // With no emoji filters, the same array instance is returned unchanged.
                if (emojiFilters.size() != 0) {
                    // if the filters does contain emoji filters, create a new array without them
                    final InputFilter[] newFilters =
                            new InputFilter[filters.length - emojiFilters.size()];
                    int newIndex = 0;
                    for (int i = 0; i < filters.length; i++) {
                        if (emojiFilters.indexOfKey(i) < 0) {
                            newFilters[newIndex] = filters[i];
                            newIndex++;
                        }
                    }

                    return newFilters;
                }
                // no InputFilter found, return filters as is
                return filters;
            }

            // emoji is enabled

            // exit fast
            for (int i = 0; i < filters.length; i++) {
                // Identity check: only this helper's own filter counts. Another EmojiInputFilter
                // instance in the array does not stop the insert.
                if (filters[i] == this.filter) {
                    return filters;
                }
            }

            // InputFilter was not found, resize array and insert
            final InputFilter[] newFilters =
                    new InputFilter[filters.length + 1];
            // Always a new array one longer, with this.filter last. For example, 2 filters become
            // 3 and the emoji filter sits at index 2.
            System.arraycopy(filters, 0, newFilters, 0, filters.length);

            // add emoji input filter at the max index
            newFilters[filters.length] = this.filter;
            return newFilters;
        }
    }

}
