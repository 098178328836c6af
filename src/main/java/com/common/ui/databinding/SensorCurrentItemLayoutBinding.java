/*
 * Wraps the views of the sensor_current_item_layout layout so callers get typed references instead
 * of repeated lookups. Both inflate overloads end in bind, which finds each required child by id
 * in a fixed order. At the first child that is absent, bind throws a NullPointerException that
 * names its id. The root view must be a LinearLayoutCompat, and it is exposed both through getRoot
 * and as rootLayout.
 */
package com.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.common.ui.R;

/**
 * View binding for sensor_current_item_layout.xml
 */
public final class SensorCurrentItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    public final AppCompatImageView closeBtn;

    public final LinearLayoutCompat closeTabButton;

    public final LinearLayoutCompat commonRow;

    public final LinearLayoutCompat dividerCommonRow;

    public final LinearLayoutCompat dividerHeaderRow;

    public final LinearLayoutCompat header;

    /**
     * Not found by id: bind sets this to the root view itself, so it is the same object that
     * getRoot returns.
     */
    public final LinearLayoutCompat rootLayout;

    public final AppCompatImageView sensorCheck;

    public final AppCompatImageView sensorIcon;

    public final AppCompatTextView sensorName;

    /**
     * Only bind calls this, and only after every lookup has returned non-null, so no view field of
     * an instance is null.
     */
    private SensorCurrentItemLayoutBinding(@NonNull final LinearLayoutCompat rootView, final AppCompatImageView closeBtn,
            final LinearLayoutCompat closeTabButton, final LinearLayoutCompat commonRow,
            final LinearLayoutCompat dividerCommonRow, final LinearLayoutCompat dividerHeaderRow,
            final LinearLayoutCompat header, final LinearLayoutCompat rootLayout,
            final AppCompatImageView sensorCheck, final AppCompatImageView sensorIcon,
            final AppCompatTextView sensorName) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.closeTabButton = closeTabButton;
        this.commonRow = commonRow;
        this.dividerCommonRow = dividerCommonRow;
        this.dividerHeaderRow = dividerHeaderRow;
        this.header = header;
        this.rootLayout = rootLayout;
        this.sensorCheck = sensorCheck;
        this.sensorIcon = sensorIcon;
        this.sensorName = sensorName;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static SensorCurrentItemLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent, the inflater cannot build layout params for the root, and the result is
        // returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SensorCurrentItemLayoutBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Always inflates with attach false, because inflate would otherwise return the parent
        // instead of the layout root that bind needs; the view is added afterwards. Passing
        // attachToParent true with a null parent ends in a NullPointerException at addView.
        View root = inflater.inflate(R.layout.sensor_current_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SensorCurrentItemLayoutBinding bind(@NonNull final View rootView) {
        // Holds the id of the lookup in progress, so after a break it still identifies the view
        // that was not found.
        int id;
        // Each break leaves this block and falls through to the throw below; reaching the end
        // means all nine lookups succeeded, and the method returns inside the block.
        missingId: {
            id = R.id.close_btn;
            final AppCompatImageView closeBtn = rootView.findViewById(id);
            if (closeBtn == null) {
                break missingId;
            }
            id = R.id.close_tab_button;
            final LinearLayoutCompat closeTabButton = rootView.findViewById(id);
            if (closeTabButton == null) {
                break missingId;
            }
            id = R.id.common_row;
            final LinearLayoutCompat commonRow = rootView.findViewById(id);
            if (commonRow == null) {
                break missingId;
            }
            id = R.id.divider_common_row;
            final LinearLayoutCompat dividerCommonRow = rootView.findViewById(id);
            if (dividerCommonRow == null) {
                break missingId;
            }
            id = R.id.divider_header_row;
            final LinearLayoutCompat dividerHeaderRow = rootView.findViewById(id);
            if (dividerHeaderRow == null) {
                break missingId;
            }
            id = R.id.header;
            final LinearLayoutCompat header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }
            // The cast is unguarded: a root of any other type fails with ClassCastException rather
            // than the missing-view error.
            final LinearLayoutCompat rootLayout = (LinearLayoutCompat) rootView;

            id = R.id.sensor_check;
            final AppCompatImageView sensorCheck = rootView.findViewById(id);
            if (sensorCheck == null) {
                break missingId;
            }
            id = R.id.sensor_icon;
            final AppCompatImageView sensorIcon = rootView.findViewById(id);
            if (sensorIcon == null) {
                break missingId;
            }
            id = R.id.sensor_name;
            final AppCompatTextView sensorName = rootView.findViewById(id);
            if (sensorName == null) {
                break missingId;
            }
            return new SensorCurrentItemLayoutBinding((LinearLayoutCompat) rootView, closeBtn, closeTabButton, commonRow,
                    dividerCommonRow, dividerHeaderRow, header, rootLayout, sensorCheck, sensorIcon, sensorName
            );
        }
        // getResourceName returns the full package:type/entry name, for example one ending in
        // id/sensor_name when that last lookup failed.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
