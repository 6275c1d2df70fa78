package ui.permissions;

public class PermissionItem {

    public final int iconRes;
    public final String permission;
    public final int order;

    public PermissionItem(int iconRes, String permission, int order) {
        this.iconRes = iconRes;
        this.permission = permission;
        this.order = order;
    }

    /**
     * Lookup key only: icon and order are zero, which is enough because equals compares the
     * permission alone.
     */
    public PermissionItem(String permission) {
        this.permission = permission;
        this.iconRes = 0;
        this.order = 0;
    }

    /**
     * Items are equal when their permission strings match; permission must not be null here.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof PermissionItem)
            return ((PermissionItem)obj).permission.equals(this.permission);
        else return super.equals(obj);
    }
}
