/*
 * Binds AppDao.getApp to one DAO as a Kotlin Function1, so that DataRepository.getApp can pass it
 * to ResourceSubscriber, which calls invoke with the id and wraps the returned App in an Optional.
 */
package data;

import data.room.dao.AppDao;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import models.App;

final class AppGetFunction extends FunctionReference implements Function1
{
    public App getApp(String name)
    {
        return ((AppDao)receiver).getApp(name);
    }

    AppGetFunction( AppDao receiver)
    {
        super(1, receiver);
    }

    @Override
    public final KDeclarationContainer getOwner()
    {
        return Reflection.getOrCreateKotlinClass(AppDao.class);
    }

    @Override
    public final String getName()
    {
        return "getApp";
    }

    @Override
    public final String getSignature()
    {
        return "getApp(Ljava/lang/String;)Lmodels/App;";
    }

    @Override
    public Object invoke(Object p1)
    {
        // A non-String argument fails here with ClassCastException before the DAO is reached.
        return getApp((String)p1);
    }
}
