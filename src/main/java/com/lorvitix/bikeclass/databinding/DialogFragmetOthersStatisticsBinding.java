/*
 * Declares the views of the dialog_fragmet_others_statistics layout as public final fields, plus
 * one bindable String, mProfileImage, for subclasses to bind. Callers get an instance through
 * inflate or bind: every inflate overload ends in ViewDataBinding.inflateInternal with this layout
 * id, and bind hands an existing view to ViewDataBinding.bind. Subclasses supply setProfileImage
 * and pass the mapped views through the protected constructor, which stores each one as given.
 */
package com.lorvitix.bikeclass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorvitix.bikeclass.R;

public abstract class DialogFragmetOthersStatisticsBinding extends ViewDataBinding {

    /**
     * Each view field is assigned once in the constructor and never reassigned; the subclass that
     * calls the constructor decides which mapped view goes into which field.
     */
    @NonNull
    public final android.widget.LinearLayout closeBtn;
    @NonNull
    public final android.view.View distanceSeparator;
    @NonNull
    public final android.view.View powerSeparator;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat rootCadenceLayout;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat rootResistance;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView separator;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat speedRootLayout;
    @NonNull
    public final android.view.View speedSeparator;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView userCadence;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView userCalories;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView userDistance;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView userLocation;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView userName;
    @NonNull
    public final com.common.ui.ImageViewCircle userPhoto;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView userPower;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView userResistance;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView userSpeed;
    @Bindable
    protected java.lang.String mProfileImage;

    /**
     * Forwards the component, root and local field count to ViewDataBinding, then stores the views
     * in parameter order; a subclass must pass them in exactly this order, since several
     * parameters share a type and a swap would still compile.
     */
    protected DialogFragmetOthersStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout closeBtn, android.view.View distanceSeparator, android.view.View powerSeparator, androidx.appcompat.widget.LinearLayoutCompat rootCadenceLayout, android.widget.LinearLayout rootLayout, androidx.appcompat.widget.LinearLayoutCompat rootResistance, androidx.appcompat.widget.AppCompatImageView separator, androidx.appcompat.widget.LinearLayoutCompat speedRootLayout, android.view.View speedSeparator, androidx.appcompat.widget.AppCompatTextView userCadence, androidx.appcompat.widget.AppCompatTextView userCalories, androidx.appcompat.widget.AppCompatTextView userDistance, androidx.appcompat.widget.AppCompatTextView userLocation, androidx.appcompat.widget.AppCompatTextView userName, com.common.ui.ImageViewCircle userPhoto, androidx.appcompat.widget.AppCompatTextView userPower, androidx.appcompat.widget.AppCompatTextView userResistance, androidx.appcompat.widget.AppCompatTextView userSpeed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBtn = closeBtn;
        this.distanceSeparator = distanceSeparator;
        this.powerSeparator = powerSeparator;
        this.rootCadenceLayout = rootCadenceLayout;
        this.rootLayout = rootLayout;
        this.rootResistance = rootResistance;
        this.separator = separator;
        this.speedRootLayout = speedRootLayout;
        this.speedSeparator = speedSeparator;
        this.userCadence = userCadence;
        this.userCalories = userCalories;
        this.userDistance = userDistance;
        this.userLocation = userLocation;
        this.userName = userName;
        this.userPhoto = userPhoto;
        this.userPower = userPower;
        this.userResistance = userResistance;
        this.userSpeed = userSpeed;
    }
    /**
     * The subclass in this code stores the value, sets a dirty bit and requests a rebind.
     */
    public abstract void setProfileImage(@Nullable java.lang.String profileImage);
    @Nullable
    public java.lang.String getProfileImage() {
        return mProfileImage;
    }

    @NonNull
    public static DialogFragmetOthersStatisticsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Passes DataBindingUtil's default component, so a component set globally applies here
        // too.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogFragmetOthersStatisticsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same default component as the one-argument form, but with a parent and attach choice.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFragmetOthersStatisticsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // root only supplies layout parameters unless attachToRoot is true, in which case the
        // inflated layout is also added to it.
        return androidx.databinding.ViewDataBinding.<DialogFragmetOthersStatisticsBinding>inflateInternal(inflater, R.layout.dialog_fragmet_others_statistics, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogFragmetOthersStatisticsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // With no parent, the inflated root gets no layout parameters from a container and is not
        // attached.
        return androidx.databinding.ViewDataBinding.<DialogFragmetOthersStatisticsBinding>inflateInternal(inflater, R.layout.dialog_fragmet_others_statistics, null, false, component);
    }

    @NonNull
    public static DialogFragmetOthersStatisticsBinding bind(@NonNull android.view.View view) {
        // Binds a view that was already inflated from this layout, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFragmetOthersStatisticsBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The layout id lets ViewDataBinding choose the binding class for that layout; the cast
        // assumes the view was inflated from dialog_fragmet_others_statistics.
        return (DialogFragmetOthersStatisticsBinding)bind(component, view, R.layout.dialog_fragmet_others_statistics);
    }

}
