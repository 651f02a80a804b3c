/*
 * Composable that shows the string held in textState as medium-weight text in billingStyle's
 * textColor. It uses the paragraph font from AMSFontUtils, or the default family when that is
 * null.
 */
package app.bookmarks;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import com.obvomex.baselibrary.utils.AMSFontUtils;

import kotlin.jvm.functions.Function2;

public final class BillingFooterText implements Function2 {
    public final BillingStyle billingStyle;
    /**
     * State read inside invoke. Because it is read during composition, a change to its value
     * triggers a recomposition that shows the updated footer text.
     */
    public final MutableState<String> textState;

    public BillingFooterText(final BillingStyle billingStyle, final MutableState<String> textState) {
        this.billingStyle = billingStyle;
        this.textState = textState;
    }

    @Override
    public final Object invoke(final Object object, final Object object2) {
        final Composer composer = (Composer)object;
        final int changed = ((Number)object2).intValue();
        // The low bits 2 plus a skipping composer mean the inputs are unchanged, so the group is
        // skipped. For example, 2 & 3 = 2 skips, while 3 & 3 = 3 redraws.
        if ((changed & 0x3) == 0x2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1404280653, changed, -1, "com.renvatia.tumkur.ui.fragments.BillingDetailsFragmentCompose.displayUi.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BillingDetailsFragmentCompose.kt:407)");
            }
            final MutableState<String> state = this.textState;
            final String s = state.getValue();
            final BillingStyle style = this.billingStyle;
            final FontFamily currentParagraphFont = AMSFontUtils.INSTANCE.getCurrentParagraphFont();
            FontFamily font;
            // A missing paragraph font is replaced by FontFamily.Default rather than passed on as
            // null.
            if (currentParagraphFont == null) {
                font = FontFamily.Companion.getDefault();
            }
            else {
                font = currentParagraphFont;
            }
            // This is the only output. Color comes from the style object captured at construction,
            // and text from the state at this moment.
            ComposeCallsKt.PackedColorText(s, style.textColor, FontWeight.Companion.getMedium(), font, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
