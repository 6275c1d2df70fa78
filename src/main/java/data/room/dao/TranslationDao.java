/*
 * Declares access to name-to-translation rows: a live list, lookup by name, single and batch
 * upserts, and a batch delete.
 */
package data.room.dao;

import io.reactivex.Flowable;

import java.util.List;

import models.Translation;

public interface TranslationDao {
    Flowable<List<Translation>> getAll();

    Translation getTranslation(String name);

    long insertOrUpdate(Translation translation);

    long[] insertOrUpdateAll(List<Translation> translations);

    int deleteAll(List<Translation> translations);
}
