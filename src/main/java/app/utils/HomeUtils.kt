package app.utils

import com.renvatia.tumkur.network.models.defaultData.DefaultData

object HomeUtils {
    /** The settings the bootstrap screen applied, null before it has. */
    var defaultData: DefaultData? = null
}
