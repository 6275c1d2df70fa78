/*
 * Sorts a profile list in place by trigger priority inside a map step, and returns the same list
 * instance rather than a copy.
 */
package data;

import io.reactivex.functions.Function;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import models.Profile;

final class ProfileSorter<T, R> implements Function {
    public static final ProfileSorter instance;

    public final List<Profile> sortByPriority(List<Profile> profiles) {
        // Kotlin's sortWith is stable, so profiles whose triggers share a sort order keep their
        // incoming relative order.
        CollectionsKt.sortWith(profiles, (Comparator) ProfilePriorityComparator.instance);
        return profiles;
    }

    ProfileSorter() {
    }

    static {
        instance = new ProfileSorter();
    }

    public Object apply(Object profiles) {
        return this.sortByPriority((List) profiles);
    }
}
