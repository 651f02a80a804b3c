/*
 * A coroutine body that runs the captured one-argument block once, with Unit. invoke builds a
 * fresh instance bound to the given continuation through create, then calls its invokeSuspend
 * directly. The body never suspends, so the block finishes within that call and Unit is returned.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that calls the captured block once with Unit.
 */
public final class LaunchBlock extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 block;

    public LaunchBlock(final Function1 block, final Continuation continuation) {
        super(2, continuation);
        this.block = block;
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        return new LaunchBlock(this.block, continuation);
    }

    @Override
    public final Object invoke(final Object scopeArg, final Object continuationArg) {
        // create copies only the block; the body never reads the scope argument.
        final LaunchBlock coroutine = (LaunchBlock) this.create((CoroutineScope)scopeArg, (Continuation)continuationArg);
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // A failed resume result is rethrown before the block runs.
        kotlin.ResultKt.throwOnFailure(result);
        this.block.invoke(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }
}
