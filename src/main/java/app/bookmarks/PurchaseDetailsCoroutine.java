package app.bookmarks;

import com.android.billingclient.api.ProductDetails;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that shows one product's purchase details on the product-details screen.
 */
public final class PurchaseDetailsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final ActionListener listener;
    public final String label;
    public final ProductDetails productDetails;

    public PurchaseDetailsCoroutine(final ActionListener listener, final String label, final ProductDetails productDetails, final Continuation continuation) {
        super(2, continuation);
        this.listener = listener;
        this.label = label;
        this.productDetails = productDetails;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new PurchaseDetailsCoroutine(this.listener, this.label, this.productDetails, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final PurchaseDetailsCoroutine coroutine = (PurchaseDetailsCoroutine) this.create((CoroutineScope)o, (Continuation)o2);
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        kotlin.ResultKt.throwOnFailure(o);
        this.listener.showPurchaseDetails(this.label, this.productDetails);
        return kotlin.Unit.INSTANCE;
    }
}
