/*
 * Binds RuleDao.insertOrUpdate to one DAO as a Kotlin Function1 for DataRepository.saveProfile;
 * BooleanSubscriber invokes it with the Profile at subscription.
 */
package data;

import data.room.dao.RuleDao;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import models.Profile;

final class ProfileInsertOrUpdateFunction extends FunctionReference implements Function1
{
    public long insertOrUpdate(Profile p1)
    {
        return ((RuleDao)receiver).insertOrUpdate(p1);
    }

    ProfileInsertOrUpdateFunction( RuleDao receiver)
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
        return "insertOrUpdate";
    }

    @Override
    public final String getSignature()
    {
        return "insertOrUpdate(Lmodels/Profile;)J";
    }

    @Override
    public Object invoke(Object p1) {
        // The long id is boxed to Long so that emitBooleanValue's Long branch applies: an id of 12
        // emits true and -1 emits false.
        return Long.valueOf(insertOrUpdate((Profile)p1));
    }
}
