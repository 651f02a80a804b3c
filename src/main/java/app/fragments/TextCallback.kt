/*
 * Builds a vertical form in code: a notes text area, a delivery-time dropdown, a gift checkbox,
 * and a phone field with a clear-text end icon. Each label's text is passed to
 * AMSLanguageUtils.downloadLanguageStaticModel. The callback then applies the result. That
 * callback is either CallbackDispatcher kind 10, 11 or 12, holding the view and this form, or a
 * StringCallback that sets a hint. Each view is added to the layout before its text is requested.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.LinearLayout
import app.bookmarks.CustomFieldForm
import app.bookmarks.EndIconFocusListener
import app.bookmarks.EndIconLayout
import app.home.CallbackDispatcher
import app.tasks.ActionRunnable
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.renvatia.tumkur.R
import com.renvatia.tumkur.databinding.LayoutCustomFieldTextareaBinding

/**
 * The order's custom fields (notes, delivery time, gift wrap, phone), their labels in the app's language. The phone
 * field takes the focus; focused, its end icon is tinted and its hint names it.
 */
class TextCallback : CustomFieldForm() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = LinearLayout(requireContext()).apply {
        orientation = LinearLayout.VERTICAL
        val notes = LayoutCustomFieldTextareaBinding(inflater.inflate(R.layout.layout_custom_field_textarea, this, false))
        addView(notes.root)
        translate(R.string.order_notes, CallbackDispatcher(10, notes, this@TextCallback))
        translate(R.string.notes_default, StringCallback { notes.etValue.hint = it })
        // The dropdown lists the delivery_times array as plain single-line rows.
        val delivery = AutoCompleteTextView(context).apply { setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, resources.getStringArray(R.array.delivery_times))) }
        addView(delivery)
        translate(R.string.delivery_time, CallbackDispatcher(11, delivery, this@TextCallback))
        val gift = CheckBox(context)
        addView(gift)
        translate(R.string.gift_wrap, CallbackDispatcher(12, gift, this@TextCallback))
        // The end icon clears the field's text.
        val phoneLayout = TextInputLayout(context).apply { endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT }
        val phone = TextInputEditText(phoneLayout.context)
        phoneLayout.addView(phone)
        addView(phoneLayout)
        // The focus listener gets the layout twice, once wrapped in EndIconLayout. Its last
        // argument sets the layout's hint to the resource phone string.
        phone.onFocusChangeListener = EndIconFocusListener(EndIconLayout(phoneLayout), phoneLayout, phone, { _: Any? -> phoneLayout.hint = getString(R.string.phone) })
        translate(R.string.phone, StringCallback { phone.hint = it })
        // post delays ActionRunnable kind 20 until the view is attached and the current pass is
        // done, instead of running it inside onCreateView.
        phone.post(ActionRunnable(phone, 20))
    }

    /**
     * Resolves the resource string in the current locale and passes that text on to be translated.
     */
    private fun translate(text: Int, callback: (String) -> Any?) = AMSLanguageUtils.downloadLanguageStaticModel(getString(text), callback)
}
