/*
 * Binds RuleDao.delete, which takes the name string, to one DAO as a Kotlin Function1 for
 * DataRepository.deleteProfile; BooleanSubscriber invokes it with the name.
 */
package data;

import data.room.dao.RuleDao;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ProfileDeleteFunction extends FunctionReference implements Function1
{
    public int delete(String p1)
    {
        return ((RuleDao)receiver).delete(p1);
    }

    ProfileDeleteFunction(RuleDao receiver)
    {
        super(1, receiver);
    }

    @Override
    public final KDeclarationContainer getOwner()
    {
        return Reflection.getOrCreateKotlinClass(RuleDao.class);
    }

    @Override
    public final String getName()
    {
        return "delete";
    }

    @Override
    public final String getSignature()
    {
        return "delete(Ljava/lang/String;)I";
    }

    @Override
    public Object invoke(Object p1) {
        // Boxed Integer row count: a name matching no row gives 0, which is still above -1, so
        // true is emitted.
        return Integer.valueOf(delete((String)p1));
    }

}
