/*
 * Wraps AppDao.deleteAll as a one-argument Kotlin function bound to one AppDao.
 * DataRepository.deleteApps hands it to RxHelper, and BooleanSubscriber later calls invoke with
 * the list.
 */
package data;

import data.room.dao.AppDao;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import models.App;

final class AppDeleteAllFunction extends FunctionReference implements Function1
{
    public int deleteAll(List<App> p1)
    {
        return ((AppDao)receiver).deleteAll(p1);
    }

    public AppDeleteAllFunction(AppDao receiver)
    {
        // Arity 1 matches Function1, and the DAO becomes the bound receiver that deleteAll casts
        // back.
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
        return "deleteAll";
    }

    @Override
    public final String getSignature()
    {
        return "deleteAll(Ljava/util/List;)I";
    }

    @Override
    public Object invoke(Object p1) {
        return deleteAll((List)p1);
    }

}
