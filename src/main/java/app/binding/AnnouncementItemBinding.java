/*
 * Binds one app row of a settings list. An App model, a row-level enabled flag and an index drive
 * a card with a title, an icon and five check boxes. Four of those boxes write the user's taps
 * back into the model. Each setter records a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed, reading the view fields and variables held by SettingsItemBaseBinding.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import models.App;

public class AnnouncementItemBinding extends SettingsItemBaseBinding {

    /**
     * Both are null, so the bindings array is filled only from the views tagged in the layout,
     * with no included layouts and no id table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView rootCard;
    @NonNull
    private final android.widget.LinearLayout detailsLayout;
    /**
     * Runs when enabledCheckBox changes and copies its new checked state into model.setEnabled.
     * While no model is set, the toggle is dropped. This listener is attached in executeBindings
     * only on a full invalidation (bit 0x8).
     */
    private InverseBindingListener mFirstListener =
            new InverseBindingListener() {
              @Override
              public void onChange() {
                boolean callbackArg_=  enabledCheckBox.isChecked();
                // localize variables for thread safety
                App androidDatabindingKtxModelJavaLangBooleanObjectenabledNullableFalse= model;
                if (((androidDatabindingKtxModelJavaLangBooleanObjectenabledNullableFalse != null) != false)) {
                  androidDatabindingKtxModelJavaLangBooleanObjectenabledNullableFalse
                          .setEnabled(callbackArg_);
                }
              }
            }
            ;
    /**
     * Same pattern for thirdCheckBox, which both shows and stores the model's dictionaryNotify
     * flag.
     */
    private InverseBindingListener mSecondListener =
            new InverseBindingListener() {
              @Override
              public void onChange() {
                boolean callbackArg_=  thirdCheckBox.isChecked();
                // localize variables for thread safety
                App androidDatabindingKtxModelJavaLangBooleanObjectdoDictionaryNotifyNullableFalse= model;
                if (((androidDatabindingKtxModelJavaLangBooleanObjectdoDictionaryNotifyNullableFalse != null) != false)) {
                  androidDatabindingKtxModelJavaLangBooleanObjectdoDictionaryNotifyNullableFalse
                          .setDictionaryNotify(callbackArg_);
                }
              }
            }
            ;
    /**
     * fourthCheckBox round-trips the model's ignoreChanges flag the same way.
     */
    private InverseBindingListener mThirdListener =
            new InverseBindingListener() {
              @Override
              public void onChange() {
                boolean callbackArg_=  fourthCheckBox.isChecked();
                // localize variables for thread safety
                App androidDatabindingKtxModelJavaLangBooleanObjectignoreChangesNullableFalse= model;
                if (((androidDatabindingKtxModelJavaLangBooleanObjectignoreChangesNullableFalse != null) != false)) {
                  androidDatabindingKtxModelJavaLangBooleanObjectignoreChangesNullableFalse
                          .setIgnoreChanges(callbackArg_);
                }
              }
            }
            ;
    /**
     * fifthCheckBox round-trips hideIcon. secondCheckBox gets no such listener, because it only
     * mirrors the row-level enabled variable.
     */
    private InverseBindingListener mFourthListener =
            new InverseBindingListener() {
              @Override
              public void onChange() {
                boolean callbackArg_=  fifthCheckBox.isChecked();
                // localize variables for thread safety
                App androidDatabindingKtxModelJavaLangBooleanObjecthideIconNullableFalse= model;
                if (((androidDatabindingKtxModelJavaLangBooleanObjecthideIconNullableFalse != null) != false)) {
                  androidDatabindingKtxModelJavaLangBooleanObjecthideIconNullableFalse
                          .setHideIcon(callbackArg_);
                }
              }
            }
            ;

    public AnnouncementItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                   @NonNull View root) {
        // Asks for nine slots: 0 is the CardView root, 4 is the details layout, and the rest are
        // the base-class views passed on below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AnnouncementItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order given to the base class: bindings[6] is enabledCheckBox, [1] the icon, [2]
        // the title, [3] secondCheckBox, [8] thirdCheckBox, [7] fourthCheckBox and [5]
        // fifthCheckBox. A local field count of 0 matches onFieldChange never reacting to
        // anything.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[5]
            );
        // Clearing the tags drops the markers mapBindings used to find these views, now that they
        // are held in fields.
        this.enabledCheckBox.setTag(null);
        this.iconImage.setTag(null);
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        this.detailsLayout = (android.widget.LinearLayout) bindings[4];
        this.detailsLayout.setTag(null);
        this.titleText.setTag(null);
        this.secondCheckBox.setTag(null);
        this.thirdCheckBox.setTag(null);
        this.fourthCheckBox.setTag(null);
        this.fifthCheckBox.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, yet it belongs to every mask in executeBindings (0x9, 0xc,
                // 0xe and 0x8). So one full pass updates every view and attaches the check-box
                // listeners, which happens on no other pass.
                mDirtyFlags = 0x8L;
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
        if (5 == variableId) {
            setEnabled((boolean) variable);
        }
        else if (2 == variableId) {
            setIndex((int) variable);
        }
        else if (7 == variableId) {
            setModel((App) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setIndex(int index) {
        this.index = index;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable App model) {
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        // Flags are copied and cleared under the lock, so a setter called during this pass queues
        // another bind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean enabledBoolean = false;
        java.lang.String modelName = null;
        int indexPojo = 0;
        boolean modelFourth = false;
        float floatEnabledFloat5FloatEnabledFloat1FloatEnabledFloat6FloatEnabledFloat0F = 0.0f;
        boolean modelDictionaryNotify = false;
        boolean modelFifth = false;
        boolean modelThird = false;
        Drawable modelContextModelCompatGetDrawableModelContextEnabledIndex = null;
        App model = this.model;

        enabledBoolean = enabled;
        indexPojo = index;

        // Example: enabled false gives alpha 0.6 for the icon, the title and the details layout;
        // true gives 1.0. Bits 0x10 and 0x20 only record the branch taken, in the local copy.
        if ((dirtyFlags & 0x9L) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                    if (enabledBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
            }
            // disabled items are shown faded
            floatEnabledFloat5FloatEnabledFloat1FloatEnabledFloat6FloatEnabledFloat0F = (enabledBoolean) ? 1.0f : 0.6f;
        }
        // Model fields are read only when the model changed or on a full pass (0xc). The icon is
        // also reloaded on an index-only change, as long as a model is set.
        if ((dirtyFlags & 0xeL) != 0) {

                if ((dirtyFlags & 0xcL) != 0 && model != null) {
                    // read model.name
                    modelName = model.getName();
                    // read model.ignoreChanges
                    modelFourth = model.isIgnoreChanges();
                    // read model.dictionaryNotify
                    modelDictionaryNotify = model.isDictionaryNotify();
                    // read model.hideIcon
                    modelFifth = model.isHideIcon();
                    // read model.enabled
                    modelThird = model.isEnabled();
                }
                if (model != null) {
                    // read model.getIcon(context, index)
                    modelContextModelCompatGetDrawableModelContextEnabledIndex = model.getIcon(getRoot().getContext(), indexPojo);
                }
        }
        // enabledCheckBox shows model.isEnabled(), which is separate from the row-level enabled
        // variable used further down.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.enabledCheckBox, modelThird);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelName);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.thirdCheckBox, modelDictionaryNotify);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.fourthCheckBox, modelFourth);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.fifthCheckBox, modelFifth);
        }
        // The row-level enabled variable enables or disables enabledCheckBox and the third to
        // fifth boxes, and it sets secondCheckBox's checked state. Alpha is applied only when the
        // build SDK is at least 11.
        if ((dirtyFlags & 0x9L) != 0) {

            this.enabledCheckBox.setEnabled(enabledBoolean);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.secondCheckBox, enabledBoolean);
            this.thirdCheckBox.setEnabled(enabledBoolean);
            this.fourthCheckBox.setEnabled(enabledBoolean);
            this.fifthCheckBox.setEnabled(enabledBoolean);
            if(getBuildSdkInt() >= 11) {

                this.iconImage.setAlpha(floatEnabledFloat5FloatEnabledFloat1FloatEnabledFloat6FloatEnabledFloat0F);
                this.detailsLayout.setAlpha(floatEnabledFloat5FloatEnabledFloat1FloatEnabledFloat6FloatEnabledFloat0F);
                this.titleText.setAlpha(floatEnabledFloat5FloatEnabledFloat1FloatEnabledFloat6FloatEnabledFloat0F);
            }
        }
        // Passing a null OnCheckedChangeListener with each InverseBindingListener routes every
        // user toggle to the matching listener field above.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.enabledCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, mFirstListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.thirdCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, mSecondListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.fourthCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, mThirdListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.fifthCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, mFourthListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImage, modelContextModelCompatGetDrawableModelContextEnabledIndex);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
