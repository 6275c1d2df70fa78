/*
 * Shows a permission entry as two texts, its name and its rationale, both read as string resource
 * ids from public fields of the item. setPermissionItem or invalidateAll set a dirty bit, and
 * executeBindings clears the flags and sets both texts together. The item is not observed, so
 * field changes appear only after it is set again or the binding is invalidated.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.permissions.PermissionItem;

public class PermissionItemBinding extends PermissionBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;

    /**
     * Bit 1 means the item was replaced and bit 2 a full rebind; -1 holds only until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    
    public PermissionItemBinding(DataBindingComponent bindingComponent, View root) {
        // 3 tagged views: the root LinearLayout at 0, the name TextView at 1 and the rationale
        // TextView at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PermissionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
     public void setPermissionItem(PermissionItem PermissionItem) {
        this.permissionItem = PermissionItem;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Any id other than 7 returns false; a non-PermissionItem value makes the cast throw
            // ClassCastException.
            if (7 == variableId) {
                setPermissionItem((ui.permissions.PermissionItem) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }
    

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during binding trigger a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int permissionItemRationaleRes = 0;
        ui.permissions.PermissionItem permissionItem = this.permissionItem;
        int permissionItemNameRes = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves both ids at 0.
                if (((permissionItem) != (null))) {
                    // read permissionItem.rationaleRes
                    permissionItemRationaleRes = permissionItem.rationaleRes;
                    // read permissionItem.nameRes
                    permissionItemNameRes = permissionItem.nameRes;
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
                    // setText(int) looks up each id as a string resource.
                    this.mboundView1.setText(permissionItemNameRes);
                    this.mboundView2.setText(permissionItemRationaleRes);
        }
    }

}
