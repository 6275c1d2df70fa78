/*
 * View contract for the trigger-type list; adds nothing to ListContract.
 */
package ui.profile_create.trigger_type;

import com.fendetix.radicallyreusable.base.list.ListContract;

import models.Trigger;

public interface TriggerTypeView extends ListContract {
}
