/*
 * Fills the trigger-type list with a fixed pair of options, Bluetooth then Wi-Fi, and then hides
 * the progress indicator.
 */
package ui.profile_create.trigger_type;

import com.fendetix.radicallyreusable.base.mvp.core.BasePresenter;

import models.Trigger;

public final class TriggerTypePresenter extends BasePresenter<TriggerTypeView> {

    public final void showTriggerTypes() {
        // getView() is read again before each call, and each call is skipped if no view is
        // attached, so a view that goes away midway gets no further updates.
        TriggerTypeView triggerTypeView = getView();
        if (triggerTypeView != null) {
            triggerTypeView.addItem(Trigger.BLUETOOTH);
        }
        TriggerTypeView triggerTypeView2 = getView();
        if (triggerTypeView2 != null) {
            triggerTypeView2.addItem(Trigger.WIFI);
        }
        TriggerTypeView triggerTypeView3 = getView();
        if (triggerTypeView3 != null) {
            triggerTypeView3.hideProgress();
        }
    }
}
