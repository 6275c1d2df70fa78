package data.room.dao;

import io.reactivex.Flowable;

import java.util.List;

import models.Contact;

public interface ContactDao {
    Flowable<List<Contact>> getAll();

    Contact getContact(long contactId);

    /** Selected contacts, whose messages are read. */
    int countSms();

    /** Selected contacts that are not blocked, whose calls are announced. */
    int countIncomingCalls();

    int countAll();

    long[] insertOrUpdateAll(List<Contact> contacts);

    int deleteAll(List<Contact> contacts);
}
