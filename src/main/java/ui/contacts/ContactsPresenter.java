/*
 * Builds the contacts screen's list and saves the user's edits. loadContacts stores the saved
 * contacts in the contacts field and fetches the device contacts. It maps each device contact to a
 * Contact, reusing saved settings where the ids are equal. It then removes duplicates, sorts by
 * name, inserts the fixed rows and hands the list to the view on the main thread. The contacts
 * field is the snapshot that mapping, hasChanges and saveChanges all compare against, so it must
 * be loaded first. Once the list is shown, a watch on the setup flag triggers the tutorial.
 */
package ui.contacts;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.fendetix.deviceutils.ContactUtils;

import component.BasePresenter;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import data.AppDataManager;

import models.Contact;

import robj.readit.tomefree.R;

import utils.SchedulerProvider;

class ContactsPresenter extends BasePresenter<ContactsView, Object> {
    /**
     * Sorts case-insensitively by display name, so "anna" and "Anna" compare equal.
     */
    private static int compareByName(Contact object1, Contact object2) {
        return object1.getNameText().compareToIgnoreCase(object2.getNameText());
    }

    /**
     * The saved snapshot: it is replaced on each load and compared against by hasChanges.
     * saveChanges also cuts it down in place.
     */
    private List<Contact> contacts = new ArrayList<>();
    private AppDataManager repository = org.koin.java.KoinJavaComponent.get(AppDataManager.class);

    /**
     * Chained after removal, so the edited list is stored only once the removal has emitted.
     */
    private io.reactivex.ObservableSource saveContacts(List result, Boolean ok) {
        return this.repository.addContacts(result);
    }

    private void logRetrievalTime(long start, List result) {
        // Elapsed time is measured from when the device fetch was started for this load.
        long end = System.currentTimeMillis();
        Log.d(TAG, "Contact retrieval completed in " + (end - start) + "ms.." );
    }

    private void onContactsLoaded(Context context, List items) {
        // A result that arrives after the view has detached is dropped.
        if (getView() == null) {
            return;
        }

        // Example with no device contacts: [unknown, Everyone, separator] has size 3, so no
        // shortcut is added and the message is appended. With one contact the list grows to 5
        // because of the shortcut, so the message appears only when the device has no contacts.
        if (items.size() <= 4) {
            items.add(new ContactsAdapter.NoContactsItem(context.getString(R.string.no_contacts)));
        }
        getView().addItems(items);
        // The setup watch starts only after the rows are added, so the tutorial shows over a
        // filled list.
        observeSetupPending(context);
        getView().hideProgress();
    }

    private void onSetupPending(Boolean pending) {
        if (pending && getView() != null) {
            getView().showTutorial();
        }
    }

    private void onSaveComplete(Object object) {
        if (getView() == null) {
            return;
        }
        getView().hideProgressDialog();
        getView().closeScreen();
    }

    private void onError(Throwable t) {
        t.printStackTrace();
        if (getView() != null) {
            getView().showError(R.string.error_loading_contacts);
        }
    }

    /**
     * Size above 3 means at least one device contact follows the three fixed rows. The shortcut
     * then goes at index 3, just below the separator: [unknown, Everyone, separator, shortcut, A,
     * ...].
     */
    private static void addAllContactsShortcut(Context context, List<Contact> contacts) {
        if (contacts.size() > 3) {
            Contact shortcut = new Contact(-1L);
            shortcut.setName(context.getString(R.string.all_contacts_shortcut));
            contacts.add(3, shortcut);
        }
    }

    private void observeSetupPending(Context context) {
        addDisposable(repository.observeSetupNotCompleted()
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerProvider.mainThreadScheduler())
                .subscribe(notMuted -> {
                    onSetupPending(notMuted);
                }, Throwable::printStackTrace));
    }

    private static void addSeparator(Context context, List contacts) {
        // Index 2 puts the separator below the unknown-numbers and Everyone rows.
        contacts.add(2, new ContactsAdapter.SeparatorItem(context.getString(R.string.contacts_separator)));
    }

    private void removeDuplicates(List<Contact> contacts) {
        // LinkedHashSet keeps the first of each set of equal Contacts in its original order, with
        // equality given by Contact's equals and hashCode. The list is rebuilt in place so later
        // steps see the same object.
        Set set = new LinkedHashSet(contacts);
        contacts.clear();
        contacts.addAll(set);
    }

    private static List<Contact> passThrough(List<Contact> contacts) {
        return contacts;
    }

    private void addEveryoneOption(Context context, List<Contact> names) {
        // The lookup is done in the saved snapshot; a fresh entry is used when no saved one
        // exists. The name is always replaced with the current string.
        Contact entry = Contact.forContacts();
        int index = contacts.indexOf(entry);
        if (index >= 0) {
            entry = contacts.get(index).copy(); // Keep the saved settings
        }
        entry.setName(context.getString(R.string.contact_everyone));
        names.add(1, entry);
    }

    private void addUnknownNumbersOption(Context context, List<Contact> names) {
        // Runs before addEveryoneOption, so after both inserts unknown numbers sits at 0 and
        // Everyone at 1.
        Contact entry = Contact.forUnknownNumbers();
        int index = contacts.indexOf(entry);
        if (index >= 0) {
            entry = contacts.get(index).copy(); // Keep the saved settings
        }
        entry.setName(context.getString(R.string.unknown_numbers));
        names.add(0, entry);
    }

    private static void sortContacts(List<Contact> contacts) {
        Collections.sort(contacts, (object1, object2) -> ContactsPresenter.compareByName(object1, object2));
    }

    private ObservableSource<List<ContactUtils.Contact>> fetchDeviceContacts(Context context, List savedContacts) {
        long start = System.currentTimeMillis();
        // The start time is taken when the saved list arrives, so the logged time covers only the
        // device query.
        return ContactUtils.getAllContacts(context, false)
                .doOnNext(result -> logRetrievalTime(start, result));
    }

    private List<Contact> mapToContactItems(List<ContactUtils.Contact> deviceContacts) {
        List<Contact> contacts = new ArrayList<>();
        for (ContactUtils.Contact deviceContact : deviceContacts) {
            Contact contact = new Contact(deviceContact.id); // Make a Contact from the device contact data
            // A match needs an existing Contact equal to one built from the device id, so matching
            // follows Contact's equals.
            int index = this.contacts.indexOf(contact);
            if (index >= 0) {
                contact = this.contacts.get(index).copy(); // Keep the existing contact's settings
            }
            contact.setName(deviceContact.name); // Use the name from the device (may have changed)
            contacts.add(contact);
        }
        return contacts;
    }

    void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }

    public String getHelpText(View view) {
        int stringId;
        // Maps each checkbox column to its help string; any other view gets null.
        switch (view.getId()) {
            case R.id.btnSmsTitle:
                stringId = R.string.contact_sms_ignore_title;
                break;
            case R.id.btnSmsPrivacy:
                stringId =  R.string.contact_sms_privacy_name;
                break;
            case R.id.btnReadSms:
                stringId =   R.string.contact_sms_name;
                break;
            case R.id.btnReadIncomingCall:
                stringId =  R.string.contact_calls_name;
                break;
            default:
                return null;
        }
        return view.getContext().getString(stringId);
    }


    void loadContacts(Context context) {
        // Assumes the view is attached, since getView is not null-checked here. Sorting must come
        // before the fixed inserts so those stay at the top in the order unknown, Everyone,
        // separator, shortcut.
        getView().showEmpty();
        addDisposable(repository.getAllContacts()     // Load the saved contacts
                .doOnNext(this::setContacts)
                .flatMap(result -> fetchDeviceContacts(context, result)) // Get all contacts on the device
                .map(this::mapToContactItems)                   // Map ContactUtils.Contact to Contact, loading config from saved list
                .doOnNext(this::removeDuplicates)
                .doOnNext(ContactsPresenter::sortContacts)
                .doOnNext(names -> addUnknownNumbersOption(context, names))    // Add "unknown" to top of sorted contacts
                .doOnNext(names -> addEveryoneOption(context, names))    // Add "Everyone" below it
                .map(ContactsPresenter::passThrough)
                .doOnNext(names -> addSeparator(context, names))
                .doOnNext(names -> addAllContactsShortcut(context, names)) // Add the all-contacts shortcut
                .observeOn(SchedulerProvider.mainThreadScheduler())
                .subscribe(items -> onContactsLoaded(context, items), // On UI thread, finally add the sorted contact items
                        e -> onError(e)));
    }

    /**
     * A different size or different membership means changed. Otherwise flags are compared by
     * pairing each new entry with the saved entry of the same id.
     */
    @Override
    public boolean hasChanges(List newContacts) {
        // Membership uses equals in both directions. For example, [A,B] against [A,C] differs at
        // once. Lists with equal members reach the loop below, where flags are compared with
        // isSameAs.
        if (newContacts.size() != contacts.size() ||
                contacts.containsAll(newContacts) == false ||
                newContacts.containsAll(contacts) == false) {
            return true;
        }
        // Now need to compare each of the contact flags for any difference between lists
        for (Object o : newContacts) {
            // After the membership check every entry is found, so each new entry is paired with
            // its saved one.
            int index = contacts.indexOf(o);
            if (index >= 0) {
                Contact original = contacts.get(index);
                if (((Contact)o).isSameAs(original) == false) {
                    return true;
                }
            }
        }
        return false;
    }

    public void completeSetup(Context context) {
        repository.setSetupCompleted();
    }

    /**
     * Removes the saved contacts that are not in the edited list, then stores the edited list
     * through saveContacts. On an error the progress dialog is hidden and an error is shown.
     */
    @Override
    public void saveChanges(List contacts) {
        getView().showProgressDialog(R.string.progress_saving_changes);
        // Cuts the snapshot down to the saved contacts missing from the edit, which are then
        // removed. Example: saved {A,B,C} and edited {B,C,D} remove {A}, then store {B,C,D}.
        this.contacts.removeAll(contacts);
        repository.removeContacts(this.contacts)
                .flatMap(removed -> saveContacts(contacts, removed))
                .observeOn(SchedulerProvider.mainThreadScheduler())
                .subscribe(object -> onSaveComplete(object), new Consumer() {
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        if (getView() != null) {
                            getView().hideProgressDialog();
                            getView().showError(R.string.error_generic);
                        }
                    }

                    @Override
                    public void accept(Object o) {
                        // The error callback arrives through accept and is routed to onError,
                        // which clears the dialog before showing the error.
                        onError((Throwable) o);
                    }
                });
    }
}
