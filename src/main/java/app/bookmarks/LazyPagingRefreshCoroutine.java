/*
 * Coroutine that refreshes a LazyPagingItems, which asks Paging to reload its data from the start.
 * The body never suspends, so refresh is requested as soon as the coroutine runs.
 */
package app.bookmarks;

import androidx.paging.compose.LazyPagingItems;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LazyPagingRefreshCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final LazyPagingItems items;

    public LazyPagingRefreshCoroutine(final LazyPagingItems lazyPagingItems, final Continuation continuation) {
        super(2, continuation);
        this.items = lazyPagingItems;
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        return new LazyPagingRefreshCoroutine(this.items, continuation);
    }

    @Override
    public final Object invoke(final Object scopeArg, final Object continuationArg) {
        // Makes a new instance for the given continuation and runs its body straight away with
        // Unit. It returns Unit regardless of what invokeSuspend yields.
        final LazyPagingRefreshCoroutine coroutine = (LazyPagingRefreshCoroutine) this.create((CoroutineScope)scopeArg, (Continuation)continuationArg);
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // A failure result is rethrown here before refresh is reached.
        kotlin.ResultKt.throwOnFailure(result);
        this.items.refresh();
        return kotlin.Unit.INSTANCE;
    }
}
