/*
 * Reacts only when the field gains focus. It queues a FocusRunnable built from the edit text and
 * the onFocus callback on the layout, then tints the field's end icon with the layout's
 * endIconTint. Losing focus does nothing.
 */
package app.bookmarks;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.compose.ui.graphics.ColorKt;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.functions.Function1;

public final class EndIconFocusListener implements View.OnFocusChangeListener {
    public final EndIconLayout layout;
    public final TextInputLayout inputLayout;
    public final TextInputEditText editText;
    public final Function1 onFocus;

    public EndIconFocusListener(EndIconLayout layout, TextInputLayout inputLayout, TextInputEditText editText, Function1 onFocus) {
        this.layout = layout;
        this.inputLayout = inputLayout;
        this.editText = editText;
        this.onFocus = onFocus;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            layout.addFocusAction(new FocusRunnable(editText, onFocus, 1));
            Drawable endIcon = inputLayout.getEndIconDrawable();
            // The input layout may have no end icon drawable. In that case only the focus action
            // is queued and no tint is applied.
            if (endIcon != null) {
                endIcon.setTint(ComposeCallsKt.argbOf(layout.endIconTint));
            }
        }
    }
}
