/*
 * Compose content for the page list fragment. It collects the view model's pageFlow into
 * LazyPagingItems in the current composition and hands them to the binding's amsPageListView to
 * build the paged list. The two kinds differ only in whether the fragment's pageListCallback is
 * passed on, and in their trace label. The view model, binding and callback are read from the
 * fragment each time the content composes, so the fragment must have them ready by then.
 */
package app.bookmarks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.paging.compose.LazyPagingItems;
import androidx.paging.compose.LazyPagingItemsKt;

import com.renvatia.tumkur.databinding.FragmentPageListComposeBinding;

import kotlin.jvm.functions.Function2;

import app.viewmodel.PageListViewModel;

public final class PageListComposeLambda implements Function2 {
    // 0 builds the list after a refresh, anything else builds it on view creation
    public final int kind;
    /**
     * Fragment whose view model, binding and callback are looked up on each composition rather
     * than captured at construction.
     */
    public final PageListComposeFragment pageListComposeFragment;

    public PageListComposeLambda(final PageListComposeFragment pageListComposeFragment, final int kind) {
        this.kind = kind;
        this.pageListComposeFragment = pageListComposeFragment;
    }

    @Override
    public final Object invoke(final Object object, final Object object2) {
        switch (this.kind) {
            case 0: {
                final Composer composer = (Composer)object;
                final int changed = ((Number)object2).intValue();
                // Low two bits equal to 2 with a skipping composer means the list is already built
                // and unchanged, so the group is skipped. For example, changed 6 gives 6 & 3 = 2.
                if ((changed & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-557258468, changed, -1, "com.renvatia.tumkur.ui.fragments.PageListComposeFragment.onRefreshButtonClick.<anonymous> (PageListComposeFragment.kt:346)");
                    }
                    final PageListComposeFragment fragment = this.pageListComposeFragment;
                    // The collection is tied to this composition, so pages that pageFlow emits
                    // later update the same LazyPagingItems. In this branch the list is built from
                    // the items alone, without a callback.
                    final LazyPagingItems items = LazyPagingItemsKt.collectAsLazyPagingItems(((PageListViewModel)fragment.getViewModel()).pageFlow, null, composer, 0, 1);
                    ((FragmentPageListComposeBinding)fragment.getBinding()).amsPageListView.createPagePagingList(items);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer)object;
                final int changed = ((Number)object2).intValue();
                // The same skip rule as the refresh branch. Changed values whose low bits are not
                // 2, such as 0 or 1, always rebuild.
                if ((changed & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1008813298, changed, -1, "com.renvatia.tumkur.ui.fragments.PageListComposeFragment.onViewCreated.<anonymous> (PageListComposeFragment.kt:165)");
                    }
                    final PageListComposeFragment fragment = this.pageListComposeFragment;
                    // The collection matches the refresh branch, but the list below also receives
                    // the fragment's pageListCallback.
                    final LazyPagingItems items = LazyPagingItemsKt.collectAsLazyPagingItems(((PageListViewModel)fragment.getViewModel()).pageFlow, null, composer, 0, 1);
                    ((FragmentPageListComposeBinding)fragment.getBinding()).amsPageListView.createPagePagingList(items, fragment.pageListCallback);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
