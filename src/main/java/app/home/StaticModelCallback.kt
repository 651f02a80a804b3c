package app.home

import com.obvomex.baselibrary.shipping.AMSShippingComposeValue

/** Receives a translated static text for a shipping list style; every kind keeps it as the list's heading. */
class StaticModelCallback(private val style: AMSShippingComposeValue, private val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        style.heading = text
    }
}
