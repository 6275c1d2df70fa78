/*
 * Binds ContactDao.deleteAll to one DAO as a Kotlin Function1 for DataRepository.deleteContacts.
 * When the stream is subscribed, BooleanSubscriber invokes it with the contact list.
 */
package data;

import data.room.dao.ContactDao;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import models.Contact;

final class ContactDeleteAllFunction extends FunctionReference implements Function1
{
    public int deleteAll(List<Contact> p1)
    {
        return ((ContactDao)receiver).deleteAll(p1);
    }

    ContactDeleteAllFunction(ContactDao receiver)
    {
        super(1, receiver);
    }

    @Override
    public final KDeclarationContainer getOwner()
    {
        return Reflection.getOrCreateKotlinClass(ContactDao.class);
    }

    @Override
    public final String getName()
    {
        return "deleteAll";
    }

    @Override
    public final String getSignature()
    {
        return "deleteAll(Ljava/util/List;)I";
    }

    @Override
    public Object invoke(Object p1) {
        // The int row count is boxed to Integer for emitBooleanValue's Integer branch; for
        // example, 2 deleted rows gives Integer 2 and emits true.
        return Integer.valueOf(deleteAll((List)p1));
    }

}
