/*
 * Recomposition restart callback for the activity. When Compose re-runs the scope, it calls back
 * into one of two activity composables with the changed flags captured when that scope ended.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.renvatia.tumkur.ui.activities.AnimationActivity;

import kotlin.jvm.functions.Function2;

public final class ActivityComposableLambda implements Function2 {

    /**
     * Fixed at construction: 0 targets CreateView and any other value targets DisplayLoader.
     */
    public final int variant;

    public final AnimationActivity activity;
    /**
     * Changed-flag bits the original call received, kept so the restarted call is told the same
     * thing about its parameters.
     */
    public final int changedFlags;

    public ActivityComposableLambda(AnimationActivity activity, int changedFlags, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        AnimationActivity animationActivity = this.activity;
        int flags = this.changedFlags;
        int kind = this.variant;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Re-invokes the composable this instance was created for
        switch (kind) {
            case 0:
                // OR-ing in 1 sets the force bit, so the restarted call runs instead of skipping;
                // updateChangedFlags then applies the runtime's restart adjustment to the
                // remaining bits.
                animationActivity.CreateView(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            default:
                animationActivity.DisplayLoader(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
        }
    }
}
