/*
 * Holds one contact card: four checkbox toggles for reading SMS, the SMS title, SMS privacy and
 * incoming calls, plus an icon. The data-binding object supplies the root view and receives a left
 * and a right contact in bind. ButterKnife binds the toggles from the same root. Callers attach a
 * single click listener and a single long-click listener, each shared by all four toggles.
 */
package ui.contacts;

import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.R;

import app.binding.ItemCardBaseBinding;

import com.fendetix.radicallyreusable.base.ui.BaseViewHolder;

import models.Contact;

import ui.views.RoundedImageView;

public class ContactViewHolder extends BaseViewHolder
{
    @BindView(robj.readit.tomefree.R.id.btnReadSms) CheckBox readSms;
    @BindView(robj.readit.tomefree.R.id.btnSmsTitle) CheckBox ignoreTitle;
    @BindView(robj.readit.tomefree.R.id.btnSmsPrivacy) CheckBox smsPrivacy;
    @BindView(robj.readit.tomefree.R.id.btnReadIncomingCall) CheckBox readIncomingCall;

    @BindView(R.id.icon) RoundedImageView icon;

    private final ItemCardBaseBinding binding;

    public ContactViewHolder(ItemCardBaseBinding viewBinding)
    {
        super(viewBinding.getRoot());
        binding = viewBinding;
        // This runs after super, so itemView is already the binding's root when views are looked
        // up.
        ButterKnife.bind(this, itemView);
        int iconSize = itemView.getResources().getDimensionPixelSize(robj.readit.tomefree.R.dimen.app_list_icon_size);
    }

    public void setOnClickListeners(View.OnClickListener listener)
    {
        readSms.setOnClickListener(listener);
        ignoreTitle.setOnClickListener(listener);
        smsPrivacy.setOnClickListener(listener);
        readIncomingCall.setOnClickListener(listener);
    }

    public void setOnLongClickListeners(View.OnLongClickListener listener)
    {
        readSms.setOnLongClickListener(listener);
        ignoreTitle.setOnLongClickListener(listener);
        smsPrivacy.setOnLongClickListener(listener);
        readIncomingCall.setOnLongClickListener(listener);
    }

    /**
     * Each card carries two contacts, and both are passed to the binding object's setters.
     */
    public void bind(Contact left, Contact right)
    {
        binding.setLeftItem(left);
        binding.setRightItem(right);
    }
}
