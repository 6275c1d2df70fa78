/*
 * Renders one DeviceItem as a row. The item's name goes into a text view, a second label shows
 * only while the item is selected, and the whole row is faded and disabled when the item is not
 * enabled. setModel records bit 0x1 and invalidateAll records 0x2. executeBindings handles both
 * under mask 0x3.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ui.profile_create.devicepicker.DeviceItem;

public class ProfileItemBinding extends ProfileItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView nameText;

    public ProfileItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                              @NonNull View root) {
        // Four slots: 0 is the root, 1 the icon, 2 textView and 3 nameText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProfileItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.iconImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.nameText.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough for a full pass, because every block in executeBindings
                // tests mask 0x3.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setModel((DeviceItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable DeviceItem model) {
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setModel arriving mid-pass schedules
        // another bind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float modelGhostFloat0F05F = 0.0f;
        java.lang.String modelDeviceName = null;
        int modelSelectedVISIBLEGONE = 0;
        boolean modelIsSelected = false;
        boolean modelIsEnabled = false;
        DeviceItem model = this.model;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null model every value keeps its default: alpha 0.5, rootLayout disabled,
                // nameText GONE and a null text in textView.
                if (model != null) {
                    // read model.enabled
                    modelIsEnabled = model.isEnabled();
                    // read model.selected
                    modelIsSelected = model.isSelected();
                    // read model.name
                    modelDeviceName = model.getName();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                // Bits 0x4/0x8 and 0x10/0x20 only mark, in the local copy, which branch each flag
                // took.
                if (modelIsEnabled) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelIsSelected) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read enabled ? 1f : 0.5f
                modelGhostFloat0F05F = modelIsEnabled ? 1.0f : 0.5f;
                // read selected ? View.VISIBLE : View.GONE
                modelSelectedVISIBLEGONE = modelIsSelected ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setAlpha runs only on build SDK 11 or later, while enabling and visibility are
            // applied on every version.
            if(getBuildSdkInt() >= 11) {

                this.iconImage.setAlpha(modelGhostFloat0F05F);
                this.nameText.setAlpha(modelGhostFloat0F05F);
                this.textView.setAlpha(modelGhostFloat0F05F);
            }
            this.rootLayout.setEnabled(modelIsEnabled);
            // The item's name goes to textView. nameText only has its visibility and alpha
            // changed, and its text is not set here.
            this.nameText.setVisibility(modelSelectedVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, modelDeviceName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
