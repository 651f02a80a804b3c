package app.bookmarks

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.renvatia.tumkur.network.ApiData
import com.renvatia.tumkur.network.Resource
import com.renvatia.tumkur.network.models.asyncDashboard.Value
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.BookmarkRepository

/** The posts a user may bookmark, and the ids of those bookmarked (kept in ApiData). */
open class BookmarksViewModel(application: Application) : AndroidViewModel(application) {
    var bookmarkIds = ArrayList<Long?>()
    val posts = MutableLiveData<List<Value>>()
    private val repository = BookmarkRepository()

    /** Loads the posts of page [LoadRequest.page] from the server. */
    fun load(request: LoadRequest) = viewModelScope.launch(Dispatchers.IO) {
        val result = repository.call<List<Value>>("bookmarks", object : TypeToken<List<Value>>() {}.type, mapOf("page" to request.page, "per_page" to 20))
        if (result is Resource.Success) posts.postValue(result.value)
    }

    /** Reads the bookmarked ids kept on this device, and shows the posts again with them. */
    fun load(request: SecondaryLoadRequest) {
        bookmarkIds = ArrayList(ApiData.instance.getBookmarkData(getApplication()))
        posts.value?.let { posts.value = it }
    }
}
