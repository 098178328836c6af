/*
 * Declares the typed view handle for the boxing free-training session layout. It exposes each
 * bound child view as a final field, keeps the current view model, and offers static factories
 * that inflate or bind that layout. The overloads without a component argument forward to the
 * deprecated ones, passing DataBindingUtil's default component. All of them end in
 * ViewDataBinding's internal inflate or bind for R.layout.boxing_free_training_session_fragment.
 * Subclasses supply setViewModel, which must store the model in mViewModel for getViewModel to
 * return it.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.quamerel.com.quamerel.R;

import com.velnevio.freetrainingtopbar.BoxingTopToolbarComponent;
import com.velnevio.indicator.BottomBarComponent;
import com.velnevio.punchRankingCounter.PunchCounterView;
import com.quamerel.app.feature.boxing.freeTraining.ui.BoxingFreeTrainingViewModel;

public abstract class BoxingFreeTrainingSessionFragmentBinding extends ViewDataBinding {

    @NonNull
    public final BottomBarComponent bottomBarIndicator;

    @NonNull
    public final BoxingFreeTrainingHitsLayoutBinding boxingFreeTrainingHits;

    @NonNull
    public final ConstraintLayout groupUi;

    @NonNull
    public final PunchCounterView punchCounterRankingList;

    @NonNull
    public final BoxingTopToolbarComponent topBarIndicator;

    @NonNull
    public final View touchController;

    @Bindable
    protected BoxingFreeTrainingViewModel mViewModel;

    protected BoxingFreeTrainingSessionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BottomBarComponent bottomBarIndicator, BoxingFreeTrainingHitsLayoutBinding boxingFreeTrainingHits,
        ConstraintLayout groupUi, PunchCounterView punchCounterRankingList,
        BoxingTopToolbarComponent topBarIndicator, View touchController) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBarIndicator = bottomBarIndicator;
        this.boxingFreeTrainingHits = boxingFreeTrainingHits;
        // Registers the included hits layout as a child binding so it is tracked together with
        // this one; this must follow the assignment above because the call needs the included
        // instance.
        setContainedBinding(this.boxingFreeTrainingHits);
        this.groupUi = groupUi;
        this.punchCounterRankingList = punchCounterRankingList;
        this.topBarIndicator = topBarIndicator;
        this.touchController = touchController;
    }

    public abstract void setViewModel(@Nullable BoxingFreeTrainingViewModel viewModel);

    @Nullable
    public BoxingFreeTrainingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BoxingFreeTrainingSessionFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Only supplies the default component; inflation itself happens in the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BoxingFreeTrainingSessionFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes root and attachToRoot unchanged to the library inflate, so with a null root the
        // view comes back unattached.
        return ViewDataBinding.<BoxingFreeTrainingSessionFragmentBinding>inflateInternal(inflater, R.layout.boxing_free_training_session_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static BoxingFreeTrainingSessionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BoxingFreeTrainingSessionFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attachment, so the returned root has no layout params
        // from a parent until the caller adds it somewhere.
        return ViewDataBinding.<BoxingFreeTrainingSessionFragmentBinding>inflateInternal(inflater, R.layout.boxing_free_training_session_fragment, null, false, component);
    }

    public static BoxingFreeTrainingSessionFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BoxingFreeTrainingSessionFragmentBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Passes this layout id so the library can build the binding for that layout, then casts
        // the result to this type.
        return (BoxingFreeTrainingSessionFragmentBinding)bind(component, view, R.layout.boxing_free_training_session_fragment);
    }
}
