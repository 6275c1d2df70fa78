package ui.more;

import android.content.Context;
import android.text.TextUtils;

import com.fendetix.radicallyreusable.base.mvp.core.BaseMvpPresenter;

import data.PreferencesStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.koin.java.KoinJavaComponent;

import utils.SupportDialog;

/**
 * Loads the items of the more screen.
 */
class MorePresenter extends BaseMvpPresenter<MoreView> {

    /**
     * Retrieves and modifies the stored state of the items.
     */
    private PreferencesStore settingsStore = KoinJavaComponent.get(PreferencesStore.class);

    /**
     * User feedback dialogs helper.
     */
    private SupportDialog helper = KoinJavaComponent.get(SupportDialog.class);

    /**
     * Label of the default SMS app, passed on by the duplicates item; the item is hidden while it
     * is empty.
     */
    private String smsAppLabel;

    /**
     * The label is looked up only when the helper has stored apps. Otherwise it stays null, which
     * hides DUPLICATES.
     */
    public MorePresenter(Context context) {
        //Only look the label up when the helper allows it
        if (helper.hasStoredApps()) {
            smsAppLabel = helper.getDefaultSmsAppLabel(context);
        }
    }

    /**
     * Whether a default SMS app label is known.
     *
     * @return if the duplicates option is available
     */
    private boolean hasSmsAppLabel() {
        // Both null and an empty string count as no label.
        return !TextUtils.isEmpty(smsAppLabel);
    }

    /**
     * Load the list of options in the "More" list.
     */
    public void loadItems(Context context) {
        //Create a list of items to represent each item in the more menu
        List<MoreItem> moreItems = new ArrayList<>();
        // Starts from every constant, in declaration order.
        Collections.addAll(moreItems, MoreItem.values());

        //Remove any items that need to be hidden
        if (!hasSmsAppLabel()) {
            moreItems.remove(MoreItem.DUPLICATES);
        }

        List<MoreItemViewModel> itemViewModels = new ArrayList<>();
        for (MoreItem moreItem : moreItems) {
            // The enabled flag is true only for items that need consent and are marked enabled in
            // the store. Every other item is always false.
            itemViewModels.add(new MoreItemViewModel(moreItem,
                    moreItem.isNeedsConsent() && settingsStore.isItemEnabled(moreItem)));
        }

        // Progress is hidden before the rows are added.
        getView().hideProgress();
        getView().addItems(itemViewModels);
    }

    /**
     * Handles when a item is turned on or off
     *
     * @param context  the current application or activity context
     * @param moreItem the item that was changed
     * @param isChecked whether the switch is checked or not
     */
    public void setItemEnabled(Context context, MoreItem moreItem, boolean isChecked) {
        settingsStore.setItemEnabled(moreItem, isChecked);
    }

    public String getSmsAppLabel() {
        return smsAppLabel;
    }
}
