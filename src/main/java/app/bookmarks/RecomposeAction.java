/*
 * Restart callback that Compose runs to redraw a product rating. It calls renderRating again with
 * the product id, fraction and icon captured when it was built, using the composer passed in.
 */
package app.bookmarks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

public final class RecomposeAction implements Function2 {
    public final ProductDetailsFragment productDetailsFragment;
    public final int productId;
    public final float fractionValue;
    public final int iconRes;
    /**
     * Changed flags from the original call, kept so the rerun starts from the same flags.
     */
    public final int changed;

    public RecomposeAction(final ProductDetailsFragment productDetailsFragment, final int productId, final float fractionValue, final int iconRes, final int changed) {
        this.productDetailsFragment = productDetailsFragment;
        this.productId = productId;
        this.fractionValue = fractionValue;
        this.iconRes = iconRes;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object object, final Object object2) {
        final Composer composer = (Composer)object;
        // OR-ing in 1 sets the lowest bit before updateChangedFlags adjusts the flags for the
        // rerun. For example, 4 becomes 5.
        this.productDetailsFragment.renderRating(this.productId, this.fractionValue, this.iconRes, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
        return kotlin.Unit.INSTANCE;
    }
}
