/*
 * Coroutine body that calls the stored callback with Boolean.FALSE. It has no suspension point, so
 * the callback runs as soon as the coroutine body starts.
 */
package app.bookmarks;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class InvokeFalseCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;

    public InvokeFalseCoroutine(final Function1 function1, final Continuation continuation) {
        super(2, continuation);
        this.callback = function1;
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        return new InvokeFalseCoroutine(this.callback, continuation);
    }

    @Override
    public final Object invoke(final Object scopeArg, final Object continuationArg) {
        // Creates a fresh instance tied to this continuation and runs its body directly with Unit.
        // The result of invokeSuspend is dropped and Unit is returned.
        final InvokeFalseCoroutine coroutine = (InvokeFalseCoroutine) this.create((CoroutineScope)scopeArg, (Continuation)continuationArg);
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // Throws the stored exception if the result is a failure, and otherwise continues to the
        // callback.
        kotlin.ResultKt.throwOnFailure(result);
        this.callback.invoke(Boolean.FALSE);
        return kotlin.Unit.INSTANCE;
    }
}
