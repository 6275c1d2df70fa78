/*
 * Reads the device contacts provider to find a contact by phone number, name or URI, to list all
 * contacts as an RxJava Observable, and to load a contact's photo. Each lookup reads a cursor,
 * builds Contact objects from its rows and, in most paths, calls getPhoneNumbers for a second
 * query per contact to fill in that contact's numbers. lookupByPhoneNumber, getContactByName and
 * loadContacts check READ_CONTACTS through PermissionsUtil first; the other methods query without
 * that check. Missing permission gives a placeholder or null from the lookups but an error from
 * the Observable.
 */
package com.fendetix.deviceutils;

import static android.Manifest.permission.READ_CONTACTS;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ContactUtils {
    private static final String TAG = ContactUtils.class.getSimpleName();

    /**
     * Opens the stored photo for the contact with this id. When isHighRes is true the provider is
     * asked for the full-size photo rather than the thumbnail. Returns null when the contact has
     * no photo, and passes on whatever BitmapDecoder returns when the bytes cannot be decoded.
     */
    public static Bitmap getContactPhoto(Context context, long contactId, boolean isHighRes) {
        Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        InputStream contactPhotoStream = ContactsContract.Contacts.openContactPhotoInputStream(
                context.getContentResolver(), contactUri, isHighRes);

        if (contactPhotoStream != null) {
            try {
                return BitmapDecoder.decodeBitmap(contactPhotoStream);
            } finally {
                try {
                    contactPhotoStream.close();
                } catch (IOException e) {
                    Log.d(TAG, "Couldn't close contact photo stream", e);
                }
            }
        }

        return null;
    }

    /**
     * Finds the contact whose stored number matches phone through the provider's phone lookup,
     * then loads all of that contact's numbers. It returns the placeholder built below instead of
     * null when phone is null or empty, permission is missing, the query gives no cursor or
     * nothing matches. For example, looking up "555" with no match returns id -1, name "555" and
     * no numbers.
     */
    public static Contact lookupByPhoneNumber(Context context, String phone) {
        String contactName;
        long contactId = -1;

        // Placeholder result: the id stays -1 and the phone string is used as the name, so a miss
        // is recognised by id -1.
        Contact contact = new Contact(contactId, phone);

        if (!TextUtils.isEmpty(phone)) {
            if (PermissionsUtil.isPermissionGranted(context, READ_CONTACTS)) {
                Uri phoneUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                        Uri.encode(phone));
                String[] projection = {
                        ContactsContract.PhoneLookup.LOOKUP_KEY,
                        ContactsContract.PhoneLookup.DISPLAY_NAME,
                        ContactsContract.PhoneLookup._ID};
                Cursor cursor = context.getContentResolver().
                        query(phoneUri, projection, null, null, null);
                if (cursor != null) {
                    // Only the first match is used; any further matching contacts are ignored.
                    if (cursor.moveToFirst()) {
                        contactId = cursor.getLong(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
                        contactName = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME));
                        contact = new Contact(contactId, contactName, getPhoneNumbers(context, contactId));
                    }
                    cursor.close();
                }
            }
            else {
                Log.d(TAG, "Couldn't retrieve contact, permission READ_CONTACTS not granted..");
            }
        }
        return contact;
    }

    /**
     * Resolves a contact URI to a Contact with its phone numbers, or returns null when the query
     * gives no cursor or no rows. No permission check is made here. getColumnIndexOrThrow throws
     * IllegalArgumentException if the rows for this URI lack the ID or DISPLAY_NAME column.
     */
    public static Contact getContactByUri(Context context, String uriString) {
        String[] projection = {
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NAME_RAW_CONTACT_ID
        };

        String contactName;
        long contactId;

        Contact contact = null;

        Cursor cursor = context.getContentResolver().query(Uri.parse(uriString),
                projection,
                null,
                null,
                null);

        if (cursor != null) {
            int nameFieldColumnIndex = cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME);
            int idFieldColumnIndex = cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID);
            // Only the first row is used
            if (cursor.moveToNext()) {
                contactId = cursor.getLong(idFieldColumnIndex);
                contactName = cursor.getString(nameFieldColumnIndex);

                contact = new Contact(contactId, contactName, getPhoneNumbers(context, contactId));
            }
            cursor.close();
        }

        return contact;
    }

    /**
     * Searches phone rows whose display name equals contactName exactly; the name is bound as a ?
     * parameter rather than joined into the selection. Each matching row builds a new Contact that
     * replaces the previous one, so the last row read is returned. Returns null for an empty name,
     * missing permission, no cursor or no match.
     */
    public static Contact getContactByName(Context context, String contactName) {
        Contact contact = null;
        if (!TextUtils.isEmpty(contactName)) {
            if (PermissionsUtil.isPermissionGranted(context, READ_CONTACTS)) {
                String[] projection = {
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};

                String where = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " = ?";
                String[] whereParams = { contactName };

                Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

                Cursor cursor = context.getContentResolver().
                        query(phoneUri, projection, where, whereParams, null);
                if (cursor != null) {

                    long contactId;

                    int nameFieldColumnIndex = cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                    int idFieldColumnIndex = cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
                    while (cursor.moveToNext()) {
                        contactId = cursor.getLong(idFieldColumnIndex);
                        contactName = cursor.getString(nameFieldColumnIndex);

                        contact = new Contact(contactId, contactName, getPhoneNumbers(context, contactId));
                    }
                    cursor.close();

                }
            }
            else {
                Log.d(TAG, "Couldn't retrieve contact, permission READ_CONTACTS not granted..");
            }
        }


        return contact;
    }

    /**
     * Nothing is queried until something subscribes. subscribeOn moves the load onto the RxJava IO
     * scheduler, and each new subscriber runs the whole load again. A subscriber receives one list
     * through onNext, or an error, including a PermissionException when READ_CONTACTS is missing.
     */
    public static Observable<List<Contact>> getAllContacts(Context context, boolean loadPhoneNumbers) {
        return Observable.create((ObservableOnSubscribe<List<Contact>>) emitter -> loadContacts(context, loadPhoneNumbers, emitter)).subscribeOn(Schedulers.io());
    }

    /**
     * Builds the list from phone data rows sorted by display name, so a contact with several
     * numbers appears once per number. With loadPhoneNumbers false, each Contact has an empty
     * phoneNumbers list and no per-contact query is made. A null cursor gives an empty list rather
     * than an error.
     */
    private static void loadContacts(Context context, boolean loadPhoneNumbers, ObservableEmitter emitter) {
        try {
            if (PermissionsUtil.isPermissionGranted(context, READ_CONTACTS)) {
                List<Contact> contaxcts = new ArrayList();

                long contactId;
                String contactName;

                Cursor cursor = context.getContentResolver().
                        query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME},
                                null,
                                null,
                                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                if (cursor != null) {
                    try {
                        int nameFieldColumnIndex = cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                        int idFieldColumnIndex = cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
                        while (cursor.moveToNext()) {
                            contactId = cursor.getLong(idFieldColumnIndex);
                            contactName = cursor.getString(nameFieldColumnIndex);
                            Contact contact;
                            if (loadPhoneNumbers) {
                                contact = new Contact(contactId, contactName, getPhoneNumbers(context, contactId));
                            }
                            else {
                                contact = new Contact(contactId, contactName);
                            }

                            contaxcts.add(contact);
                        }
                    }
                    finally {
                        cursor.close();
                    }

                }

                emitter.onNext(contaxcts);
            }
            else {
                // Thrown so that the catch below reports missing permission through onError like
                // any other failure.
                throw new PermissionsUtil.PermissionException(READ_CONTACTS);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }


    }

    /**
     * Queries all columns of the phone rows whose CONTACT_ID equals contactId and returns one
     * PhoneNumber per row, in the order the provider returns them. For example, a contact with a
     * mobile and a work number yields two entries. Returns an empty list, never null, when there
     * is no cursor or no row, and the Contact constructor's addAll depends on that.
     */
    public static List<PhoneNumber> getPhoneNumbers(Context context, long contactId) {
        String where = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId;

        Cursor phoneCursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, where, null, null);

        int phoneNumColumnIndex;
        int phoneNumTypeIndex;

        String phoneNumber;
        int phoneNumberType;

        List<PhoneNumber> phones = new ArrayList<>();

        if (phoneCursor != null) {
            phoneNumColumnIndex = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            phoneNumTypeIndex = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);


            while (phoneCursor.moveToNext()) {
                phoneNumber = phoneCursor.getString(phoneNumColumnIndex);
                // TYPE holds the provider's numeric phone type constant, stored as is.
                phoneNumberType = phoneCursor.getInt(phoneNumTypeIndex);

                phones.add(new PhoneNumber(phoneNumber, phoneNumberType));
            }

            phoneCursor.close();
        }

        return phones;
    }

    /**
     * All fields are final. phoneNumbers is a list owned by the instance and stays empty unless
     * the three-argument constructor fills it.
     */
    public static class Contact {
        public final long id;
        public final String name;
        public final List<PhoneNumber> phoneNumbers = new ArrayList<>();

        public Contact(long id, String name) {
            this.id = id;
            this.name = name;
        }

        public Contact(long id, String name, List<PhoneNumber> phoneNumbers) {
            this.id = id;
            this.name = name;
            // Copies the elements, so later changes to the caller's list do not reach this
            // contact; a null list would throw.
            this.phoneNumbers.addAll(phoneNumbers);
        }
    }

    /**
     * One number with its provider type code, as read by getPhoneNumbers.
     */
    public static class PhoneNumber {
        public final String number;
        public final int type;

        public PhoneNumber(String number, int type) {
            this.number = number;
            this.type = type;
        }
    }
}
