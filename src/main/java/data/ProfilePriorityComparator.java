/*
 * Orders profiles ascending by their trigger's sort order, and is used through ProfileSorter;
 * profiles whose triggers share a sort order compare as equal.
 */
package data;

import java.util.Comparator;

import models.Profile;

final class ProfilePriorityComparator<T> implements Comparator {
    public static final ProfilePriorityComparator instance;

    public final int comparePriority(Profile p1, Profile p2) {
        // E.g. sort orders 3 and 1 give 1, so p1 sorts after p2; equal orders give 0.
        return p1.getTrigger().getSortOrder() > p2.getTrigger().getSortOrder() ? 1
                : (p1.getTrigger().getSortOrder() < p2.getTrigger().getSortOrder() ? -1 : 0);
    }

    ProfilePriorityComparator() {
    }

    static {
        instance = new ProfilePriorityComparator();
    }

    public int compare(Object first, Object second) {
        return this.comparePriority((Profile) first, (Profile) second);
    }
}
