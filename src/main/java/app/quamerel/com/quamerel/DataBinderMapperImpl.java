/*
 * Maps this module's layouts and root view tags to generated binding classes. getDataBinder first
 * turns an incoming layout id into a small internal number through INTERNAL_LAYOUT_ID_LOOKUP. It
 * then picks one binding implementation by comparing the root view's tag with the tag string of
 * each configuration variant of that layout. getLayoutId does the reverse, from tag string to
 * layout id, through InnerLayoutIdLookup, and convertBrIdToString turns the numbers from BR back
 * into names. Layout ids this class does not know give null or 0, and collectDependencies returns
 * the mappers of other modules.
 */
package app.quamerel.com.quamerel;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.quamerel.com.quamerel.databinding.BoxingFreeTrainingHitsLayoutBindingImpl;
import app.quamerel.com.quamerel.databinding.BoxingFreeTrainingSessionFragmentBindingImpl;
import app.quamerel.com.quamerel.databinding.DetectedDeviceItemBindingImpl;
import app.quamerel.com.quamerel.databinding.DevicesFragmentBindingImpl;
import app.quamerel.com.quamerel.databinding.DevicesFragmentBindingLandImpl;
import app.quamerel.com.quamerel.databinding.FragmentCalendarBindingImpl;
import app.quamerel.com.quamerel.databinding.FragmentCalendarBindingLandImpl;
import app.quamerel.com.quamerel.databinding.FragmentConnectSensorsBindingImpl;
import app.quamerel.com.quamerel.databinding.FragmentEndSessionEvaluationBindingImpl;
import app.quamerel.com.quamerel.databinding.FragmentEndSessionEvaluationBindingSw600dpImpl;
import app.quamerel.com.quamerel.databinding.FragmentSelectSportsBindingImpl;
import app.quamerel.com.quamerel.databinding.FragmentSplashBindingImpl;
import app.quamerel.com.quamerel.databinding.ItemCalendarSessionBindingImpl;
import app.quamerel.com.quamerel.databinding.LayoutDifficultyBindingImpl;
import app.quamerel.com.quamerel.databinding.LayoutSampleDialogBindingImpl;
import app.quamerel.com.quamerel.databinding.LayoutValuateBindingImpl;
import app.quamerel.com.quamerel.databinding.LayoutValuateBindingSw600dpImpl;
import app.quamerel.com.quamerel.databinding.LiveSessionBannerBindingImpl;
import app.quamerel.com.quamerel.databinding.RegisteredDeviceItemBindingImpl;
import app.quamerel.com.quamerel.databinding.ToolbarLayoutBindingImpl;
import app.quamerel.com.quamerel.databinding.ToolbarLayoutBindingLandImpl;
import app.quamerel.com.quamerel.databinding.ToolbarLayoutBindingSw600dpImpl;
import app.quamerel.com.quamerel.databinding.ToolbarLayoutBindingSw600dpLandImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state is static and read-only after class initialization, so one instance holds nothing of
 * its own and any number of instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The internal numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
     * can only mean that the layout id is not one of this module's layouts.
     */
    private static final int LAYOUT_BOXINGFREETRAININGHITSLAYOUT = 1;
    private static final int LAYOUT_BOXINGFREETRAININGSESSIONFRAGMENT = 2;
    private static final int LAYOUT_DETECTEDDEVICEITEM = 3;
    private static final int LAYOUT_DEVICESFRAGMENT = 4;
    private static final int LAYOUT_FRAGMENTCALENDAR = 5;
    private static final int LAYOUT_FRAGMENTCONNECTSENSORS = 6;
    private static final int LAYOUT_FRAGMENTENDSESSIONEVALUATION = 7;
    private static final int LAYOUT_FRAGMENTSELECTSPORTS = 8;
    private static final int LAYOUT_FRAGMENTSPLASH = 9;
    private static final int LAYOUT_ITEMCALENDARSESSION = 10;
    private static final int LAYOUT_LAYOUTDIFFICULTY = 11;
    private static final int LAYOUT_LAYOUTSAMPLEDIALOG = 12;
    private static final int LAYOUT_LAYOUTVALUATE = 13;
    private static final int LAYOUT_LIVESESSIONBANNER = 14;
    private static final int LAYOUT_REGISTEREDDEVICEITEM = 15;
    private static final int LAYOUT_TOOLBARLAYOUT = 16;
    /**
     * Maps layout id to internal number, sized for its 16 entries. These values, the LAYOUT_
     * constants and the switch cases in getDataBinder must stay in step.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

    static {
        // Each put uses the literal value of the matching LAYOUT_ constant. Adding a layout needs
        // a new constant, a put here, a case in getDataBinder and its tags in InnerLayoutIdLookup.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.boxing_free_training_hits_layout, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.boxing_free_training_session_fragment, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detected_device_item, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.devices_fragment, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connect_sensors, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_end_session_evaluation, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_sports, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calendar_session, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_difficulty, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sample_dialog, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_valuate, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_session_banner, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.registered_device_item, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_layout, 16);
    }

    /**
     * Returns a new binding for a known layout whose root tag names one of its variants, returns
     * null for an unknown layout, and throws for a known layout with a missing or unmatched tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id that is not in the table gives 0, so for example a layout of another module skips
        // the block and returns null without its tag ever being read.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // Known layouts must carry a tag, because the tag alone decides which variant class to
            // build.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case either returns or throws, so no case falls through to the next. equals is
            // called on the string literal, so a tag that is not a String simply fails to match
            // and reaches the exception, which shows the tag's toString.
            switch (localizedLayoutId) {
                case LAYOUT_BOXINGFREETRAININGHITSLAYOUT:
                    if ("layout/boxing_free_training_hits_layout_0".equals(tag)) {
                        return new BoxingFreeTrainingHitsLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for boxing_free_training_hits_layout is invalid. Received: " + tag);
                case LAYOUT_BOXINGFREETRAININGSESSIONFRAGMENT:
                    if ("layout/boxing_free_training_session_fragment_0".equals(tag)) {
                        return new BoxingFreeTrainingSessionFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for boxing_free_training_session_fragment is invalid. Received: " + tag);
                case LAYOUT_DETECTEDDEVICEITEM:
                    if ("layout/detected_device_item_0".equals(tag)) {
                        return new DetectedDeviceItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for detected_device_item is invalid. Received: " + tag);
                // The variant tags are distinct exact strings, so at most one check can match and
                // their order does not change the result.
                case LAYOUT_DEVICESFRAGMENT:
                    if ("layout-land/devices_fragment_0".equals(tag)) {
                        return new DevicesFragmentBindingLandImpl(component, view);
                    }
                    if ("layout/devices_fragment_0".equals(tag)) {
                        return new DevicesFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for devices_fragment is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTCALENDAR:
                    if ("layout-land/fragment_calendar_0".equals(tag)) {
                        return new FragmentCalendarBindingLandImpl(component, view);
                    }
                    if ("layout/fragment_calendar_0".equals(tag)) {
                        return new FragmentCalendarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_calendar is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTCONNECTSENSORS:
                    if ("layout/fragment_connect_sensors_0".equals(tag)) {
                        return new FragmentConnectSensorsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_connect_sensors is invalid. Received: " + tag);
                // For example, the tag "layout-sw600dp/fragment_end_session_evaluation_0" fails
                // the first equals, matches the second, and yields the Sw600dp binding.
                case LAYOUT_FRAGMENTENDSESSIONEVALUATION:
                    if ("layout/fragment_end_session_evaluation_0".equals(tag)) {
                        return new FragmentEndSessionEvaluationBindingImpl(component, view);
                    }
                    if ("layout-sw600dp/fragment_end_session_evaluation_0".equals(tag)) {
                        return new FragmentEndSessionEvaluationBindingSw600dpImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_end_session_evaluation is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTSELECTSPORTS:
                    if ("layout/fragment_select_sports_0".equals(tag)) {
                        return new FragmentSelectSportsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_select_sports is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTSPLASH:
                    if ("layout/fragment_splash_0".equals(tag)) {
                        return new FragmentSplashBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
                case LAYOUT_ITEMCALENDARSESSION:
                    if ("layout/item_calendar_session_0".equals(tag)) {
                        return new ItemCalendarSessionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_calendar_session is invalid. Received: " + tag);
                case LAYOUT_LAYOUTDIFFICULTY:
                    if ("layout/layout_difficulty_0".equals(tag)) {
                        return new LayoutDifficultyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_difficulty is invalid. Received: " + tag);
                case LAYOUT_LAYOUTSAMPLEDIALOG:
                    if ("layout/layout_sample_dialog_0".equals(tag)) {
                        return new LayoutSampleDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_sample_dialog is invalid. Received: " + tag);
                case LAYOUT_LAYOUTVALUATE:
                    if ("layout-sw600dp/layout_valuate_0".equals(tag)) {
                        return new LayoutValuateBindingSw600dpImpl(component, view);
                    }
                    if ("layout/layout_valuate_0".equals(tag)) {
                        return new LayoutValuateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_valuate is invalid. Received: " + tag);
                case LAYOUT_LIVESESSIONBANNER:
                    if ("layout/live_session_banner_0".equals(tag)) {
                        return new LiveSessionBannerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_session_banner is invalid. Received: " + tag);
                case LAYOUT_REGISTEREDDEVICEITEM:
                    if ("layout/registered_device_item_0".equals(tag)) {
                        return new RegisteredDeviceItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for registered_device_item is invalid. Received: " + tag);
                // This layout has four variants. equals is exact, so
                // "layout-sw600dp-land/toolbar_layout_0" does not match the plain sw600dp check
                // and is only caught by the last one.
                case LAYOUT_TOOLBARLAYOUT:
                    if ("layout-sw600dp/toolbar_layout_0".equals(tag)) {
                        return new ToolbarLayoutBindingSw600dpImpl(component, view);
                    }
                    if ("layout/toolbar_layout_0".equals(tag)) {
                        return new ToolbarLayoutBindingImpl(component, view);
                    }
                    if ("layout-land/toolbar_layout_0".equals(tag)) {
                        return new ToolbarLayoutBindingLandImpl(component, view);
                    }
                    if ("layout-sw600dp-land/toolbar_layout_0".equals(tag)) {
                        return new ToolbarLayoutBindingSw600dpLandImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for toolbar_layout is invalid. Received: " + tag);
            }
        }
        // The table holds only the values 1 to 16 and each has a case that returns or throws, so
        // this line is reached only when the layout id was not found.
        return null;
    }

    /**
     * This overload never builds a binding: it returns null or throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No merge layouts here: only a known layout whose first view lacks a tag is an error
        boolean tagCheckPassed = false;
        // Short-circuit order keeps views[0] from being read when the array is null or empty. Null
        // or empty arrays, unknown layouts and a tagged first view all return null, so the
        // exception below is thrown only for a known layout whose first view has no tag.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            tagCheckPassed = true;
        }
        if (tagCheckPassed) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Returns 0 both for a null tag and for a tag that is not listed, so 0 stands for "no layout".
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // HashMap.get gives null for an unknown tag, and the null check below keeps that from
        // being unboxed.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal != null ? tmpVal.intValue() : 0;
    }

    /**
     * SparseArray.get gives null for any id outside 0 to 19, for example 20 or -1.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 30 equals the number of mappers added below, so the list does
        // not grow while it is filled.
        List<DataBinderMapper> result = new ArrayList<>(30);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.pelvivio.calories.DataBinderMapperImpl());
        result.add(new com.pelvivio.heartbeatindicator.DataBinderMapperImpl());
        result.add(new com.pelvivio.indicatorsactive.DataBinderMapperImpl());
        result.add(new com.pelvivio.volavaindicator.DataBinderMapperImpl());
        result.add(new com.lorvitix.bikeclass.DataBinderMapperImpl());
        result.add(new com.lorvitix.connectsensors.DataBinderMapperImpl());
        result.add(new com.lorvitix.statistics.DataBinderMapperImpl());
        result.add(new com.velnevio.freetrainingtopbar.DataBinderMapperImpl());
        result.add(new com.velnevio.indicator.DataBinderMapperImpl());
        result.add(new com.velnevio.numberPunchIndicator.DataBinderMapperImpl());
        result.add(new com.velnevio.punchRankingCounter.DataBinderMapperImpl());
        result.add(new com.velnevio.userinfoclassdialog.DataBinderMapperImpl());
        result.add(new com.common.streaming.DataBinderMapperImpl());
        result.add(new com.common.ui.DataBinderMapperImpl());
        result.add(new com.example.entities.DataBinderMapperImpl());
        result.add(new com.example.network.DataBinderMapperImpl());
        result.add(new com.example.punchdetection.DataBinderMapperImpl());
        result.add(new com.example.sensors.DataBinderMapperImpl());
        result.add(new com.example.utils.DataBinderMapperImpl());
        result.add(new com.selranex.treadmillclass.DataBinderMapperImpl());
        result.add(new com.galrodex.runningcadence.DataBinderMapperImpl());
        result.add(new com.galrodex.statistics.DataBinderMapperImpl());
        result.add(new com.quamerel.algorithms.repcounting.DataBinderMapperImpl());
        result.add(new com.quamerel.algorithms.runningtechnique.DataBinderMapperImpl());
        result.add(new com.quamerel.runalert.DataBinderMapperImpl());
        result.add(new com.quamerel.runningtechniquesdialog.DataBinderMapperImpl());
        result.add(new com.quamerel.selectmodality.DataBinderMapperImpl());
        result.add(new com.quamerel.selectsport.DataBinderMapperImpl());
        result.add(new com.quamerel.storage.DataBinderMapperImpl());
        return result;
    }

    /**
     * Being a static nested class, it is initialized only on first use, so its table is built the
     * first time convertBrIdToString is called.
     */
    private static class InnerBrLookup {
        /**
         * The keys 0 to 19 and their names must match the constants in BR exactly, including the
         * case of viewModel and viewmodel.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(20);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "alertType");
            sKeys.put(2, "description");
            sKeys.put(3, "elapsedTime");
            sKeys.put(4, "force");
            sKeys.put(5, "image");
            sKeys.put(6, "isLiveSession");
            sKeys.put(7, "isStarted");
            sKeys.put(8, "isVisible");
            sKeys.put(9, "isVisibleAll");
            sKeys.put(10, "negativeButtonText");
            sKeys.put(11, "onNegative");
            sKeys.put(12, "onPositive");
            sKeys.put(13, "positiveButtonText");
            sKeys.put(14, "profileImage");
            sKeys.put(15, "rating");
            sKeys.put(16, "sessionData");
            sKeys.put(17, "titleDialog");
            sKeys.put(18, "viewModel");
            sKeys.put(19, "viewmodel");
        }
    }

    /**
     * Several variant tags map to the same layout id, so turning a tag into an id drops which
     * variant it was, while getDataBinder still needs the tag to choose a class. Lazy
     * initialization works as in InnerBrLookup.
     */
    private static class InnerLayoutIdLookup {
        /**
         * The map holds 23 entries. A capacity of 23 is rounded up to a table of 32, and with the
         * default load factor of 0.75 its threshold is 24, so all entries fit without a resize.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(23);

        static {
            sKeys.put("layout/boxing_free_training_hits_layout_0", Integer.valueOf(R.layout.boxing_free_training_hits_layout));
            sKeys.put("layout/boxing_free_training_session_fragment_0", Integer.valueOf(R.layout.boxing_free_training_session_fragment));
            sKeys.put("layout/detected_device_item_0", Integer.valueOf(R.layout.detected_device_item));
            // One boxed id is shared by both tags, so getLayoutId returns the same value for
            // "layout-land/devices_fragment_0" and "layout/devices_fragment_0".
            Integer devicesFragmentId = Integer.valueOf(R.layout.devices_fragment);
            sKeys.put("layout-land/devices_fragment_0", devicesFragmentId);
            sKeys.put("layout/devices_fragment_0", devicesFragmentId);
            Integer calendarId = Integer.valueOf(R.layout.fragment_calendar);
            sKeys.put("layout-land/fragment_calendar_0", calendarId);
            sKeys.put("layout/fragment_calendar_0", calendarId);
            sKeys.put("layout/fragment_connect_sensors_0", Integer.valueOf(R.layout.fragment_connect_sensors));
            Integer endSessionEvaluationId = Integer.valueOf(R.layout.fragment_end_session_evaluation);
            sKeys.put("layout/fragment_end_session_evaluation_0", endSessionEvaluationId);
            sKeys.put("layout-sw600dp/fragment_end_session_evaluation_0", endSessionEvaluationId);
            sKeys.put("layout/fragment_select_sports_0", Integer.valueOf(R.layout.fragment_select_sports));
            sKeys.put("layout/fragment_splash_0", Integer.valueOf(R.layout.fragment_splash));
            sKeys.put("layout/item_calendar_session_0", Integer.valueOf(R.layout.item_calendar_session));
            sKeys.put("layout/layout_difficulty_0", Integer.valueOf(R.layout.layout_difficulty));
            sKeys.put("layout/layout_sample_dialog_0", Integer.valueOf(R.layout.layout_sample_dialog));
            Integer valuateId = Integer.valueOf(R.layout.layout_valuate);
            sKeys.put("layout-sw600dp/layout_valuate_0", valuateId);
            sKeys.put("layout/layout_valuate_0", valuateId);
            sKeys.put("layout/live_session_banner_0", Integer.valueOf(R.layout.live_session_banner));
            sKeys.put("layout/registered_device_item_0", Integer.valueOf(R.layout.registered_device_item));
            // All four toolbar variants map to the same id. A new variant of any layout needs both
            // a key here and an equals check in its getDataBinder case.
            Integer toolbarId = Integer.valueOf(R.layout.toolbar_layout);
            sKeys.put("layout-sw600dp/toolbar_layout_0", toolbarId);
            sKeys.put("layout/toolbar_layout_0", toolbarId);
            sKeys.put("layout-land/toolbar_layout_0", toolbarId);
            sKeys.put("layout-sw600dp-land/toolbar_layout_0", toolbarId);
        }
    }
}
