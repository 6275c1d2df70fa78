package robj.readit.tomefree.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import models.Profile;

/**
 * The binding of fragment_profile as the edit screen sees it: the profile it shows and whether
 * voice reply can be switched on.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {

    protected FragmentProfileBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setProfile(Profile profile);

    public abstract void setVoiceReplyAvailable(boolean voiceReplyAvailable);
}
