package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.quamerel.com.quamerel.R;

import com.quamerel.app.ui.views.HeaderSeparatorComponent;

/**
 * A data binding class for the layout file `fragment_select_sports.xml`.
 */
@SuppressWarnings("unused")
public abstract class FragmentSelectSportsBinding extends ViewDataBinding {

    @NonNull
    public final HeaderSeparatorComponent header;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. header and
     * recyclerView are fixed at construction.
     */
    protected FragmentSelectSportsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HeaderSeparatorComponent header, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.recyclerView = recyclerView;
    }

    /**
     * Inflates a new view hierarchy from the specified xml resource. Throws
     * {@link android.view.InflateException} if there is an error.
     *
     * @param inflater LayoutInflater used to inflate the XML layout
     * @return A new instance of FragmentSelectSportsBinding
     */
    @NonNull
    public static FragmentSelectSportsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default component from DataBindingUtil, so callers don't pass one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a new view hierarchy from the specified xml resource. Throws
     * {@link android.view.InflateException} if there is an error.
     *
     * @param inflater LayoutInflater used to inflate the XML layout
     * @param component The data binding component to use
     * @return A new instance of FragmentSelectSportsBinding
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @NonNull
    @Deprecated
    public static FragmentSelectSportsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Always inflates without a parent and unattached, so the root gets no layout params from
        // a container.
        return ViewDataBinding.<FragmentSelectSportsBinding>inflateInternal(inflater, R.layout.fragment_select_sports, null, false, component);
    }

    /**
     * Inflates a new view hierarchy from the specified xml resource. Throws
     * {@link android.view.InflateException} if there is an error.
     *
     * @param inflater LayoutInflater used to inflate the XML layout
     * @param parent Optional view to be the parent of the generated hierarchy (if <code>attachToParent</code>
     * is true)
     * @param attachToParent Whether the inflated hierarchy should be attached to the <code>parent</code> parameter
     * @return A new instance of FragmentSelectSportsBinding
     */
    @NonNull
    public static FragmentSelectSportsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Same as the deprecated overload below, with the default component filled in.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a new view hierarchy from the specified xml resource. Throws
     * {@link android.view.InflateException} if there is an error.
     *
     * @param inflater LayoutInflater used to inflate the XML layout
     * @param parent Optional view to be the parent of the generated hierarchy (if <code>attachToParent</code>
     * is true)
     * @param attachToParent Whether the inflated hierarchy should be attached to the <code>parent</code> parameter
     * @param component The data binding component to use
     * @return A new instance of FragmentSelectSportsBinding
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    @Deprecated
    public static FragmentSelectSportsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // inflateInternal both inflates and binds. The result type depends on
        // R.layout.fragment_select_sports being registered as a data binding layout.
        return ViewDataBinding.<FragmentSelectSportsBinding>inflateInternal(inflater, R.layout.fragment_select_sports, parent, attachToParent, component);
    }

    /**
     * Binds the given view to an instance of FragmentSelectSportsBinding.
     *
     * @param view The View to bind to an instance of FragmentSelectSportsBinding
     * @return A new instance of FragmentSelectSportsBinding
     */
    @NonNull
    public static FragmentSelectSportsBinding bind(@NonNull View view) {
        // Delegates with the default component, like the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the given view to an instance of FragmentSelectSportsBinding.
     *
     * @param view The View to bind to an instance of FragmentSelectSportsBinding
     * @param component The data binding component to use
     * @return A new instance of FragmentSelectSportsBinding
     * @deprecated Use {@link #bind(View)}
     */
    @NonNull
    @Deprecated
    public static FragmentSelectSportsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the view was not inflated from this layout's data
        // binding form.
        return (FragmentSelectSportsBinding) bind(component, view, R.layout.fragment_select_sports);
    }
}
