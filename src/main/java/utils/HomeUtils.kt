package utils

import android.graphics.Color

object HomeUtils {
    /** [color] ("#RRGGBB") with the opacity [alpha] ("0".."1"), as an ARGB int. */
    fun getColorWithAlpha(color: String, alpha: String): Int {
        val rgb = Color.parseColor(color)
        return Color.argb((alpha.toFloat() * 255).toInt(), Color.red(rgb), Color.green(rgb), Color.blue(rgb))
    }
}
