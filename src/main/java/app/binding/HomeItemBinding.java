/*
 * Fills a home-screen card from a HomeItem: an icon drawable looked up by resource id, plus two
 * texts. setHomeItem or invalidateAll set a dirty bit. executeBindings clears the bits, reads the
 * item's title, description and icon id, and sets all three views in one step. The item is not
 * observed, so edits to it show only after setHomeItem or invalidateAll.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ui.home.HomeItem;

public class HomeItemBinding extends HomeBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final CardView mboundView0;

    /**
     * Bit 1 means the item was replaced and bit 2 a full rebind; the 0x3 mask checks either.
     */
    private long mDirtyFlags = -1L;
    
    public HomeItemBinding(DataBindingComponent bindingComponent, View root) {
        // 4 tagged views: the CardView root at 0 and the icon at 1; index 3 goes to titleView and
        // index 2 to subtitleView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.iconView.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
     public void setHomeItem(HomeItem HomeItem) {
        // Stores the new item before marking it dirty, so the next executeBindings reads it;
        // property id 7 matches the id setVariable accepts.
        this.homeItem = HomeItem;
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
            // Any id other than 7 returns false; a non-HomeItem value makes the cast throw
            // ClassCastException.
            if (7 == variableId) {
                setHomeItem((ui.home.HomeItem) variable);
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int homeItemIconRes = 0;
        java.lang.String homeItemDescription = null;
        ui.home.HomeItem homeItem = this.homeItem;
        java.lang.String homeItemTitle = null;
        Drawable homeItemIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item the id and texts keep their defaults (0 and null), and the
                // drawable lookup still runs with id 0.
                if (homeItem != null) {
                    // read homeItem.Title
                    homeItemTitle = homeItem.getTitle();
                    // read homeItem.IconRes
                    homeItemIconRes = homeItem.getIconRes();
                    // read homeItem.Description
                    homeItemDescription = homeItem.getDescription();
                }

                // read ContextCompat.getDrawable(getRoot().getContext(), homeItem.IconRes)
                homeItemIcon = ContextCompat.getDrawable(getRoot().getContext(), homeItemIconRes);
        }

        if ((dirtyFlags & 0x3L) != 0) {
                    ImageViewBindingAdapter.setImageDrawable(this.iconView, homeItemIcon);
                    // titleView receives the item's description and subtitleView its title.
                    TextViewBindingAdapter.setText(this.titleView, homeItemDescription);
                    TextViewBindingAdapter.setText(this.subtitleView, homeItemTitle);
        }
    }

}
