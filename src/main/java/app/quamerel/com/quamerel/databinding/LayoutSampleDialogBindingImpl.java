/*
 * Concrete binding for the sample dialog: it maps the inflated views into slots, tracks which
 * bound variables changed in a bit mask, and writes only the changed values into the views. Each
 * setter stores its value, sets its bit under the object lock, notifies observers and asks for a
 * rebind. executeBindings later takes and clears the mask and updates the views whose bits are
 * set. Bit 0x40 is part of every view's test mask, so invalidateAll refreshes all of them.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutSampleDialogBindingImpl extends LayoutSampleDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // button_close has an id but no bound expression, so it is listed here to get slot 5 in
        // the array that mapBindings fills. Slots 0 to 4 hold the root and the tagged views.
        sViewsWithIds.put(app.quamerel.com.quamerel.R.id.button_close, 5);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public LayoutSampleDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutSampleDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means there are no observable objects to watch, which is why
        // onFieldChange below always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (com.quamerel.app.ui.views.ButtonComponent) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the tags that mapBindings used to locate views. setRootTag then marks root so the
        // binding can be found from it later.
        this.buttonNegative.setTag(null);
        this.buttonPositive.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings applies every variable, including
        // unset ones, which unbox to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        // The numeric ids match the ones each setter passes to notifyPropertyChanged, for example
        // 17 for the title. An unknown id changes nothing and returns false so the caller can tell
        // it was not applied.
        if (11 == variableId) {
            setOnNegative((android.view.View.OnClickListener) variable);
        }
        else if (13 == variableId) {
            setPositiveButtonText((java.lang.Integer) variable);
        }
        else if (17 == variableId) {
            setTitleDialog((java.lang.Integer) variable);
        }
        else if (10 == variableId) {
            setNegativeButtonText((java.lang.Integer) variable);
        }
        else if (2 == variableId) {
            setDescription((java.lang.Integer) variable);
        }
        else if (12 == variableId) {
            setOnPositive((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnNegative(@Nullable android.view.View.OnClickListener OnNegative) {
        // Every setter stores the value before marking its bit under the lock. A pass that later
        // takes the lock and sees the bit therefore also sees the new value.
        this.mOnNegative = OnNegative;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setPositiveButtonText(@Nullable java.lang.Integer PositiveButtonText) {
        this.mPositiveButtonText = PositiveButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setTitleDialog(@Nullable java.lang.Integer TitleDialog) {
        this.mTitleDialog = TitleDialog;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setNegativeButtonText(@Nullable java.lang.Integer NegativeButtonText) {
        this.mNegativeButtonText = NegativeButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setDescription(@Nullable java.lang.Integer Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setOnPositive(@Nullable android.view.View.OnClickListener OnPositive) {
        this.mOnPositive = OnPositive;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so a setter that runs during this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onNegative = mOnNegative;
        java.lang.Integer positiveButtonText = mPositiveButtonText;
        java.lang.Integer titleDialog = mTitleDialog;
        java.lang.Integer negativeButtonText = mNegativeButtonText;
        java.lang.Integer description = mDescription;
        android.view.View.OnClickListener onPositive = mOnPositive;
        // Each Integer is unboxed only when its view will be updated, and safeUnbox turns null
        // into 0.
        int safeUnboxPositiveButtonText = 0;
        int safeUnboxTitleDialog = 0;
        int safeUnboxNegativeButtonText = 0;
        int safeUnboxDescription = 0;

        // 0x42 is the positive-text bit 0x02 plus the full-rebind bit 0x40. After
        // setPositiveButtonText alone the mask is 0x02, and 0x02 & 0x42 is nonzero. But 0x02 &
        // 0x48 is 0, so the negative text is left alone.
        if ((dirtyFlags & 0x42L) != 0) {
                    safeUnboxPositiveButtonText = androidx.databinding.ViewDataBinding.safeUnbox(positiveButtonText);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            safeUnboxTitleDialog = androidx.databinding.ViewDataBinding.safeUnbox(titleDialog);
        }
        if ((dirtyFlags & 0x48L) != 0) {
                    safeUnboxNegativeButtonText = androidx.databinding.ViewDataBinding.safeUnbox(negativeButtonText);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            safeUnboxDescription = androidx.databinding.ViewDataBinding.safeUnbox(description);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // setText with an int treats it as a string resource id.
            this.buttonNegative.setText(safeUnboxNegativeButtonText);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.buttonNegative.setOnClickListener(onNegative);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.buttonPositive.setText(safeUnboxPositiveButtonText);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.buttonPositive.setOnClickListener(onPositive);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.subtitle.setText(safeUnboxDescription);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.title.setText(safeUnboxTitleDialog);
        }
    }
    // One bit per bound variable; 0x40 marks a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
