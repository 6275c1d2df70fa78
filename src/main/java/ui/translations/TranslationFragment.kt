/*
 * Screen for typing a word, fetching its translation and saving the pair, above a list of saved
 * translations that supports multi-select delete. One TextWatcher enables the fetch button when
 * the source text is not blank, and the save button only when both fields are filled. The buttons
 * send search and save requests to the presenter, which answers through the TranslationsView
 * methods: progress toggles, showSearchResult, addItem, onItemsDeleted and clearInputs. Selection
 * in the adapter starts a contextual ActionMode, and when that mode is destroyed the adapter
 * leaves selection mode.
 */
package ui.translations

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import app.databinding.ResourceIds.Ids
import com.fendetix.radicallyreusable.base.list.BaseListFragment
import models.Translation
import robj.readit.tomefree.R

class TranslationFragment : BaseListFragment<TranslationsView, TranslationsPresenter, TranslationsAdapter, TranslationItem>(), View.OnClickListener, TranslationsView {
    /**
     * Set in onCreateActionMode. onSelectionEmpty and exitSelectionMode use it to end the mode,
     * and after finish it still holds the old mode.
     */
    private var actionMode: ActionMode? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_translation
    }

    override fun createPresenter(): TranslationsPresenter {
        return TranslationsPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.loadTranslations()
        setupListeners()
    }

    private fun setupListeners() {
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Both fields share this watcher, so an edit in either field re-checks both
                // buttons. Example: if the source is "  ", it trims to empty, which disables fetch
                // and therefore save, even when a translation is filled in.
                requireView().findViewById<Button>(Ids.btnGetTranslation).isEnabled = !TextUtils.isEmpty(
                    requireView().findViewById<EditText>(Ids.tbTxtSpeak).text?.trim())
                // Save depends on the fetch button's enabled state that was just set above, plus a
                // non-blank translation.
                requireView().findViewById<Button>(Ids.btnSave).isEnabled = requireView().findViewById<Button>(Ids.btnGetTranslation).isEnabled && !TextUtils.isEmpty(
                    requireView().findViewById<EditText>(Ids.tbTranslation).text?.trim())
            }
        }
        requireView().findViewById<EditText>(Ids.tbTxtSpeak).addTextChangedListener(textWatcher)
        requireView().findViewById<EditText>(Ids.tbTranslation).addTextChangedListener(textWatcher)
        // The fragment itself handles both buttons, and onClick picks the action by view id.
        requireView().findViewById<Button>(Ids.btnGetTranslation).setOnClickListener(this)
        requireView().findViewById<Button>(Ids.btnSave).setOnClickListener(this)
    }

    override fun createAdapter(): TranslationsAdapter {
        // Needs the fragment to be attached when the adapter is created, since the activity is
        // forced non-null here.
        val adapter = TranslationsAdapter(activity!!)
        // One object is both the adapter listener and the ActionMode.Callback, so
        // startActionMode(this) can hand it to the activity.
        adapter.setListener(object : TranslationsAdapter.TranslationClickListener, ActionMode.Callback {
            override fun onItemClick(translation: Translation) {
                // Loading a saved pair into the fields triggers the watcher, which re-enables the
                // buttons to match.
                requireView().findViewById<EditText>(Ids.tbTxtSpeak).setText(translation.name)
                requireView().findViewById<EditText>(Ids.tbTranslation).setText(translation.translation)
            }

            override fun onSelectionStarted() {
                val activity = activity
                if (activity != null) {
                    activity.startActionMode(this)
                }
            }

            override fun onSelectionEmpty() {
                actionMode?.finish()
            }

            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                // Reuses the profile_delete menu for its action_delete item, and stores the mode
                // so it can be finished later.
                mode.menuInflater.inflate(R.menu.profile_delete, menu)
                actionMode = mode
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                // Returning false tells the framework the menu was not changed.
                return false
            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem): Boolean {
                return when (item.itemId) {
                    R.id.action_delete -> {
                        showDeleteDialog(mode)
                        true
                    }

                    else -> false
                }
            }

            override fun onDestroyActionMode(mode: ActionMode) {
                // Runs however the mode ends (back press, the dialog buttons, exitSelectionMode),
                // so the adapter always leaves selection mode with it.
                adapter.setSelectionMode(false)
            }

        })
        return adapter
    }

    override fun getEmptyMessage(): String {
        return getString(R.string.progress_translation)
    }

    override fun clearInputs() {
        requireView().findViewById<EditText>(Ids.tbTranslation).setText(null)
        requireView().findViewById<EditText>(Ids.tbTxtSpeak).setText(null)
    }

    /**
     * A saved word replaces its row when it is already listed (an edit), else it is added.
     */
    override fun addItem(item: TranslationItem) {
        adapter.upsertItem(item)
    }

    override fun onItemsDeleted() {
        (adapter as TranslationsAdapter).removeSelectedItems()
    }

    override fun showSearchProgress() {
        requireView().findViewById<ProgressBar>(Ids.getTranslationProgress).visibility = View.VISIBLE
        // INVISIBLE keeps the button's layout space, so the progress bar takes its place without
        // the layout shifting.
        requireView().findViewById<Button>(Ids.btnGetTranslation).visibility = View.INVISIBLE
    }

    override fun hideSearchProgress() {
        requireView().findViewById<ProgressBar>(Ids.getTranslationProgress).visibility = View.INVISIBLE
        requireView().findViewById<Button>(Ids.btnGetTranslation).visibility = View.VISIBLE
    }

    override fun showSearchResult(result: String?) {
        requireView().findViewById<EditText>(Ids.tbTranslation).setText(result)
    }

    override fun showSaveProgress() {
        requireView().findViewById<ProgressBar>(Ids.saveTranslationProgress).visibility = View.VISIBLE
        requireView().findViewById<Button>(Ids.btnSave).visibility = View.INVISIBLE
    }

    override fun hideSaveProgress() {
        requireView().findViewById<ProgressBar>(Ids.saveTranslationProgress).visibility = View.INVISIBLE
        requireView().findViewById<Button>(Ids.btnSave).visibility = View.VISIBLE
    }

    private fun showDeleteDialog(mode: ActionMode?) {
        @Suppress("UNCHECKED_CAST") val selectedItems = ((adapter as TranslationsAdapter).selectedItems) as List<TranslationItem>
        // Picks the counted message for more than one item. Example: 3 selected gives the plural
        // text formatted with 3.
        val plurar = selectedItems.size > 1
        activity!!.let { context ->
            AlertDialog.Builder(context)
                .setTitle(R.string.dialog_delete_translation)
                .setMessage(if (plurar) getString(R.string.dialog_delete_translations_text, selectedItems.size)
                else getString(R.string.dialog_delete_translation_text))
                .setNegativeButton(R.string.cancel, DeleteDialogClickListener(mode))
                .setPositiveButton(R.string.delete, object : DialogInterface.OnClickListener {
                    override fun onClick(p0: DialogInterface?, p1: Int) {
                        // Sends the list captured when the dialog opened, then ends the action
                        // mode, which clears the adapter's selection mode.
                        presenter.deleteTranslations(selectedItems)
                        mode?.finish()
                    }

                }).setCancelable(false).show()
        }
    }

    /**
     * Static nested class holding only the mode; Cancel just ends the mode, which leaves the
     * selection untouched in storage.
     */
    private class DeleteDialogClickListener(val mode: ActionMode?) : DialogInterface.OnClickListener {

        override fun onClick(p0: DialogInterface?, p1: Int) {
            mode?.finish()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnGetTranslation -> {
                // Searches the trimmed source text and moves focus to the translation field, where
                // the result will be shown.
                presenter.search(requireView().findViewById<EditText>(Ids.tbTxtSpeak).text.toString().trim())
                requireView().findViewById<EditText>(Ids.tbTranslation).requestFocus()
            }

            R.id.btnSave -> {
                // Both values are trimmed, so leading and trailing spaces are never saved.
                presenter.saveTranslation(
                    requireView().findViewById<EditText>(Ids.tbTxtSpeak).text.toString().trim(),
                    requireView().findViewById<EditText>(Ids.tbTranslation).text.toString().trim()
                )
            }
        }
    }

    fun onItemSelected(item: TranslationItem?) {
        // Delegates to the adapter's companion selectItem, passing the item unchanged, even when
        // it is null.
        TranslationsAdapter.selectItem(adapter as TranslationsAdapter, item)
    }

    override fun exitSelectionMode() {
        // Finishing the mode runs onDestroyActionMode, which turns off the adapter's selection
        // mode.
        actionMode?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
