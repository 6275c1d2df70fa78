/*
 * Adds the binding of ContactListFragment's tap-capture view to the base fragment's bindings. The
 * base binding runs first in the constructor, and unbind clears this field before the base clears
 * its own.
 */
package ui.contacts;

import android.view.View;

import butterknife.internal.Utils;

import component.BaseTutorialListFragment_ViewBinding;

import robj.readit.tomefree.R;

public class ContactListFragment_ViewBinding extends BaseTutorialListFragment_ViewBinding {
    private ContactListFragment target;

    public ContactListFragment_ViewBinding(ContactListFragment target, View source) {
        super(target, source);

        this.target = target;

        target.tutorialTapCapture = Utils.findRequiredView(source, R.id.tutorial_tap_capture, "field 'tutorialTapCapture'");
    }

    @Override
    public void unbind() {
        ContactListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tutorialTapCapture = null;

        super.unbind();
    }
}
