/*
 * Supplies the content for each lazy-list item. It reads the item at the given index from the
 * captured paging items and, once that item is loaded, draws it through ProductComposeLambda with
 * the fragment.
 */
package app.fragments;

import androidx.paging.compose.LazyPagingItems;

import app.bookmarks.ProductComposeLambda;
import kotlin.jvm.functions.Function4;

/**
 * Lazy-list item content: the product-details screen draws paging item index (a review) as a value, once loaded.
 */
public final class PagingListContent implements Function4 {
    public final app.bookmarks.ProductDetailsFragment fragment;
    public final LazyPagingItems items;

    public PagingListContent(final app.bookmarks.ProductDetailsFragment fragment, final LazyPagingItems items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final Object invoke(final Object scope, final Object index, final Object composer, final Object changed) {
        // Reading by index also tells the paging library which position is in view, so this read
        // can start loading further pages.
        final Object item = this.items.get(((Number) index).intValue());
        // A null item is a placeholder that has not loaded yet, so nothing is drawn and Unit is
        // returned.
        return item == null ? kotlin.Unit.INSTANCE : new ProductComposeLambda(this.fragment, item, 0).invoke(composer, 0);
    }
}
