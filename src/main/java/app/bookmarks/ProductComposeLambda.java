/*
 * Compose content for one row of product data. Depending on kind, it casts the stored item and
 * hands it with the composer to the action listener's showValue or showAttribute. The skip check,
 * tracing and Unit result follow the same pattern in both branches.
 */
package app.bookmarks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.renvatia.tumkur.network.models.asyncDashboard.Attribute;
import com.renvatia.tumkur.network.models.asyncDashboard.Value;

import kotlin.jvm.functions.Function2;

public final class ProductComposeLambda implements Function2 {
    // 0 renders a Value, anything else renders an Attribute
    public final int kind;
    public final ActionListener actionListener;
    /**
     * Stored as Object and cast only when drawn, so its real type must match kind. A mismatched
     * item fails with ClassCastException at the cast.
     */
    public final Object item;

    public ProductComposeLambda(final ActionListener actionListener, final Object item, final int kind) {
        this.kind = kind;
        this.actionListener = actionListener;
        this.item = item;
    }

    @Override
    public final Object invoke(final Object object, final Object object2) {
        switch (this.kind) {
            case 0: {
                final Composer composer = (Composer)object;
                final int changed = ((Number)object2).intValue();
                // When the low two bits of changed are 2 and the composer is skipping, the value
                // row is left as already drawn. For example, changed 2 skips, while changed 0
                // draws.
                if ((changed & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2089552014, changed, -1, "com.renvatia.tumkur.ui.fragments.ProductDetailsFragment.inflateDetails.<anonymous>.<anonymous> (ProductDetailsFragment.kt:1881)");
                    }
                    // All drawing is delegated to the listener, and this lambda emits nothing
                    // itself.
                    this.actionListener.showValue((Value)this.item, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer)object;
                final int changed = ((Number)object2).intValue();
                // The same skip test applies to attribute rows.
                if ((changed & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-587032674, changed, -1, "com.renvatia.tumkur.ui.fragments.ProductDetailsFragment.showVariationsData.<anonymous>.<anonymous> (ProductDetailsFragment.kt:2685)");
                    }
                    // Attribute rows go through showAttribute with the same composer.
                    this.actionListener.showAttribute((Attribute)this.item, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
