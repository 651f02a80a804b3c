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
    public final Continuation create(final Object o, final Continuation continuation) {
        return new LaunchBlock(this.block, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final LaunchBlock coroutine = (LaunchBlock) this.create((CoroutineScope)o, (Continuation)o2);
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        kotlin.ResultKt.throwOnFailure(o);
        this.block.invoke(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }
}
