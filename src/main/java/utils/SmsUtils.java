/*
 * Resolves the sender of an incoming message notification to one of the app's stored contacts.
 * getContactFromExtras first tries the people attached to the notification's extras, resolved
 * through their contact URIs, then falls back to looking up the sender by phone number and then by
 * name. It maps the result to the stored contact with that id, or to the records stored under -2
 * or -2015, and overwrites the stored contact's name with the looked-up one. Every stored-contact
 * read blocks on the first value from AppDataManager.
 */
package utils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.Person;

import com.fendetix.common.util.NotificationUtils;
import com.fendetix.deviceutils.ContactUtils;
import com.fendetix.radicallyreusable.base.components.Optional;

import data.AppDataManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import managers.PermissionChecker;

import models.Contact;

public final class SmsUtils {
    private final Context context;
    private final AppDataManager dataManager;
    private final PermissionChecker permissionChecker;
    private final String tag;

    public SmsUtils(Context context, AppDataManager appDataManager, PermissionChecker permissionChecker) {
        this.context = context;
        this.dataManager = appDataManager;
        this.permissionChecker = permissionChecker;
        String name = SmsUtils.class.getSimpleName();
        this.tag = name;
    }

    /**
     * Blocks for the first value of the source and returns the contact only when one is present
     * and marked selected; otherwise it logs the label and returns null, so callers must handle
     * null.
     */
    private final Contact extractContact(io.reactivex.Observable<Optional<Contact>> contactSource, String label) {
        Optional<Contact> optional = contactSource.blockingFirst();
        Contact contact;
        if (!optional.isEmpty() && optional.getValue().isSelected()) {
            contact = optional.getValue();
        } else {
            Log.d(this.tag, "No " + label + " contact with sms found..");
            contact = null;
        }
        return contact;
    }

    // An id of -1 marks a lookup that found no contact
    private final boolean isInvalidResult(ContactUtils.Contact contact) {
        // A null lookup counts as valid here, so callers check for null separately.
        return contact != null && contact.id == -1;
    }

    public final Contact getUnknownContact() {
        return extractContact(this.dataManager.getContactOptional(-2015), "UNKNOWN");
    }

    public final Contact getContactById(long id) {
        return extractContact(this.dataManager.getContactOptional(id), "specific");
    }

    /**
     * For example, if a person URI resolves to id 7 and stored contact 7 is not present or not
     * selected, the stored -2 record is returned with the looked-up name. If every lookup gives id
     * -1, the -2015 record is used instead, still named from the -1 result.
     */
    public final Contact getContactFromExtras(Bundle bundle) {
        ContactUtils.Contact contact = findFirstPersonInfo(bundle);
        if (contact == null) {
            contact = lookupContactInfo(bundle);
        }
        Contact storedContact;
        if (contact != null && !isInvalidResult(contact)) {
            storedContact = getContactById(contact.id);
            if (storedContact == null) {
                storedContact = getAllContact();
            }
        } else {
            storedContact = getUnknownContact();
        }
        if (storedContact != null) {
            // Overwrites the stored contact's name; when no lookup matched at all, the name is set
            // to null.
            storedContact.setName(contact != null ? contact.name : null);
        }
        return storedContact;
    }

    /**
     * The phone-number lookup wins unless it returns id -1; then the same sender string is tried
     * as a display name.
     */
    public final ContactUtils.Contact lookupContactInfo(Bundle bundle) {
        String sender = NotificationUtils.getSender(bundle);
        ContactUtils.Contact lookupByPhoneNumber = ContactUtils.lookupByPhoneNumber(this.context, sender);
        return isInvalidResult(lookupByPhoneNumber) ? ContactUtils.getContactByName(this.context, sender) : lookupByPhoneNumber;
    }

    public final Contact getAllContact() {
        return extractContact(this.dataManager.getContactOptional(-2), "ALL");
    }

    /**
     * Returns null without touching the extras unless read-contacts permission is granted.
     * Otherwise, people without a URI and URIs that resolve to no contact are skipped, and the
     * first resolved contact in extras order is returned, or null if none.
     */
    public final ContactUtils.Contact findFirstPersonInfo(Bundle bundle) {
        PermissionChecker permissionChecker = this.permissionChecker;
        if (PermissionChecker.verifyReadContacts$default(permissionChecker, null, 1, null)) {
            Iterable people = PeopleExtractor.INSTANCE.getPeople(bundle);
            Collection arrayList = new ArrayList();
            for (Object next : people) {
                ContactUtils.Contact contact;
                String uri = ((Person) next).getUri();
                if (uri != null) {
                    contact = ContactUtils.getContactByUri(this.context, uri);
                } else {
                    contact = null;
                }
                if (contact != null) {
                    arrayList.add(contact);
                }
            }
            return (ContactUtils.Contact) CollectionsKt.firstOrNull((List) arrayList);
        }
        return null;
    }
}
