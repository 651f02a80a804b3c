/*
 * Runs, in the form of a suspend lambda class, a coroutine body that passes one label and one
 * ProductDetails to listener.showPurchaseDetails. create copies the captured values into a fresh
 * instance bound to the given continuation, and invoke calls create and then runs the body. The
 * body has no suspension point, so one invokeSuspend call finishes it and returns Unit. Its
 * Function2 shape matches the block that CoroutineLauncher.launch accepts.
 */
package app.bookmarks;

import com.android.billingclient.api.ProductDetails;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that shows one product's purchase details on the product-details screen.
 */
public final class PurchaseDetailsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The captured values; create passes all three on to each new instance.
     */
    public final ActionListener listener;
    public final String label;
    public final ProductDetails productDetails;

    public PurchaseDetailsCoroutine(final ActionListener listener, final String label, final ProductDetails productDetails, final Continuation continuation) {
        // The arity 2 matches Function2: the scope receiver and the continuation.
        super(2, continuation);
        this.listener = listener;
        this.label = label;
        this.productDetails = productDetails;
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        return new PurchaseDetailsCoroutine(this.listener, this.label, this.productDetails, continuation);
    }

    @Override
    public final Object invoke(final Object scopeArg, final Object continuationArg) {
        // scopeArg must be a CoroutineScope and continuationArg a Continuation, or the casts throw
        // ClassCastException.
        final PurchaseDetailsCoroutine coroutine = (PurchaseDetailsCoroutine) this.create((CoroutineScope)scopeArg, (Continuation)continuationArg);
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // A failed resume result is rethrown before any screen work is done.
        kotlin.ResultKt.throwOnFailure(result);
        this.listener.showPurchaseDetails(this.label, this.productDetails);
        return kotlin.Unit.INSTANCE;
    }
}
