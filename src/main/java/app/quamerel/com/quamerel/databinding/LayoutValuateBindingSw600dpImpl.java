/*
 * Binding class for layout_valuate that maps the outer layout and the like and not-like buttons
 * into the fields of LayoutValuateBinding. It declares no variables and observes no fields.
 * invalidateAll sets a dirty bit and asks for a rebind, and the rebind's executeBindings clears
 * that bit without changing any view.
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

public class LayoutValuateBindingSw600dpImpl extends LayoutValuateBinding {
  private static final  ViewDataBinding.IncludedLayouts sIncludes;

  private static final  SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Puts notLikeButton in slot 1 and likeButton in slot 2; slot 0 holds the root, so mapBindings
    // is asked for 3 slots.
    sViewsWithIds.put(R.id.notLikeButton, 1);
    sViewsWithIds.put(R.id.likeButton, 2);
  }

  public LayoutValuateBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutValuateBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Index order follows the superclass parameters: root from slot 0, likeButton from slot 2,
    // notLikeButton from slot 1, as registered in sViewsWithIds.
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[0]
      , (android.widget.LinearLayout) bindings[2]
      , (android.widget.LinearLayout) bindings[1]
      );
    // The root layout's tag is cleared, and setRootTag then attaches this binding to the root
    // view.
    this.layoutEvaluateLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind right after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit suffices, since no variable or observed field needs its own flag.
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
    // Nothing is observed (local field count 0), so this never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resets the dirty flag so hasPendingBindings turns false until invalidateAll sets it again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
