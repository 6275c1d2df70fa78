/*
 * Looks up ContactViewHolder's icon and its four toggle checkboxes under source. Binding fails if
 * any id is missing or has the wrong view type. unbind nulls the same five fields and throws if it
 * is called a second time.
 */
package ui.contacts;

import android.view.View;
import android.widget.CheckBox;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import ui.views.RoundedImageView;

public class ContactViewHolder_ViewBinding implements Unbinder {
    private ContactViewHolder target;

    public ContactViewHolder_ViewBinding(ContactViewHolder target, View source) {
        this.target = target;

        // The icon id comes from the R class imported in this file, while the toggles use ids from
        // robj.readit.tomefree.R.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", RoundedImageView.class);
        target.readSms = Utils.findRequiredViewAsType(source, robj.readit.tomefree.R.id.btnReadSms, "field 'readSms'", CheckBox.class);
        target.ignoreTitle = Utils.findRequiredViewAsType(source, robj.readit.tomefree.R.id.btnSmsTitle, "field 'ignoreTitle'", CheckBox.class);
        target.smsPrivacy = Utils.findRequiredViewAsType(source, robj.readit.tomefree.R.id.btnSmsPrivacy, "field 'smsPrivacy'", CheckBox.class);
        target.readIncomingCall = Utils.findRequiredViewAsType(source, robj.readit.tomefree.R.id.btnReadIncomingCall, "field 'readIncomingCall'", CheckBox.class);
    }

    @Override
    public void unbind() {
        ContactViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields, so a repeated unbind throws at the check above.
        this.target = null;

        target.icon = null;
        target.readSms = null;
        target.ignoreTitle = null;
        target.smsPrivacy = null;
        target.readIncomingCall = null;
    }
}
