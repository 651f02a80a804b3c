package com.renvatia.tumkur.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** An activity that sets its views up once created ([onInitViews]) and reloads its data on return ([onRefreshData]). */
abstract class BaseActivity : AppCompatActivity() {
    abstract fun onInitViews()

    abstract fun onRefreshData()

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        onInitViews()
    }

    override fun onRestart() {
        super.onRestart()
        onRefreshData()
    }
}
