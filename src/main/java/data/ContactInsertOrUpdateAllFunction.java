package data;

import data.room.dao.ContactDao;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import models.Contact;

/**
 * Wraps ContactDao.insertOrUpdateAll as a one-argument function for RxHelper. Arity 1 in the
 * constructor matches invoke(Object).
 */
final class ContactInsertOrUpdateAllFunction extends FunctionReference implements Function1
{
    public long[] insertOrUpdateAll(List<Contact> p1)
    {
        return ((ContactDao)a).insertOrUpdateAll(p1);
    }

    public ContactInsertOrUpdateAllFunction( ContactDao receiver)
    {
        super(1, receiver);
    }

    @Override
    public final KDeclarationContainer a()
    {
        return Reflection.a(ContactDao.class);
    }

    @Override
    public final String b()
    {
        return "insertOrUpdateAll";
    }

    @Override
    public final String c()
    {
        // JVM descriptor of the wrapped method: List in, long[] out. It must match the DAO
        // signature.
        return "insertOrUpdateAll(Ljava/util/List;)[J";
    }

    @Override
    public Object invoke(Object p1) {
        // The long[] is returned unchanged, so emitBooleanValue takes its array branch.
        return insertOrUpdateAll((List)p1);
    }
}
