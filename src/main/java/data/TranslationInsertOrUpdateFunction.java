/*
 * Binds TranslationDao.insertOrUpdate to one DAO as a Kotlin Function1 for
 * DataRepository.saveTranslation; BooleanSubscriber invokes it with the Translation.
 */
package data;

import data.room.dao.TranslationDao;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import models.Translation;

final class TranslationInsertOrUpdateFunction extends FunctionReference implements Function1
{
    public long insertOrUpdate(Translation p1)
    {
        return ((TranslationDao)receiver).insertOrUpdate(p1);
    }

    TranslationInsertOrUpdateFunction(TranslationDao receiver)
    {
        // Arity 1, with the DAO kept as the bound receiver.
        super(1, receiver);
    }

    @Override
    public final KDeclarationContainer getOwner()
    {
        return Reflection.getOrCreateKotlinClass(TranslationDao.class);
    }

    @Override
    public final String getName()
    {
        return "insertOrUpdate";
    }

    @Override
    public final String getSignature()
    {
        return "insertOrUpdate(Lmodels/Translation;)J";
    }

    @Override
    public Object invoke(Object p1) {
        // Boxed Long result: emitBooleanValue emits true for ids from 0 up, such as 5, and false
        // for -1.
        return Long.valueOf(insertOrUpdate((Translation)p1));
    }
}
