/*
 * Runnable that styles a text view through TextStyler.styleText when run.
 */
package app.bookmarks;

import android.widget.TextView;

public final class TextViewRunnable implements Runnable {
    public final int kind;
    public final TextStyler textStyler;
    public final TextView textView;

    public TextViewRunnable(int kind, TextStyler textStyler, TextView textView) {
        this.kind = kind;
        this.textStyler = textStyler;
        this.textView = textView;
    }

    @Override
    public final void run() {
        // Every kind value, 0 or any other, leads to the same static call on textView, so kind
        // does not change the outcome.
        switch (this.kind) {
            case 0:
                TextStyler.styleText(this.textView);
                return;
            default:
                TextStyler.styleText(this.textView);
        }
    }
}
