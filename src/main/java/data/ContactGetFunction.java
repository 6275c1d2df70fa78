/*
 * Binds ContactDao.getContact to one DAO as a Kotlin Function1. DataRepository.getContact passes
 * the boxed id through ResourceSubscriber, which calls invoke.
 */
package data;

import data.room.dao.ContactDao;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import models.Contact;

final class ContactGetFunction extends FunctionReference implements Function1
{
    public Contact getContact(long phone)
    {
        return ((ContactDao)receiver).getContact(phone);
    }

    ContactGetFunction( ContactDao receiver)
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
        return "getContact";
    }

    @Override
    public final String getSignature()
    {
        return "getContact(J)Lmodels/Contact;";
    }

    @Override
    public Object invoke(Object p1)
    {
        // Accepts any Number by taking longValue, so the Long boxed from getContact's long id
        // unboxes here; a null argument throws NullPointerException.
        return getContact((long)((Number)p1).longValue());
    }
}
