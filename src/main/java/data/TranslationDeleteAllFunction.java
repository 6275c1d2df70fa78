/*
 * Binds TranslationDao.deleteAll to one DAO as a Kotlin Function1 for
 * DataRepository.deleteTranslations, which passes it with the list to BooleanSubscriber.
 */
package data;

import data.room.dao.TranslationDao;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import models.Translation;

final class TranslationDeleteAllFunction extends FunctionReference implements Function1
{
    int deleteAll(List<Translation> p1) {
        return ((TranslationDao)receiver).deleteAll(p1);
    }

    TranslationDeleteAllFunction(TranslationDao receiver) {
        // Arity 1, with the DAO as the bound receiver that deleteAll reads back.
        super(1, receiver);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(TranslationDao.class);
    }

    @Override
    public final String getName() {
        return "deleteAll";
    }

    @Override
    public final String getSignature() {
        return "deleteAll(Ljava/util/List;)I";
    }

    @Override
    public Object invoke(Object p1) {
        // Autoboxes the int count to Integer for emitBooleanValue; for example, 4 deleted rows
        // emits true.
        return deleteAll((List)p1);
    }

}
