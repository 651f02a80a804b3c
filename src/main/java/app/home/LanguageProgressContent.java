/*
 * Content block for the language-download progress UI. Unless Compose may skip it, it remembers a
 * select handler and a dismiss handler keyed on the activity and the download state. It then
 * passes both handlers, together with the language code, to LanguageDownloadProgress. Remembering
 * keeps the same handler instances across recompositions, so the callee can skip when nothing
 * changed.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.renvatia.tumkur.ui.activities.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LanguageProgressContent implements Function2 {

    public final MainActivity activity;

    public final String languageCode;
    /**
     * Key for both remembered handlers: a state that compares as changed causes both of them to be
     * rebuilt.
     */
    public final LanguageDownloadState downloadState;

    public LanguageProgressContent(MainActivity activity, String languageCode, LanguageDownloadState downloadState) {
        this.activity = activity;
        this.languageCode = languageCode;
        this.downloadState = downloadState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skips when the low two bits are 2 (nothing changed) and the composer allows it, leaving
        // the previous UI in place.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(416989419, changed, -1, "com.renvatia.tumkur.ui.activities.MainActivity.showLanguageDownloadProgress.<anonymous> (MainActivity.kt:701)");
            }
            // Each handler lives in its own replaceable group; remembered slots are matched by
            // position, so the two groups must keep this order.
            composer.startReplaceableGroup(-1840435515);
            MainActivity mainActivity = this.activity;
            // changedInstance compares by reference, so a new activity instance forces new
            // handlers.
            boolean changedInstance = composer.changedInstance(mainActivity);
            LanguageDownloadState languageDownloadState = this.downloadState;
            boolean selectChanged = changedInstance | composer.changed(languageDownloadState);
            Object rememberedValue = composer.rememberedValue();
            // Rebuilds when an input changed or the slot still holds Empty, which is the case on
            // first composition.
            if (selectChanged || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new LanguageSelectLambda(1, mainActivity, languageDownloadState);
                composer.updateRememberedValue(rememberedValue);
            }
            Function1 selectAction = (Function1) rememberedValue;
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(-1840430430);
            boolean dismissChanged = composer.changedInstance(mainActivity) | composer.changed(languageDownloadState);
            Object rememberedDismiss = composer.rememberedValue();
            // Same rule as the select handler; both depend on the same two inputs, so they are
            // rebuilt together.
            if (dismissChanged || rememberedDismiss == Composer.Companion.getEmpty()) {
                rememberedDismiss = new ProgressDismissLambda(0, mainActivity, languageDownloadState);
                composer.updateRememberedValue(rememberedDismiss);
            }
            Function0 dismissAction = (Function0) rememberedDismiss;
            composer.endReplaceableGroup();
            // Passes 0 as changed flags, so the callee gets no stability hints from this call.
            mainActivity.LanguageDownloadProgress(this.languageCode, selectAction, dismissAction, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
