package com.renvatia.tumkur.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import kotlinx.coroutines.launch

/**
 * An activity that sets its views up once created ([onInitViews]) and reloads its data on return ([onRefreshData],
 * once it is started again).
 */
abstract class BaseActivity : AppCompatActivity() {
    abstract fun onInitViews()

    abstract fun onRefreshData()

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        onInitViews()
    }

    override fun onRestart() {
        super.onRestart()
        lifecycleScope.launch { withStarted(::onRefreshData) }
    }
}
