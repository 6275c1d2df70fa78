/*
 * Binds RuleDao.getProfile to one DAO as a Kotlin Function1. DataRepository.getProfile routes it
 * through ResourceSubscriber, which invokes it with the name and wraps the returned Profile in an
 * Optional.
 */
package data;

import data.room.dao.RuleDao;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import models.Profile;

final class ProfileGetFunction extends FunctionReference implements Function1
{
    public Profile getProfile(String id)
    {
        return ((RuleDao)receiver).getProfile(id);
    }

    ProfileGetFunction(RuleDao receiver)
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
        return "getProfile";
    }

    @Override
    public final String getSignature()
    {
        // JVM descriptor: one String argument, returning models.Profile.
        return "getProfile(Ljava/lang/String;)Lmodels/Profile;";
    }

    @Override
    public Object invoke(Object p1) {
        // A non-String argument fails here with ClassCastException.
        return getProfile((String)p1);
    }
}
