// Stand-in for the maker's UI library (com.obvomex.baselibrary): the user's app list, a page list that reloads on demand.
package com.obvomex.baselibrary.myapps

import android.content.Context
import android.util.AttributeSet
import com.obvomex.baselibrary.pagelist.AMSPageListView

class AMSMyAppsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AMSPageListView(context, attrs) {
    fun onRefreshApps() = refresh()
}
