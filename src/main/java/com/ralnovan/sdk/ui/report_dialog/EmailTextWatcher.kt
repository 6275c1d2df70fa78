/*
 * Enables a button only while the watched text, once trimmed, is a non-empty email address.
 */
package com.ralnovan.sdk.ui.report_dialog

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.widget.Button

class EmailTextWatcher(private val button: Button) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        button.isEnabled = !TextUtils.isEmpty(s?.trim()) && Patterns.EMAIL_ADDRESS.matcher(s!!.trim()).matches()
    }
}
