/*
 * Shows a FAQ topic row as a title taken from a string resource and an arrow ImageView rotated by
 * the expanded state. setFaqItem or invalidateAll set a dirty bit and request a rebind;
 * executeBindings clears the bits and applies both values together. The topic is not observed, so
 * a change inside it appears only after setFaqItem or invalidateAll is called again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.faq.FaqTopic;

public class FaqItemBinding extends FaqBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;
    private final ImageView mboundView2;

    /**
     * Bit 1 means the topic was replaced and bit 2 a full rebind; both are tested together through
     * the 0x3 mask.
     */
    private long mDirtyFlags = -1L;
    
    public FaqItemBinding(DataBindingComponent bindingComponent, View root) {
        // 3 tagged views: the root LinearLayout at index 0, the title TextView at 1 and the arrow
        // ImageView at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FaqItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing is observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
     public void setFaqItem(FaqTopic FaqItem) {
        this.faqItem = FaqItem;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        // Notifies property id 7, the same id setVariable accepts for the topic.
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
            if (7 == variableId) {
                setFaqItem((ui.faq.FaqTopic) variable);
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
        ui.faq.FaqTopic faqItem = this.faqItem;
        boolean faqItemIsExpanded = false;
        float faqItemRotation = 0.0f;
        int faqItemTitleRes = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null topic leaves titleRes at 0 and expanded false, so the arrow gets 90
                // degrees.
                if (faqItem != null) {
                    faqItemTitleRes = faqItem.getTitleRes();
                    faqItemIsExpanded = faqItem.isExpanded();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(faqItemIsExpanded) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // Expanded turns the arrow to -90 degrees and collapsed to 90, a 180-degree flip
            // between the two states.
            faqItemRotation  = faqItemIsExpanded ? -(90) : 90;
        }

        if ((dirtyFlags & 0x3L) != 0) {
                    // Below API 11 only the rotation is skipped; the title is still set.
                    if (getBuildSdkInt() >= 11) {
                        this.mboundView2.setRotation(faqItemRotation);
                    }
                    // setText(int) treats the value as a string resource id, not as text.
                    this.textView.setText(faqItemTitleRes);
        }
    }

}
