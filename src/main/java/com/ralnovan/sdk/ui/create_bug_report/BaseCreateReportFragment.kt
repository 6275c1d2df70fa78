/*
 * Base fragment for report-creation screens. It collects a title and a description, keeps the
 * floating submit button enabled only while both hold non-blank text, and passes them to the
 * presenter when the button is clicked. onViewCreated wires the text and click listeners, hands
 * the app and report package values to the presenter, and starts with the button disabled. The
 * presenter reports back through the progress, error and submitted callbacks, and on success the
 * host activity finishes with the report id as its result. Views are found through a lazily built
 * cache that is emptied when the view is destroyed.
 */
package com.ralnovan.sdk.ui.create_bug_report

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ralnovan.AppResources
import com.ralnovan.sdk.data.models.BaseReport
import com.fendetix.radicallyreusable.base.mvp.core.BaseMvpFragment

/**
 * Subclasses supply titleResId and may override isReadyToSubmit, the package getters and the view
 * cache; everything else in the flow is shared.
 */
abstract class BaseCreateReportFragment<T : BaseReport, V : ReportView2, P : AbstractReportPresenter<T, V>> : BaseMvpFragment<V, P>(), ReportView2 {

    /**
     * Maps a view id to its looked-up View; findViewCached creates it on first use and
     * clearViewCache empties it, so views from a destroyed layout are not reused.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * String resource that onReportSubmitted shows after a successful submit.
     */
    abstract val titleResId: Int

    /**
     * Shows the message and then finishes at once; the activity receives RESULT_OK with the report
     * id under the extra key "id".
     */
    override fun onReportSubmitted(reportId: String) {
        showMessage(titleResId)
        setResultAndFinish(reportId)
    }

    /**
     * Both calls go through the nullable activity, so nothing is set or finished if the fragment
     * is detached.
     */
    protected fun setResultAndFinish(reportId: String) {
        val result = Intent()
        result.putExtra("id", reportId)
        activity?.setResult(Activity.RESULT_OK, result)
        activity?.finish()
    }

    /**
     * Override this if you want have extra constraints on when a person can press the "Submit" button
     *
     * @return true if the bug report should be submitted, false otherwise
     */
    protected open fun isReadyToSubmit(): Boolean {
        return true
    }

    override fun getLayoutId(): Int = AppResources.LayoutResources.ralnovan_fragment_create_report

    // while the report is on its way the submit button stays off
    override fun showProgress(messageId: Int) {
        findViewCached(AppResources.ViewResources.fab_submit)?.isEnabled = false
        showMessage(messageId)
    }

    override fun hideProgress() {
        // Turns the button back on without checking the fields; the text check in
        // updateSubmitButton runs again only on the next text change.
        findViewCached(AppResources.ViewResources.fab_submit)?.isEnabled = true
    }

    override fun showError(messageId: Int) = showMessage(messageId)

    /**
     * Clear any state related to fields from this view
     */
    open fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Returns null before the fragment has a view. A lookup that finds nothing stores null, which
     * counts as a miss, so the next call searches again.
     */
    open fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var viewItem: View? = viewCache!![id]
        if (viewItem == null) {
            if (view == null) return null
            viewItem = view!!.findViewById(id)
            viewCache!![id] = viewItem
        }
        return viewItem
    }

    /**
     * Requires an attached activity, since the !! throws otherwise; onViewCreated stops setup when
     * either getter returns null.
     */
    open fun getAppPackage(): String? = activity!!.packageName

    open fun getReportPackage(): String? = activity!!.packageName

    /**
     * The cache is cleared after the view is gone so later lookups cannot hand back views from the
     * old layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appId: String? = getAppPackage()
        val apiKey: String? = getReportPackage()

        // With either value missing, no listeners are attached and the submit button is never
        // enabled.
        if (appId == null || apiKey == null) {
            return
        }

        // Listeners are attached before the button is disabled, and because no text has been typed
        // yet, only a text change can enable it.
        setupListeners()

        presenter.setAppId(appId)
        presenter.setApiKey(apiKey)
        val submit = findViewCached(AppResources.ViewResources.fab_submit) as FloatingActionButton
        submit.isEnabled = false
    }

    private fun setupListeners() {
        val title = findViewCached(AppResources.ViewResources.title) as AppCompatEditText
        title.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each change in either field rechecks whether submit may be enabled.
                updateSubmitButton()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        val description = findViewCached(AppResources.ViewResources.description) as AppCompatEditText
        description.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitButton()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        val submit = findViewCached(AppResources.ViewResources.fab_submit) as FloatingActionButton
        // Each click first asks isReadyToSubmit, which subclasses use to hold the submit back; the
        // activity and both trimmed field values go to the presenter.
        submit.setOnClickListener {
            if (isReadyToSubmit()) {
                presenter.submit(activity!!,
                        (findViewCached(AppResources.ViewResources.title) as AppCompatEditText).text.toString().trim(),
                        (findViewCached(AppResources.ViewResources.description) as AppCompatEditText).text.toString().trim())
            }
        }
    }

    /**
     * Example: title "Crash" with description "   " trims to an empty description, so the button
     * stays disabled; non-blank text in both fields enables it.
     */
    private fun updateSubmitButton() {
        val submit = findViewCached(AppResources.ViewResources.fab_submit) as FloatingActionButton
        val title = (findViewCached(AppResources.ViewResources.title) as AppCompatEditText).text.toString().trim()
        val description = (findViewCached(AppResources.ViewResources.description)
                as AppCompatEditText).text.toString().trim()
        submit.isEnabled = !TextUtils.isEmpty(title) && !TextUtils.isEmpty(description)
    }

}
