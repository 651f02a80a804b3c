/*
 * Coroutine body that asks the bookmarks view model to load with a new SecondaryLoadRequest. The
 * body has no suspension point, so the load is issued as soon as it runs.
 */
package app.bookmarks;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ThirdLoadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final BookmarksViewModel owner;

    public ThirdLoadCoroutine(final BookmarksViewModel bookmarksViewModel, final Continuation continuation) {
        super(2, continuation);
        this.owner = bookmarksViewModel;
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        return new ThirdLoadCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(final Object scopeArg, final Object continuationArg) {
        // Makes a fresh instance bound to this continuation and runs its body directly with Unit.
        // It returns Unit regardless of the body's return value.
        final ThirdLoadCoroutine coroutine = (ThirdLoadCoroutine) this.create((CoroutineScope)scopeArg, (Continuation)continuationArg);
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // Rethrows if the incoming result is a failure, skipping the load.
        kotlin.ResultKt.throwOnFailure(result);
        this.owner.load(new SecondaryLoadRequest());
        return kotlin.Unit.INSTANCE;
    }
}
