/*
 * Takes a list of bookmark ids, adds or removes one id in a copy, then saves the copy through
 * ApiData, puts it on the view model and refreshes the post view.
 */
package app.bookmarks

import com.renvatia.tumkur.network.ApiData
import viewmodel.PostComposeViewModel

// mode 0 adds the bookmark id to the list, any other mode removes it
class BookmarkUpdater(
    val bookmarkId: String,
    val fragment: PostComposeFragment,
    val mode: Int
) : (ArrayList<Long?>) -> Unit {

    override fun invoke(serverList: ArrayList<Long?>) {
            if (mode == 0) {
                // Copying leaves the caller's list unchanged, and the contains check prevents a
                // duplicate id.
                val newBookmarkList = ArrayList<Long?>(serverList)
                if (!newBookmarkList.contains(bookmarkId.toLong()))
                    newBookmarkList.add(bookmarkId.toLong())
                ApiData.getInstance().setBookmarkData(fragment.requireContext(), newBookmarkList)

                (fragment.viewModel() as PostComposeViewModel).bookmarkIds = newBookmarkList
                fragment.binding().postView.refreshAdapterData(newBookmarkList)
            } else {
                val newBookmarkList = ArrayList<Long?>(serverList)
                // Removes by value, and only the first match; an absent id leaves the list as it
                // is.
                newBookmarkList.remove(bookmarkId.toLong())

                ApiData.getInstance().setBookmarkData(fragment.requireContext(), newBookmarkList)
                (fragment.viewModel() as PostComposeViewModel).bookmarkIds = newBookmarkList
                fragment.binding().postView.refreshAdapterData(newBookmarkList)
            }
        }
    }
