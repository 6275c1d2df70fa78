/*
 * Shows a mixed list of contact rows, separator labels and a no-contacts message. It picks a
 * holder type from each item's class and binds rows from the base adapter's items. A click on a
 * contact row's checkbox goes to onRowCheckChanged, which does one of three things. A dimmed
 * checkbox is reset and reported to the listener. A click on the all-contacts shortcut is spread
 * to every ordinary contact through setAllChecked. A change on the Everyone entry redraws the
 * whole list. Every other contact row is bound together with the Everyone entry at index 1 so it
 * can reflect that entry's settings.
 */
package ui.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BaseTextBinding;
import app.binding.ItemCardBaseBinding;
import app.binding.LabelBaseBinding;

import com.fendetix.radicallyreusable.base.Named;
import com.fendetix.radicallyreusable.base.ui.BaseViewHolder;

import component.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import models.Contact;

import robj.readit.tomefree.R;

public class ContactsAdapter extends BaseListAdapter {
    /**
     * May stay null; each use checks for null, so rows work without a listener.
     */
    private ContactClickListener listener;

    public ContactsAdapter(Context context) {
        super(context);
    }

    /**
     * Separator rows use their own layout and binding; the holder only ever receives a
     * SeparatorItem in bindItem.
     */
    private SeparatorViewHolder createSeparatorHolder(ViewGroup viewGroup) {
        LabelBaseBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.row_contact_separator, viewGroup, false);
        return new SeparatorViewHolder(binding);
    }

    /**
     * Applies one checkbox column's state to every Contact except the Everyone entry, then redraws
     * the list once. The view id picks the flag. Starred and hidden exclude each other: turning
     * one on clears the other, and turning one off leaves the other as it was.
     */
    private void setAllChecked(int viewId, boolean enabled) {
        int count  = getItemCount();
        for (int index = 0; index < count; index++) { // Enable/disable entire list
            Object object = getItem(index);
            // Separator and no-contacts items are not Contacts and are left alone.
            if ((object instanceof Contact) == false) {
                continue;
            }
            Contact contact  = (Contact)object;
            if (contact.isContactsEntry()) {
                continue;
            }
            switch (viewId) {
                case R.id.btnReadSms:
                    contact.setSelected(enabled);
                    break;
                case R.id.btnReadIncomingCall:
                    contact.setBlocked(enabled);
                    break;
                case R.id.btnSmsTitle:
                    contact.setStarred(enabled);
                    // Example: switching this column on for a hidden contact leaves it starred and
                    // no longer hidden.
                    if (enabled) {
                        contact.setHidden(false);
                    }
                    break;
                case R.id.btnSmsPrivacy:
                    contact.setHidden(enabled);
                    if (enabled) {
                        contact.setStarred(false);
                    }
                    break;
                // An unexpected id returns at the first ordinary contact, before any flag changes
                // and without a redraw.
                default:
                    return;
            }
        }
        notifyDataSetChanged();
    }

    private void onRowCheckChanged(ContactViewHolder holder, View view) {
        // An alpha below 1 marks a checkbox drawn as disabled; the box is forced back to unchecked
        // and the listener is told instead.
        if (view.getAlpha() < 1f) { // Shown as disabled
            ((CheckBox)view).setChecked(false); // Swallow the incoming click
            if (listener != null) {
                listener.onDisabledClick(view);
            }
            return;
        }

        boolean enabled = ((CheckBox)view).isChecked();

        // The position is read at click time, so the right item is used even after rows move; only
        // contact holders get this listener, which keeps the cast valid.
        Object object = getItem(holder.getAdapterPosition());
        Contact contact = (Contact)object;
        // Id -1 is the all-contacts shortcut the presenter inserts, and its new state goes to
        // every row; an ordinary contact needs nothing more here.
        if (contact.getContactId() == -1L) { // All contacts shortcut
            setAllChecked(view.getId(), enabled);
        } else if (contact.isContactsEntry()) { // "Contacts"
            // Every other row is bound with the Everyone entry, so all of them are redrawn when it
            // changes.
            notifyDataSetChanged();
        }
    }

    private boolean onRowLongClick(View view) {
        if (listener != null) {
            listener.onCheckLongClicked(view);
        }
        // Returning true consumes the long press even when no listener is set.
        return true;
    }

    private ErrorViewHolder createErrorHolder(ViewGroup viewGroup) {
        BaseTextBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.row_contact_error, viewGroup, false);
        return new ErrorViewHolder(binding);
    }

    /**
     * The click lambda captures this holder so onRowCheckChanged can look up the row's current
     * position.
     */
    private ContactViewHolder createContactHolder(ViewGroup viewGroup) {
        ItemCardBaseBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.row_contact, viewGroup, false);
        ContactViewHolder holder = new ContactViewHolder(binding);
        holder.setOnLongClickListeners(view -> onRowLongClick((View) view));
        holder.setOnClickListeners(view -> {
            onRowCheckChanged(holder, view);
        });
        return holder;
    }

    private Contact getEveryoneContact() {
        // Depends on the presenter's layout: unknown numbers at 0 and Everyone at 1 of the full
        // list.
        return (Contact) getAllItems().get(1); // Index 1 holds the "Everyone" entry
    }

    @Override
    protected int getBaseViewType(int position) {
        Object object = getItem(position);
        if (object instanceof Contact) {
            return 0;
        }
        if (object instanceof SeparatorItem) {
            return 1;
        }
        if (object instanceof NoContactsItem) {
            return 2;
        }
        return super.getBaseViewType(position);
    }

    /**
     * Turns the view type from getBaseViewType into a holder; any other type yields null.
     */
    protected BaseViewHolder createHolderForType(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 0:
                return createContactHolder(viewGroup);
            case 1:
                return createSeparatorHolder(viewGroup);
            case 2:
                return createErrorHolder(viewGroup);
        }
        return null;
    }

    @Override
    public List getSelectedContacts() {
        List list = new ArrayList();
        for (Object item : getItems()) {
            if (item instanceof Contact && ((Contact) item).hasFlags()) {
                list.add(item);
            }
        }
        return list;
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position, int viewType) {
        bindItem((BaseViewHolder) viewHolder, position, viewType);
    }

    protected void bindItem(BaseViewHolder baseViewHolder, int position, int viewType) {
        switch (viewType) {
            case 0:
                Contact contact = (Contact) getItem(position);
                // Fixed entries bind with no Everyone entry. Other rows get it so they can reflect
                // its settings.
                boolean ignoreSettings = contact.isContactsEntry() || contact.isUnknownNumbersEntry();
                Contact everyoneContact = ignoreSettings  ? null : getEveryoneContact();
                ((ContactViewHolder)baseViewHolder).bind(contact, everyoneContact);
                break;
            case 1:
                ((SeparatorViewHolder)baseViewHolder).bind((SeparatorItem)getItem(position));
                break;
            case 2:
                ((ErrorViewHolder)baseViewHolder).bind((NoContactsItem)getItem(position));
                break;
            default:
                break;
        }
    }

    public void setListener(ContactClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolderForType(viewGroup, viewType);
    }


    /**
     * The message text is read straight from label by ErrorViewHolder, not through getName.
     */
    public static class NoContactsItem implements Named {
        final String label;

        public NoContactsItem(String label) {
            this.label = label;
        }

        @Override
        public String getName() {
            return "";
        }
    }

    /**
     * The label is read straight from the field by SeparatorViewHolder.
     */
    public static class SeparatorItem implements Named {
        final String label;

        public SeparatorItem(String label) {
            this.label = label;
        }

        @Override
        public String getName() {
            return "";
        }
    }

    /**
     * Receives long presses on a row's checkbox and clicks on a checkbox shown as disabled.
     */
    public interface ContactClickListener {
        void onCheckLongClicked(View view);
        void onDisabledClick(View view);
    }

    private class ErrorViewHolder extends BaseViewHolder {
        private final BaseTextBinding binding;

        ErrorViewHolder(BaseTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(NoContactsItem item) {
            binding.setText(item.label);
        }
    }

    private class SeparatorViewHolder extends BaseViewHolder {
        private final LabelBaseBinding binding;

        SeparatorViewHolder(LabelBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(SeparatorItem item) {
            binding.setText(item.label);
        }
    }
}
