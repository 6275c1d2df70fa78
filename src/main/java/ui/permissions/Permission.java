/*
 * Holds a permission name with optional icon and text resource ids, which are zero in the
 * name-only form. Equality compares names alone, so a name-only instance matches a full entry.
 */
package ui.permissions;

public class Permission {

    public final int iconRes;
    public final int textRes;
    public final String name;

    public Permission(int iconRes, String name, int textRes) {
        this.iconRes = iconRes;
        this.name = name;
        this.textRes = textRes;
    }

    public Permission(String name) {
        this.name = name;
        this.iconRes = 0;
        this.textRes = 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Permission ? ((Permission) o).name.equals(this.name) : super.equals(o);
    }
}
