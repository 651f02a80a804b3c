/*
 * Restart callback for LanguageDownloadProgress: when Compose re-runs that scope, it replays the
 * call with the language code, both handlers and the changed flags captured from the original
 * call.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.renvatia.tumkur.ui.activities.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MainContentLambda implements Function2 {

    public final MainActivity activity;

    public final String languageCode;
    /**
     * Stored as received, so a restart reuses the same handler instances the original call had.
     */
    public final Function1 selectAction;
    public final Function0 dismissAction;

    /**
     * Flags from the original call, replayed on every restart.
     */
    public final int changedFlags;

    public MainContentLambda(MainActivity activity, String languageCode, Function1 selectAction, Function0 dismissAction, int changedFlags) {
        this.activity = activity;
        this.languageCode = languageCode;
        this.selectAction = selectAction;
        this.dismissAction = dismissAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int flags = this.changedFlags;
        // OR-ing in 1 forces the replayed call to execute; updateChangedFlags prepares the
        // remaining bits for a restart.
        this.activity.LanguageDownloadProgress(this.languageCode, this.selectAction, this.dismissAction, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
