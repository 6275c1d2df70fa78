/*
 * Extends the report screen so a submitter email is requested before the first submit whenever the
 * presenter has none. An email can arrive through the fragment arguments in onViewCreated.
 * Otherwise, pressing submit opens a dialog, and choosing Skip or Done saves the entered text
 * through the presenter and clicks the submit button again, which then goes through. A successful
 * submit shows a dialog that must be confirmed before the activity finishes. The fragment keeps
 * its own view cache, which replaces the base lookup for every caller.
 */
package com.ralnovan.sdk.ui.report_dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ralnovan.AppResources
import com.ralnovan.sdk.data.ReporterPrefs
import com.ralnovan.sdk.data.models.BaseReport
import com.ralnovan.sdk.ui.create_bug_report.BaseCreateReportFragment
import com.ralnovan.sdk.ui.create_bug_report.BaseCreateReportPresenter
import com.ralnovan.sdk.ui.create_bug_report.ReportView2

abstract class EmailPromptReportFragment<T : BaseReport, V : ReportView2, P : BaseCreateReportPresenter<T, V>> : BaseCreateReportFragment<T, V, P>() {
    companion object {

        /**
         * Bundle key that onViewCreated reads for a preset submitter email.
         */
        private val ARGUMENT_EMAIL = "userIdentifier"
    }

    /**
     * Set when Skip or Done is chosen, so the repeated click and later submits bypass the prompt
     * even if the saved email is empty.
     */
    private var emailProvided = false
    /**
     * Backs the overriding findViewCached and clearViewCache below.
     */
    private var viewCache2: HashMap<Int, View>? = null

    /**
     * The dialog cannot be cancelled, so the result is set and the activity finished only when OK
     * is pressed.
     */
    override fun onReportSubmitted(reportId: String) {
        AlertDialog.Builder(activity!!)
                .setTitle(titleResId)
                .setMessage(AppResources.StringResources.dialog_create_success)
                .setPositiveButton(android.R.string.ok, { dialogInterface, _ ->
                    setResultAndFinish(reportId)
                })
                .setCancelable(false)
                .show()
    }

    /**
     * Override this if you want have extra constraints on when a person can press the "Submit" button
     *
     * @return true if the bug report should be submitted, false otherwise
     */
    override fun isReadyToSubmit(): Boolean {
        // Returning false makes the base click handler skip the presenter; the dialog listener
        // later repeats the click.
        if (!emailProvided && TextUtils.isEmpty(presenter.submitterEmail)) {
            // If there isn't an email provided, prompt them for it
            val promptView: View = layoutInflater.inflate(AppResources.LayoutResources.ralnovan_dialog_edittext, null)
            val editText: AppCompatEditText = promptView.findViewById(AppResources.ViewResources.edittext)
            // Shared by Skip and Done. Skip saves whatever was typed, which may be empty or not an
            // address, because the watcher gates only the Done button.
            val listener: DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialogInterface, i ->
                emailProvided = true
                presenter.saveSubmitterEmail(editText.text.toString().trim())
                val submit = findViewCached(AppResources.ViewResources.fab_submit) as FloatingActionButton
                submit.performClick()
            }
            // Cancel has no listener, so it only closes the dialog; emailProvided stays false and
            // the next press prompts again.
            val dialog = AlertDialog.Builder(activity!!)
                    .setTitle(AppResources.StringResources.dialog_req_email)
                    .setMessage(AppResources.StringResources.dialog_req_email_bug_msg)
                    .setView(promptView)
                    .setNeutralButton(AppResources.StringResources.cancel, null)
                    .setNegativeButton(AppResources.StringResources.skip, listener)
                    .setPositiveButton(AppResources.StringResources.done, listener)
                    .show()
            // getButton is read after show(), once the dialog's buttons exist; Done starts
            // disabled until the field holds a valid address.
            val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            positiveButton.isEnabled = false

            // The watcher is attached before the saved email is filled in, so a valid prefill
            // enables Done at once.
            editText.addTextChangedListener(EmailTextWatcher(positiveButton))
            val savedEmail: String? = ReporterPrefs.getSavedEmail(activity!!)
            if (!TextUtils.isEmpty(savedEmail) && Patterns.EMAIL_ADDRESS.matcher(savedEmail!!).matches()) {
                editText.setText(savedEmail)
            }
            return false
        }
        return true
    }

    /**
     * Clear any state related to fields from this view
     */
    override fun clearViewCache() {
        viewCache2?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        clearViewCache()
    }

    /**
     * super runs first, so the listeners and presenter ids are in place before the email argument
     * is applied.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = arguments
        if (args != null && args.containsKey(ARGUMENT_EMAIL)) {
            presenter.setSubmitterEmail(args.getString(ARGUMENT_EMAIL))
        }
    }

    /**
     * Same lazy lookup as the base version but backed by viewCache2, so this class's
     * clearViewCache empties it.
     */
    override fun findViewCached(id: Int): View? {
        if (viewCache2 == null) {
            viewCache2 = HashMap()
        }

        var viewItem: View? = viewCache2!![id]
        if (viewItem == null) {
            if (view == null) return null
            viewItem = view!!.findViewById(id)
            viewCache2!![id] = viewItem
        }
        return viewItem
    }
}
