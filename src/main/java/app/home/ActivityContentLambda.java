/*
 * Restart callback for the animation composable: it replays AnimationContent with the captured
 * enabled argument and the stored changed flags, forcing a re-run.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.renvatia.tumkur.ui.activities.AnimationActivity;

import kotlin.jvm.functions.Function2;

public final class ActivityContentLambda implements Function2 {

    public final AnimationActivity activity;

    /**
     * The argument the original AnimationContent call received, replayed as is on every restart.
     */
    public final boolean enabled;
    public final int changedFlags;

    public ActivityContentLambda(AnimationActivity activity, boolean enabled, int changedFlags) {
        this.activity = activity;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int flags = this.changedFlags;
        // The force bit (1) makes the restarted call execute even when its inputs look unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        this.activity.AnimationContent(this.enabled, composer, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
