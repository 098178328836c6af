/*
 * Binds the activity_main layout, whose root is a ConstraintLayout. The layout holds three
 * included layouts, each exposed as its own nested binding, together with a progress FrameLayout
 * and a divider view. bind finds each include as a plain View and passes it to that binding's
 * bind. A missing include is therefore reported here, while a missing view inside an include is
 * reported by the nested bind.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding built from the view with id bottom_bar_include, through BottomBarLayoutBinding.bind.
   */
  @NonNull
  public final BottomBarLayoutBinding bottomBarInclude;

  @NonNull
  public final LayoutMenuBinding menu;

  @NonNull
  public final FrameLayout progress;

  /**
   * Kept as a plain View, so bind checks only that it exists and not its type.
   */
  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final ToolbarLayoutBinding toolbarInclude;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomBarLayoutBinding bottomBarInclude, @NonNull LayoutMenuBinding menu,
      @NonNull FrameLayout progress, @NonNull View toolbarBottomDivider,
      @NonNull ToolbarLayoutBinding toolbarInclude) {
    this.rootView = rootView;
    this.bottomBarInclude = bottomBarInclude;
    this.menu = menu;
    this.progress = progress;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the ids in the order written, with id always holding the current one. The first null
   * lookup breaks to the throw below with that id, and no nested binding after it is created.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_bar_include;
      View bottomBarInclude = rootView.findViewById(id);
      if (bottomBarInclude == null) {
        break missingId;
      }
      // May throw from inside the nested bind if the included layout lacks one of its own required
      // views.
      BottomBarLayoutBinding binding_bottomBarInclude = BottomBarLayoutBinding.bind(bottomBarInclude);

      id = R.id.menu;
      View menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }
      LayoutMenuBinding binding_menu = LayoutMenuBinding.bind(menu);

      id = R.id.progress;
      FrameLayout progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar_bottom_divider;
      View toolbarBottomDivider = rootView.findViewById(id);
      if (toolbarBottomDivider == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = rootView.findViewById(id);
      if (toolbarInclude == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarInclude = ToolbarLayoutBinding.bind(toolbarInclude);

      return new ActivityMainBinding((ConstraintLayout) rootView, binding_bottomBarInclude,
          binding_menu, progress, toolbarBottomDivider, binding_toolbarInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
