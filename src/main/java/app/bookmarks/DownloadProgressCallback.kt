package app.bookmarks

import androidx.compose.runtime.MutableState
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.renvatia.tumkur.ui.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Progress of the download of [languageCode] for [activity]'s download offer: [progressState] follows it (0..1);
 * at 100 % the download ends ([downloadState] false) and, unless the activity is closing, [onResult] hears on
 * [scope] whether the language's model is now there.
 */
class DownloadProgressCallback(
    private val activity: MainActivity,
    private val downloadState: MutableState<Boolean>,
    private val languageCode: String,
    private val onResult: (Boolean) -> Unit,
    private val progressState: MutableState<Float>,
    private val scope: CoroutineScope,
) : (Int) -> Unit {
    override fun invoke(percent: Int) {
        progressState.value = percent / 100f
        if (percent >= 100) scope.launch {
            downloadState.value = false
            if (!activity.isFinishing) onResult(AMSLanguageUtils.isDownloaded(languageCode))
        }
    }
}
