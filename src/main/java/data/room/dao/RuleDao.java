package data.room.dao;

import io.reactivex.Flowable;

import java.util.List;

import models.Profile;

/**
 * Profiles ("rules"); a trigger is stored and queried by its enum name.
 */
public interface RuleDao {
    Flowable<List<Profile>> getAll();

    /** Enabled profiles with the given trigger. */
    Flowable<List<Profile>> findAllByPackage(String trigger);

    int countByPackage(String trigger);

    int countAll();

    int countEnabled();

    Profile getProfile(String id);

    int delete(String id);

    int deleteAll(List<Profile> profiles);

    long insertOrUpdate(Profile profile);
}
