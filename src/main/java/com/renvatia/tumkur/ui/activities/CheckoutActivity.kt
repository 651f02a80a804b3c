package com.renvatia.tumkur.ui.activities

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.renvatia.tumkur.R
import app.bookmarks.MonetizationFragment

@StabilityInferred(parameters = 0)
class CheckoutActivity : AppCompatActivity() {

    private lateinit var clParent: ConstraintLayout

    override fun onCreate(savedInstanceState: Bundle?) {

        // Content is laid out edge to edge, which the insets listener below relies on.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkout)
        clParent = findViewById(R.id.cl_parent)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        // Pads the root by the system-bar insets so content is not drawn beneath the status or
        // navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(clParent) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // No back stack entry is added, so Back finishes the activity instead of leaving an empty
        // container.
        // After a rotation or a restore the screen comes back on its own.
        if (savedInstanceState == null) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.container, MonetizationFragment()) // id is the id of the container
            fragmentTransaction.commit()
        }
    }
}
