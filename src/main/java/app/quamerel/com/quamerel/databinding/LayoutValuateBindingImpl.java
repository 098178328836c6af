/*
 * Concrete binding for layout_valuate: it maps the root and the two button layouts into the fields
 * of LayoutValuateBinding. It holds no variables and observes no fields. Its dirty flag only
 * records whether a rebind is pending, and executeBindings clears that flag without writing to any
 * view.
 */
package app.quamerel.com.quamerel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.quamerel.com.quamerel.R;

public class LayoutValuateBindingImpl extends LayoutValuateBinding {
  private static final  ViewDataBinding.IncludedLayouts sIncludes;

  private static final  SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The two button ids get slots 1 and 2 in the array mapBindings fills; slot 0 is the root,
    // hence the size of 3 passed below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.notLikeButton, 1);
    sViewsWithIds.put(R.id.likeButton, 2);
  }

  public LayoutValuateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutValuateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go in as layoutEvaluateLayout, likeButton, notLikeButton, so likeButton reads index 2
    // and notLikeButton index 1, matching sViewsWithIds; swapping the indices would cross the two
    // buttons.
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[0]
      , (android.widget.LinearLayout) bindings[2]
      , (android.widget.LinearLayout) bindings[1]
      );
    // Clears the root layout's tag; setRootTag then stores this binding on the root view.
    this.layoutEvaluateLayout.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and schedules a rebind, whose executeBindings only resets that flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough, as no variable or observed field needs a bit of its own.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 nothing is observed, so no change can mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag makes hasPendingBindings report false until invalidateAll runs again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
