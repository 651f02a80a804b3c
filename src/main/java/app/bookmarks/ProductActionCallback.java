/*
 * Action run with no arguments from the product details screen. The kind set at construction
 * decides whether it opens a product list or reloads the current details, and it returns Unit in
 * each case.
 */
package app.bookmarks;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class ProductActionCallback implements Function0 {
    // 0 opens the product list, anything else reloads the details
    public final int kind;
    public final ProductDetailsFragment productDetailsFragment;

    public ProductActionCallback(ProductDetailsFragment productDetailsFragment, int kind) {
        this.kind = kind;
        this.productDetailsFragment = productDetailsFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                final Fragment productListFragment = new ProductListFragment();
                final Bundle arguments = new Bundle();
                final ProductDetailsFragment fragment = this.productDetailsFragment;
                // The id goes into the arguments as text under "product_id", so id 42 is stored as
                // the string "42".
                arguments.putString("product_id", String.valueOf(fragment.getProductId()));
                productListFragment.setArguments(arguments);
                // The arguments are attached before openFragment, so the new fragment has them
                // when it starts.
                fragment.openFragment(productListFragment);
                return kotlin.Unit.INSTANCE;
            }
            // Kind 1 and every other value take the same reloadDetails path.
            case 1:
                ProductDetailsFragment.reloadDetails(this.productDetailsFragment);
                return kotlin.Unit.INSTANCE;
            default:
                ProductDetailsFragment.reloadDetails(this.productDetailsFragment);
                return kotlin.Unit.INSTANCE;
        }
    }
}
