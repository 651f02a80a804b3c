package app.bookmarks;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that calls the captured callback with false.
 */
public final class InvokeFalseCoroutine extends a1.g_2 implements Function2 {
    public final Function1 callback;

    public InvokeFalseCoroutine(final Function1 function1, final Continuation continuation) {
        super(2, continuation);
        this.callback = function1;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new InvokeFalseCoroutine(this.callback, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Each call builds a new instance for the given continuation and runs it once. The
        // callback fires synchronously before the value is returned.
        final InvokeFalseCoroutine coroutine = (InvokeFalseCoroutine) this.create((CoroutineScope)o, (Continuation)o2);
        final T0.r_2 unit = T0.r_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        n0.r_2.F(o);
        this.callback.invoke(Boolean.FALSE);
        return T0.r_2.a;
    }
}
