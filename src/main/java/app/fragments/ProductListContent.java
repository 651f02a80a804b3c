package app.fragments;

import androidx.compose.runtime.Composer;

import java.util.List;

import app.bookmarks.ProductComposeLambda;
import kotlin.jvm.functions.Function4;

/**
 * Lazy-list item content: the product-details screen draws item index of the captured list (a variation) as a
 * value.
 */
public final class ProductListContent implements Function4 {
    public final List items;
    public final app.bookmarks.ProductDetailsFragment fragment;

    public ProductListContent(final List items, final app.bookmarks.ProductDetailsFragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object scope, final Object index, final Object composer, final Object changed) {
        return new ProductComposeLambda(this.fragment, this.items.get(((Number) index).intValue()), 0).invoke(composer, 0);
    }
}
