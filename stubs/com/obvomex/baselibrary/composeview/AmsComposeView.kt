// Stand-in for the maker's UI library (com.obvomex.baselibrary): a view that draws the composable content it is given, like ComposeView.
package com.obvomex.baselibrary.composeview

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView

class AmsComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AbstractComposeView(context, attrs) {
    private val composable = mutableStateOf<(@Composable () -> Unit)?>(null)

    fun setContent(content: @Composable () -> Unit) {
        composable.value = content
    }

    @Composable
    override fun Content() {
        composable.value?.invoke()
    }
}
