/*
 * Supplies the current float held in a Compose State each time it is invoked, boxed as a Float.
 */
package app.home;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class FloatStateGetter implements Function0 {

    public final int variant;

    public final State state;

    public FloatStateGetter(State state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        State valueState = this.state;
        // Both branches read the value the same way, so the variant does not change the result.
        switch (this.variant) {
            case 0:
                // A value that is not a Number throws ClassCastException here.
                return Float.valueOf(((Number) valueState.getValue()).floatValue());
            default:
                return Float.valueOf(((Number) valueState.getValue()).floatValue());
        }
    }
}
