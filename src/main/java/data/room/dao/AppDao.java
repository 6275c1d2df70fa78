/*
 * Declares the live list, lookup by package name, batch upserts and batch deletes for app rows.
 */
package data.room.dao;

import io.reactivex.Flowable;

import java.util.List;

import models.App;

public interface AppDao {
    Flowable<List<App>> getAll();

    App getApp(String packageName);

    long[] insertOrUpdateAll(List<App> apps);

    int deleteAll(List<App> apps);
}
