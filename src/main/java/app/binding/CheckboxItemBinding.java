/*
 * Binds a card with an avatar, a title and four checkboxes to two observed contacts. Changes to
 * either contact, or a full invalidation, set bits in mDirtyFlags under the object lock.
 * executeBindings later snapshots and clears those bits, reads only the values each set bit
 * affects, and pushes them into the views. The left contact supplies the image, the title and
 * every checked state, and the four inverse listeners write user toggles back into it. The right
 * contact sets the alpha dimming and, together with the left contact's selected state, whether the
 * third and fourth boxes are enabled.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import models.Contact;
import data.PreferencesStore;
import ui.views.RoundedImageView;

public class CheckboxItemBinding extends ItemCardBaseBinding  {

    /**
     * Both null: the layout has no included layouts and no views that are looked up by id alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Root CardView, kept only so its tag can be cleared in the constructor.
     */
    private final CardView mboundView0;

    /**
     * Fires when the user toggles firstCheck and copies the new checked state into whichever
     * contact leftItem holds at that moment; while leftItem is null the toggle is not stored
     * anywhere. The other three listeners follow the same pattern, each with its own box and
     * setter on leftItem.
     */
    private InverseBindingListener checkBoxAListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.setBlocked(firstCheck.isChecked())
            Contact item = leftItem;
            boolean checked = CheckboxItemBinding.this.firstCheck.isChecked();
            // Set setBlocked
            if (item != null) item.setBlocked(checked);
        }
    };
    private InverseBindingListener checkBoxBListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.setSelected(secondCheck.isChecked())
            Contact item = leftItem;
            boolean checked = CheckboxItemBinding.this.secondCheck.isChecked();
            // Set setSelected
            if (item != null) item.setSelected(checked);
        }
    };
    private InverseBindingListener checkBoxCListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.setHidden(thirdCheck.isChecked())
            Contact item = leftItem;
            boolean checked = CheckboxItemBinding.this.thirdCheck.isChecked();
            // Set setHidden
            if (item != null) item.setHidden(checked);
        }
    };
    private InverseBindingListener checkBoxDListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.setStarred(fourthCheck.isChecked())
            Contact item = leftItem;
            boolean checked = CheckboxItemBinding.this.fourthCheck.isChecked();
            // Set setStarred
            if (item != null) item.setStarred(checked);
        }
    };
   
    /**
     * Bit map: 0x1 is the right contact replaced or changed as a whole, 0x2 the same for the left
     * contact, 0x4 and 0x8 are two specific left-contact properties, and 0x10 is a full rebind;
     * higher bits exist only inside executeBindings. The -1 start holds until the constructor's
     * invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1;
    
    public CheckboxItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's 7 tagged views into an array indexed by binding
        // number, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CheckboxItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed objects: the right contact in local field 0 and the left
        // contact in field 1.
        super(bindingComponent, root, 2
            , (CheckBox) bindings[6]
            , (CheckBox) bindings[3]
            , (CheckBox) bindings[5]
            , (CheckBox) bindings[4]
            , (RoundedImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to locate each view.
        this.firstCheck.setTag(null);
        this.secondCheck.setTag(null);
        this.thirdCheck.setTag(null);
        this.fourthCheck.setTag(null);
        this.cardImage.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.cardTitle.setTag(null);
        // setRootTag records this binding on the root view; invalidateAll then schedules the first
        // full bind, which is the only path that attaches the checkbox listeners.
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        // Assigned rather than OR-ed: 0x10 alone makes every expression dirty, because each mask
        // tested in executeBindings includes 0x10.
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
            // Id 1 routes to the right contact and id 7 to the left; any other id returns false,
            // and a non-Contact value makes the cast throw ClassCastException.
            if (1 == variableId) {
                setRightItem((models.Contact) variable);
            }
            else if (7 == variableId) {
                setLeftItem((models.Contact) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }
    
    @Override
    public void setLeftItem(models.Contact LeftItem) {
        // Moves observation slot 1 to the new contact, so its property changes arrive in
        // onFieldChange with localFieldId 1; the field is then stored, 0x2 is marked and a rebind
        // is scheduled.
        updateRegistration(1, LeftItem);
        this.leftItem = LeftItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setRightItem(models.Contact RightItem) {
        // Same sequence for the right contact, using slot 0, bit 0x1 and property id 1.
        updateRegistration(0, RightItem);
        this.rightItem = RightItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 carries the right contact and slot 1 the left; returning true tells the base
        // class a rebind is needed, while false drops the change.
        switch (localFieldId) {
            case 0 :
                return onItemFlagChanged((models.Contact) object, fieldId);
            case 1 :
                return onItemStateChanged((models.Contact) object, fieldId);
        }
        return false;
    }
    private boolean onItemFlagChanged(models.Contact RightItem, int fieldId) {
        // Only a change reported with field id 0 marks the right contact dirty; any other property
        // change on it is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemStateChanged(models.Contact LeftItem, int fieldId) {
        // Field id 0 dirties every left-contact binding through 0x2. Ids 3 and 6 set 0x4 and 0x8,
        // which executeBindings uses only for the starred read (fourthCheck) and the hidden read
        // (thirdCheck).
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 3: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 6: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving during the bind sets fresh bits
        // and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        models.Contact rightItem = this.rightItem;
        models.Contact item = this.leftItem;
        boolean contentActive = true;
        // When the right contact changed or everything is invalidated, its null state chooses
        // derived bits: 0x40 and 0x100 for null, 0x20 and 0x80 for non-null, then 0x100000 or
        // 0x80000 in the same way. Later steps test these bits instead of checking for null again.
        long rightItemFlags = dirtyFlags & 0x11L;
        int rightItemIsNull;
        if (rightItemFlags != 0) {
            // read rightItem == null
            if (rightItem == null) {
                rightItemIsNull = 1;
            }
            else {
                rightItemIsNull = 0;
            }
            if (rightItemFlags != 0) {
                if (rightItemIsNull != 0) {
                        dirtyFlags = dirtyFlags | 0x40L | 0x100L;
                }
                else {
                        dirtyFlags = dirtyFlags | 0x20L | 0x80L;
                }
            }
            if ((dirtyFlags & 0x411L) != 0) {
                if (rightItemIsNull != 0) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
        }
        else {
            // Otherwise rightItemIsNull stays 0 unless the selected-left branch further down
            // recomputes it.
            rightItemIsNull = 0;
        }
        long initialFlags = dirtyFlags & 0x10L;
        if (initialFlags != 0 && initialFlags != 0) {
            // On a full rebind the preference result is recorded as 0x400000 or 0x200000; the
            // firstCheck visibility step reads PreferencesStore again itself.
            dirtyFlags |= PreferencesStore.isEnabled(getRoot().getContext()) ? 0x400000L : 0x200000L;
        }
        Drawable itemAvatar;
        boolean itemStarred;
        String itemNameText;
        boolean itemBlocked;
        boolean itemHidden;
        boolean itemSelected;
        if ((dirtyFlags & 0x1fL) != 0) {
            // Avatar, name and blocked state are read only when the left contact was replaced or
            // everything is invalidated; a field-3 or field-6 change alone leaves them null or
            // false, but then the views that use them are not written either.
            if ((dirtyFlags & 0x12L) != 0 && item != null) {
                // read item.Avatar
                itemAvatar = item.getAvatar(getRoot().getContext());
                // read item.NameText
                itemNameText = item.getNameText();
                // read item.Blocked
                itemBlocked = item.isBlocked();
            }
            else {
                itemAvatar = null;
                itemNameText = null;
                itemBlocked = false;
            }
            // The selected read also runs on a right-contact change (0x1) because it feeds the
            // enable state of the third and fourth boxes; 0x400 marks selected and 0x200 not
            // selected.
            long selectedFlags = dirtyFlags & 0x13L;
            if (selectedFlags != 0) {
                if (item != null) {
                    // read item.Selected
                    itemSelected = item.isSelected();
                }
                else {
                    itemSelected = false;
                }
                if (selectedFlags != 0) {
                    if (itemSelected) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            else {
                itemSelected = false;
            }
            if ((dirtyFlags & 0x1aL) != 0 && item != null) {
                // read item.Hidden
                itemHidden = item.isHidden();
            }
            else {
                itemHidden = false;
            }
            if ((dirtyFlags & 0x16L) != 0 && item != null) {
                // read item.Starred
                itemStarred = item.isStarred();
            }
            else {
                itemStarred = false;
            }
        }
        else {
            itemStarred = false;
            itemAvatar = null;
            itemNameText = null;
            itemBlocked = false;
            itemSelected = false;
            itemHidden = false;
        }
        // With the left contact selected, the right contact's null state is recomputed here, so a
        // left-only change (0x2) still gets 0x80000 or 0x100000 for the enable calculation.
        if ((dirtyFlags & 0x400L) != 0) {
            // read rightItem == null
            if (rightItem == null) {
                rightItemIsNull = 1;
            }
            else {
                rightItemIsNull = 0;
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if (rightItemIsNull != 0) {
                        dirtyFlags = dirtyFlags | 0x40L | 0x100L;
                }
                else {
                        dirtyFlags = dirtyFlags | 0x20L | 0x80L;
                }
            }
            if ((dirtyFlags & 0x411L) != 0) {
                if (rightItemIsNull != 0) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
        }
        boolean rightItemSelected;
        boolean rightItemNotSelected;
        boolean rightItemBlocked;
        boolean rightItemNotBlocked;
        // The right contact's selected state is read only under 0x80000 (non-null) and its blocked
        // state only under 0x20 or 0x80, so a null right contact leaves all four values false.
        if ((0x800a0L & dirtyFlags) != 0) {
            if ((dirtyFlags & 0x80000L) != 0) {
                if (rightItem != null) {
                    // read rightItem.Selected
                    rightItemSelected = rightItem.isSelected();
                }
                else {
                    rightItemSelected = false;
                }
                rightItemNotSelected = !rightItemSelected;
            }
            else {
                rightItemSelected = false;
                rightItemNotSelected = false;
            }
            if ((0xa0L & dirtyFlags) != 0) {
                if (rightItem != null) {
                    // read rightItem.Blocked
                    rightItemBlocked = rightItem.isBlocked();
                }
                else {
                    rightItemBlocked = false;
                }
                if ((dirtyFlags & 0x80L) != 0) {
                    // 0x4000 marks a blocked right contact; below, it causes the selected state to
                    // be read again for the content alpha.
                    if (rightItemBlocked) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x20L) != 0) {
                    rightItemNotBlocked = !rightItemBlocked;
                }
                else {
                    rightItemNotBlocked = false;
                }
            }
            else {
                rightItemBlocked = false;
                rightItemNotBlocked = false;
            }
        }
        else {
            rightItemSelected = false;
            rightItemNotSelected = false;
            rightItemBlocked = false;
            rightItemNotBlocked = false;
        }
        float dimmedAlpha = 0.6F;
        float fullAlpha = 1.0F;
        long firstCheckFlags = dirtyFlags & 0x11L;
        float firstCheckAlpha;
        // A null right contact counts as not blocked, so firstCheck keeps full alpha; a blocked
        // one dims it to 0.6. The 0.0F fallback is never written because the setAlpha step has the
        // same 0x11 guard.
        if (firstCheckFlags != 0) {
            if (rightItemIsNull != 0) {
                rightItemNotBlocked = true;
            }
            if (firstCheckFlags != 0) {
                dirtyFlags |= rightItemNotBlocked ? 0x40000L : 0x20000L;
            }
            firstCheckAlpha = rightItemNotBlocked ? 1.0F : 0.6F;
        }
        else {
            firstCheckAlpha = 0.0F;
        }
        float secondCheckAlpha;
        if ((dirtyFlags & 0x411L) != 0) {
            // Same rule for the selected state: null counts as not selected, and a selected right
            // contact dims secondCheck to dimmedAlpha.
            if (rightItemIsNull != 0) {
                rightItemNotSelected = true;
            }
            if ((dirtyFlags & 0x11L) != 0) {
                dirtyFlags |= rightItemNotSelected ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x11L) != 0) {
                secondCheckAlpha = rightItemNotSelected ? 1.0F : dimmedAlpha;
            }
            else {
                secondCheckAlpha = 0.0F;
            }
        }
        else {
            rightItemNotSelected = false;
            secondCheckAlpha = 0.0F;
        }
        // the third and fourth checks are only enabled while the item is selected
        if ((dirtyFlags & 0x13L) == 0 || !itemSelected) {
            rightItemNotSelected = false;
        }
        boolean rightItemSelectedAgain = (0x4000L & dirtyFlags) != 0 && rightItem != null ? rightItem.isSelected() : rightItemSelected;
        // Content is active unless the right contact is both blocked and selected; without 0x80
        // this evaluates to false, but it is then never used.
        boolean rightItemActive = (dirtyFlags & 0x80L) != 0 ? !(!rightItemBlocked ? false : rightItemSelectedAgain) : false;
        long contentFlags = dirtyFlags & 0x11L;
        float contentAlpha;
        // Worked example: a right contact that is blocked and selected gives contentAlpha 0.4 for
        // the image and title and 0.6 for the first two boxes; a null right contact leaves all
        // four at 1.0.
        if (contentFlags != 0) {
            if (rightItemIsNull == 0) {
                contentActive = rightItemActive;
            }
            if (contentFlags != 0) {
                dirtyFlags |= contentActive ? 0x10000L : 0x8000L;
            }
            contentAlpha = !contentActive ? 0.4F : fullAlpha;
        }
        else {
            contentAlpha = 0.0F;
        }

        // Left-contact values are pushed only when 0x2 or 0x10 is set; a field-id-0 change on that
        // contact also sets 0x2.
        if ((dirtyFlags & 0x12L) != 0) {
                    CompoundButtonBindingAdapter.setChecked(this.firstCheck, itemBlocked);
                    CompoundButtonBindingAdapter.setChecked(this.secondCheck, itemSelected);
                    ImageViewBindingAdapter.setImageDrawable(this.cardImage, itemAvatar);
                    TextViewBindingAdapter.setText(this.cardTitle, itemNameText);
        }
        // The alphas depend only on the right contact, hence the 0x11 guard; setAlpha is skipped
        // below API 11.
        if ((0x11L & dirtyFlags) != 0 && getBuildSdkInt() >= 11) {
                    this.firstCheck.setAlpha(firstCheckAlpha);
                    this.secondCheck.setAlpha(secondCheckAlpha);
                    this.cardImage.setAlpha(contentAlpha);
                    this.cardTitle.setAlpha(contentAlpha);
        }
        // Runs only on a full invalidation, that is, after construction or an explicit
        // invalidateAll: firstCheck is shown only while PreferencesStore.isEnabled returns true,
        // and each box gets its inverse listener with no plain change listener.
        if ((dirtyFlags & 0x10L) != 0) {
                    this.firstCheck.setVisibility(PreferencesStore.isEnabled(getRoot().getContext()) ? View.VISIBLE : View.GONE);
                    CompoundButton.OnCheckedChangeListener noListener = (CompoundButton.OnCheckedChangeListener) null;
                    CompoundButtonBindingAdapter.setListeners(this.firstCheck, noListener, checkBoxAListener);
                    CompoundButtonBindingAdapter.setListeners(this.secondCheck, noListener, checkBoxBListener);
                    CompoundButtonBindingAdapter.setListeners(this.thirdCheck, noListener, checkBoxCListener);
                    CompoundButtonBindingAdapter.setListeners(this.fourthCheck, noListener, checkBoxDListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {
                    // Both boxes share the single enable flag computed above.
                    this.thirdCheck.setEnabled(rightItemNotSelected);
                    this.fourthCheck.setEnabled(rightItemNotSelected);
        }
        // thirdCheck follows the left contact's hidden state (0x8) and fourthCheck its starred
        // state (0x4), so each is rebound independently.
        if ((dirtyFlags & 0x1aL) != 0) {
                    CompoundButtonBindingAdapter.setChecked(this.thirdCheck, itemHidden);
        }
        if ((dirtyFlags & 0x16L) != 0) {
                    CompoundButtonBindingAdapter.setChecked(this.fourthCheck, itemStarred);
        }
    }

}
