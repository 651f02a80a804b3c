/*
 * Wraps one captured target and an integer kind into a no-argument function whose invoke branches
 * on kind. Kinds 0 to 2 cause UI side effects on an activity or fragment and return Unit. Kinds 3
 * to 12 read the current fields of a view model and build a new paging source from them. Kinds 17
 * and 18 return an iterator, and every other kind returns the target unchanged. The target is cast
 * to the type its kind expects only when invoke runs, so a mismatched pair fails then with a
 * ClassCastException, not at construction.
 */
package app.home

import android.os.Build
import android.view.HapticFeedbackConstants
import app.fragments.FilePickerFragment
import app.fragments.MyAppsFragment
import app.paging.AppPagingSource
import app.paging.BlogPagingSource
import app.paging.CategoryPagingSource
import app.paging.OrderPagingSource
import app.paging.PagePagingSource
import app.paging.PostPagingSource
import app.paging.ProductPagingSource
import app.paging.ReviewPagingSource
import app.paging.SearchPagingSource
import app.paging.WishlistPagingSource
import app.viewmodel.AppListViewModel
import app.viewmodel.BlogListViewModel
import app.viewmodel.CategoryViewModel
import app.viewmodel.OrderListViewModel
import app.viewmodel.PageListViewModel
import app.viewmodel.PostListViewModel
import app.viewmodel.ProductListViewModel
import app.viewmodel.ReviewViewModel
import app.viewmodel.SearchViewModel
import app.viewmodel.WishlistViewModel
import com.obvomex.baselibrary.utils.CommonUtils
import com.renvatia.tumkur.databinding.FragmentMyAppsBinding
import com.renvatia.tumkur.ui.activities.AuthActivity
import com.renvatia.tumkur.ui.activities.MainActivity

// Deferred action on a captured target; `kind` selects which action runs.
class DeferredAction(private val target: Any?, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val authActivity = target as AuthActivity
                val fragment = authActivity.currentFragment
                // When the visible fragment is already the apps screen, its list is refreshed in
                // place instead of opening the screen again on top of itself.
                if (fragment is MyAppsFragment) {
                    (fragment.getBinding() as FragmentMyAppsBinding).amsMyApp.onRefreshApps()
                } else {
                    authActivity.openMyApps()
                }
                return Unit
            }
            1 -> {
                val mainActivity = target as MainActivity
                // The long-press haptic fires before navigation, so the feedback comes from the
                // icon that was pressed.
                mainActivity.allApps.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                mainActivity.openMyApps()
                return Unit
            }
            2 -> {
                CommonUtils.showLogsError("[FilePicker] Permission request callback invoked")
                // Collects only the permissions the fragment reports as still needed, so already
                // granted ones are never requested again.
                val permissions = ArrayList<String>()
                val sdkInt = Build.VERSION.SDK_INT
                val fragment = target as FilePickerFragment
                // Image access uses READ_MEDIA_IMAGES on API 33 and above and
                // READ_EXTERNAL_STORAGE below it, while camera is checked on every level. For
                // example, on API 34 with nothing granted, the list becomes [READ_MEDIA_IMAGES,
                // CAMERA]. On API 30 with storage granted, it becomes [CAMERA].
                if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                    if (fragment.needsPermission("android.permission.READ_MEDIA_IMAGES")) {
                        permissions.add("android.permission.READ_MEDIA_IMAGES")
                    }
                } else if (fragment.needsPermission("android.permission.READ_EXTERNAL_STORAGE")) {
                    permissions.add("android.permission.READ_EXTERNAL_STORAGE")
                }
                if (fragment.needsPermission("android.permission.CAMERA")) {
                    permissions.add("android.permission.CAMERA")
                }
                // An empty list skips the request entirely. The fragment's permissionRequestCode
                // goes with the request so that the response can be matched to it.
                if (permissions.isNotEmpty()) {
                    CommonUtils.showLogsError("[FilePicker] Requesting permissions: $permissions")
                    fragment.requestPermissions(permissions.toTypedArray(), fragment.permissionRequestCode)
                } else {
                    CommonUtils.showLogsError("[FilePicker] No permissions to request")
                }
                return Unit
            }
            3 -> {
                val viewModel = target as ProductListViewModel
                // Each call builds a new source from the view model's values at this moment, so
                // later changes to search, filter or sort take effect only on the next invoke.
                return ProductPagingSource(
                    viewModel.repository,
                    viewModel.url,
                    viewModel.params,
                    viewModel.listener,
                    viewModel.isSearch,
                    viewModel.isFilterApplied,
                    viewModel.isSortApplied,
                    viewModel.filterList,
                    viewModel.sortList,
                    viewModel.searchQuery
                )
            }
            4 -> {
                // Orders are the only paging kind here that passes request headers.
                val viewModel = target as OrderListViewModel
                return OrderPagingSource(
                    viewModel.repository,
                    viewModel.url,
                    viewModel.params,
                    viewModel.listener,
                    viewModel.headers
                )
            }
            5 -> {
                // The post source takes category, sticky, featured and exclusion settings, and no
                // listener.
                val viewModel = target as PostListViewModel
                return PostPagingSource(
                    viewModel.repository,
                    viewModel.url,
                    viewModel.params,
                    viewModel.categoryId,
                    viewModel.showSticky,
                    viewModel.isFeatured,
                    viewModel.excludedIds
                )
            }
            6 -> {
                val viewModel = target as AppListViewModel
                // The app source gets only the repository, url and listener, without params.
                return AppPagingSource(viewModel.repository, viewModel.url, viewModel.listener)
            }
            7 -> {
                val viewModel = target as CategoryViewModel
                // The category source is scoped to the view model's parentId.
                return CategoryPagingSource(
                    viewModel.repository,
                    viewModel.url,
                    viewModel.params,
                    viewModel.parentId,
                    viewModel.listener
                )
            }
            8 -> {
                val viewModel = target as PageListViewModel
                return PagePagingSource(viewModel.repository, viewModel.url, viewModel.params, viewModel.listener)
            }
            9 -> {
                // Kinds 9, 10 and 12 force-unwrap defaultData, so invoking them before the view
                // model has defaultData set throws a NullPointerException.
                val viewModel = target as BlogListViewModel
                return BlogPagingSource(
                    viewModel.repository,
                    viewModel.url,
                    viewModel.params,
                    viewModel.defaultData!!,
                    viewModel.listener,
                    viewModel.isGrid,
                    viewModel.isSearch
                )
            }
            10 -> {
                val viewModel = target as SearchViewModel
                return SearchPagingSource(
                    viewModel.repository,
                    viewModel.url,
                    viewModel.params,
                    viewModel.defaultData!!,
                    viewModel.listener,
                    viewModel.isGrid,
                    viewModel.isSearch
                )
            }
            11 -> {
                val viewModel = target as ReviewViewModel
                // The review source gets only the repository, url and params, without a listener.
                return ReviewPagingSource(viewModel.repository, viewModel.url, viewModel.params)
            }
            12 -> {
                val viewModel = target as WishlistViewModel
                return WishlistPagingSource(
                    viewModel.repository,
                    viewModel.url,
                    viewModel.params,
                    viewModel.defaultData!!,
                    viewModel.listener,
                    viewModel.isGrid,
                    viewModel.isSearch,
                    viewModel.searchQuery
                )
            }
            // Kind 17 expects an array target and kind 18 expects a list target. Each call returns
            // a new iterator starting at the first element.
            17 -> return (target as Array<Any?>).iterator()
            18 -> return (target as List<*>).iterator()
            else -> return target
        }
    }
}
