/*
 * Coroutine body that starts an explicit language-pack download for one language code. The
 * activity, two mutable states, the result callback and a coroutine scope captured at construction
 * are packed into a DownloadProgressCallback and handed to the language utility. The coroutine
 * itself finishes right after starting the download.
 */
package app.home;

import androidx.compose.runtime.MutableState;

import com.obvomex.baselibrary.utils.AMSLanguageUtils;
import com.renvatia.tumkur.ui.activities.MainActivity;

import app.bookmarks.DownloadProgressCallback;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LanguageDownloadContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final String languageCode;

    public final MainActivity activity;

    public final MutableState downloadState;
    public final Function1 onResult;

    public final MutableState progressState;

    public final CoroutineScope scope;

    public LanguageDownloadContinuation(String languageCode, MainActivity activity, MutableState downloadState, Function1 onResult, MutableState progressState, CoroutineScope scope, Continuation continuation) {
        // Arity 2 matches the (scope, continuation) shape of a coroutine block.
        super(2, continuation);
        this.languageCode = languageCode;
        this.activity = activity;
        this.downloadState = downloadState;
        this.onResult = onResult;
        this.progressState = progressState;
        this.scope = scope;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        String code = this.languageCode;
        MainActivity mainActivity = this.activity;
        return new LanguageDownloadContinuation(code, mainActivity, this.downloadState, this.onResult, this.progressState, this.scope, continuation);
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        // Each invocation runs a new instance, so one captured lambda can be launched more than
        // once without sharing continuation state.
        return ((LanguageDownloadContinuation) create((CoroutineScope) scopeArg, (Continuation) continuationArg)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any download is started.
        kotlin.ResultKt.throwOnFailure(result);
        AMSLanguageUtils utils = AMSLanguageUtils.INSTANCE;
        // Starts the language pack download and reports back through the callback
        utils.downloadExplicitly(this.languageCode, new DownloadProgressCallback(this.activity, this.downloadState, this.languageCode, this.onResult, this.progressState, this.scope));
        // There is no suspension point, so this completes on its first run; later progress and the
        // outcome arrive only through the callback.
        return kotlin.Unit.INSTANCE;
    }
}
