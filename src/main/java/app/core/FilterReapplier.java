/*
 * Re-runs emoji processing on a TextView's text, but only while this exact filter is still
 * installed on that view. The view and the filter are both held weakly, so apply does nothing once
 * either has been collected. When processing returns a different text, that text is set on the
 * view and the selection read from the processed text is restored.
 */
package app.core;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class FilterReapplier extends ReapplyTask {
    /**
     * A weak reference, so a pending reapply does not keep the filter or the view alive.
     */
    public final WeakReference<InputFilter> mFilterRef;

    public final WeakReference<TextView> mViewRef;

    public FilterReapplier(TextView textView, EmojiInputFilter emojiInputFilter) {
        super();
        this.mViewRef = new WeakReference<>(textView);
        this.mFilterRef = new WeakReference<>(emojiInputFilter);
    }

    @Override // app.core.ReapplyTask
    public void apply() {
        TextView view = this.mViewRef.get();
        InputFilter inputFilter = this.mFilterRef.get();
        if (inputFilter == null || view == null) {
            return;
        }
        // The filter is matched by identity, and the loop stops at the first match whether or not
        // any work is done.
        InputFilter[] filters = view.getFilters();
        if (filters != null) {
            for (int i = 0; i < filters.length; i++) {
                if (filters[i] == inputFilter) {
                    // A view that is not attached to a window is left alone.
                    if (view.isAttachedToWindow()) {
                        CharSequence text = view.getText();
                        EmojiProcessor emojiProcessor = EmojiProcessor.getInstance();
                        int length = text == null ? 0 : text.length();
                        CharSequence process = emojiProcessor.process(text, 0, length);
                        // Getting the same instance back means nothing changed, so setText and the
                        // selection work are skipped.
                        if (text == process) {
                            return;
                        }
                        // The selection is read from the processed text before setText replaces
                        // the view's content.
                        int selectionStart = Selection.getSelectionStart(process);
                        int selectionEnd = Selection.getSelectionEnd(process);
                        view.setText(process);
                        if (process instanceof Spannable) {
                            Spannable spannable = (Spannable) process;
                            // Both ends present restore a range. Otherwise the cursor goes to
                            // whichever end is non-negative, and with neither no selection is set.
                            if (selectionStart >= 0 && selectionEnd >= 0) {
                                Selection.setSelection(spannable, selectionStart, selectionEnd);
                                return;
                            } else if (selectionStart >= 0) {
                                Selection.setSelection(spannable, selectionStart);
                                return;
                            } else if (selectionEnd < 0) {
                                return;
                            } else {
                                Selection.setSelection(spannable, selectionEnd);
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
            }
        }
    }
}
