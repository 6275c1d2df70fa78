/*
 * Binds AppDao.insertOrUpdateAll to one DAO as a Kotlin Function1 for DataRepository.saveApps.
 * BooleanListSubscriber calls invoke with the list, and emitBooleanValue turns the returned long
 * array into a Boolean.
 */
package data;

import data.room.dao.AppDao;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import models.App;

final class AppInsertOrUpdateAllFunction extends FunctionReference implements Function1
{
    public long[] insertOrUpdateAll(List<App> p1)
    {
        return ((AppDao)receiver).insertOrUpdateAll(p1);
    }

    public AppInsertOrUpdateAllFunction( AppDao receiver)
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
        return "insertOrUpdateAll";
    }

    @Override
    public final String getSignature()
    {
        // JVM descriptor of the target: it takes a java.util.List and returns a long array ([J).
        return "insertOrUpdateAll(Ljava/util/List;)[J";
    }

    @Override
    public Object invoke(Object p1) {
        return insertOrUpdateAll((List)p1);
    }
}
