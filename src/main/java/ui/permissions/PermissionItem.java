package ui.permissions;

public class PermissionItem {

    public final int nameRes;
    public final String permission;
    public final int rationaleRes;

    public PermissionItem(int nameRes, String permission, int rationaleRes) {
        this.nameRes = nameRes;
        this.permission = permission;
        this.rationaleRes = rationaleRes;
    }

    /**
     * Lookup key only: name and rationale are zero, which is enough because equals compares the
     * permission alone.
     */
    public PermissionItem(String permission) {
        this.permission = permission;
        this.nameRes = 0;
        this.rationaleRes = 0;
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
