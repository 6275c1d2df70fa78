/*
 * Binds RuleDao.deleteAll to one DAO as a Kotlin Function1. DataRepository.deleteProfiles passes
 * it to BooleanListSubscriber, which invokes it with the profile list.
 */
package data;

import data.room.dao.RuleDao;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import models.Profile;

final class ProfileDeleteAllFunction extends FunctionReference implements Function1
{
    public int deleteAll(List<Profile> p1)
    {
        return ((RuleDao)receiver).deleteAll(p1);
    }

    ProfileDeleteAllFunction(RuleDao receiver)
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
        return "deleteAll";
    }

    @Override
    public final String getSignature()
    {
        return "deleteAll(Ljava/util/List;)I";
    }

    @Override
    public Object invoke(Object p1) {
        // The int count is autoboxed to Integer, so emitBooleanValue uses its Integer branch; for
        // example, 3 removed rows emits true.
        return deleteAll((List)p1);
    }

}
