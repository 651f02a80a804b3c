/*
 * Restart callback for the reviews section. When invoked, it calls renderReviews again with the
 * same rating data, summary flag, review list, refresh flag and action it captured, using the
 * composer it is given.
 */
package app.bookmarks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.renvatia.tumkur.network.models.reviewRating.ReviewRatingData;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReviewRatingContent implements Function2 {
    public final ProductDetailsFragment productDetailsFragment;
    public final ReviewRatingData reviewRatingData;
    public final boolean showSummary;
    /**
     * The same list object is passed on each rerun, so changes made to it elsewhere show up the
     * next time this runs.
     */
    public final List reviews;
    public final boolean showRefresh;
    public final Function0 action;
    /**
     * Changed flags from the first call, reused so the rerun matches it.
     */
    public final int changed;

    public ReviewRatingContent(final ProductDetailsFragment productDetailsFragment, final ReviewRatingData reviewRatingData, final boolean showSummary, final List reviews, final boolean showRefresh, final Function0 action, final int changed) {
        this.productDetailsFragment = productDetailsFragment;
        this.reviewRatingData = reviewRatingData;
        this.showSummary = showSummary;
        this.reviews = reviews;
        this.showRefresh = showRefresh;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object object, final Object object2) {
        final Composer composer = (Composer)object;
        // The lowest bit is set before updateChangedFlags. For example, 0 becomes 1 and 6 becomes
        // 7.
        this.productDetailsFragment.renderReviews(this.reviewRatingData, this.showSummary, this.reviews, this.showRefresh, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
        return kotlin.Unit.INSTANCE;
    }
}
