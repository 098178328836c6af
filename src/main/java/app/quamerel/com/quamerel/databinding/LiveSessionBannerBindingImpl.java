/*
 * Drives the live session banner from two variables, image and isStarted. Each setter stores its
 * value, marks a dirty bit and asks the data-binding runtime to rebind, and executeBindings later
 * writes only the affected parts into the views. isStarted picks the label text above the timer
 * and the text color of both that label and the chronometer; image goes to an image-loading helper
 * for the trainer picture. The dirty bits are shared by the setters, invalidateAll,
 * hasPendingBindings and executeBindings, and each of these touches them under the instance lock.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.quamerel.com.quamerel.R;

public class LiveSessionBannerBindingImpl extends LiveSessionBannerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 11 are for views found by id. Slots 0 to 3 are not listed here; mapBindings
        // fills them from the tags of the views that carry expressions (banner root, trainer
        // image, label and chronometer).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.first_column, 4);
        sViewsWithIds.put(R.id.second_column, 5);
        sViewsWithIds.put(R.id.first_row, 6);
        sViewsWithIds.put(R.id.live_session_title, 7);
        sViewsWithIds.put(R.id.live_session_trainer_name, 8);
        sViewsWithIds.put(R.id.live_session_data, 9);
        sViewsWithIds.put(R.id.live_session_duration, 10);
        sViewsWithIds.put(R.id.live_session_description, 11);
    }

    public LiveSessionBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the length of the bindings array, one slot for each index 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LiveSessionBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot taken for each argument must match the index registered for that view; for
        // example, liveSessionData reads slot 9, which is the slot registered for
        // R.id.live_session_data.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Chronometer) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        // The tags used to find these views are cleared once mapping is done, and setRootTag then
        // attaches this binding to the root view.
        this.banner.setTag(null);
        this.liveSessionBeginsIn.setTag(null);
        this.nextLiveSessionSecondsRemaining.setTag(null);
        this.profileTrainerBigImage.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings writes the text, colors and
        // image even if no setter has been called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone is enough for a full rebind, because both masks tested in
                // executeBindings (0x6 and 0x5) include it. It also replaces the all-ones starting
                // value.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the 0x4 left by the constructor until the first
            // binding pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 5 and 7 return false. A value of the wrong type throws a
        // ClassCastException at the cast.
        if (5 == variableId) {
            setImage((String) variable);
        }
        else if (7 == variableId) {
            setIsStarted((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImage(@Nullable String Image) {
        // The field is assigned outside the lock; the lock guards only the dirty bits.
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered for property 5 about the change. requestRebind then schedules
        // executeBindings rather than running it at once.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setIsStarted(@Nullable Boolean IsStarted) {
        this.mIsStarted = IsStarted;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Same steps as setImage, with bit 0x2 and property 7.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the bits and zeroing them in one locked step means a setter that runs during
        // binding sets a fresh bit and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String image = mImage;
        java.lang.Boolean isStarted = mIsStarted;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsStarted = false;
        boolean isStartedBoolean1 = false;
        boolean isStartedBoolean = false;
        java.lang.String liveSessionBeginsInAndroidStringCommonSessionStartedAtAndroidStringCommonSessionStartsIn = null;
        int liveSessionBeginsInTextColor = 0;
        int nextLiveSessionSecondsRemainingAndroidColorLiveSessionAlreadyStartTimerColorNextLiveSessionSecondsRemainingAndroidColorWhite = 0;

        // 0x6 covers the isStarted bit and the full-rebind bit. After setIsStarted alone the flags
        // are 0x2: 0x2 & 0x6 is nonzero, so the text and colors are recomputed.
        if ((dirtyFlags & 0x6L) != 0) {

                // safeUnbox turns null into false, so a null isStarted shows the starts-in text
                // and white colors.
                androidxDatabindingViewDataBindingSafeUnboxIsStarted = androidx.databinding.ViewDataBinding.safeUnbox(isStarted);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsStarted) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                if(androidxDatabindingViewDataBindingSafeUnboxIsStarted) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        // Both strings are read through the label's own resources.
        liveSessionBeginsInAndroidStringCommonSessionStartedAtAndroidStringCommonSessionStartsIn = ((androidxDatabindingViewDataBindingSafeUnboxIsStarted) ? (liveSessionBeginsIn.getResources().getString(R.string.common_session_started_at_text)) : (liveSessionBeginsIn.getResources().getString(R.string.common_session_starts_in_text)));

                isStartedBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(isStarted);
            // The label and the chronometer get the same pair of colors, chosen by the same
            // isStarted value.
            liveSessionBeginsInTextColor = ((isStartedBoolean1) ? (getColorFromResource(this.liveSessionBeginsIn, R.color.live_session_already_start_timer_color)) : (getColorFromResource(this.liveSessionBeginsIn, R.color.white)));

                isStartedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isStarted);
            nextLiveSessionSecondsRemainingAndroidColorLiveSessionAlreadyStartTimerColorNextLiveSessionSecondsRemainingAndroidColorWhite = ((isStartedBoolean) ? (getColorFromResource(this.nextLiveSessionSecondsRemaining, R.color.live_session_already_start_timer_color)) : (getColorFromResource(this.nextLiveSessionSecondsRemaining, R.color.white)));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveSessionBeginsIn, liveSessionBeginsInAndroidStringCommonSessionStartedAtAndroidStringCommonSessionStartsIn);
            this.liveSessionBeginsIn.setTextColor(liveSessionBeginsInTextColor);
            this.nextLiveSessionSecondsRemaining.setTextColor(nextLiveSessionSecondsRemainingAndroidColorLiveSessionAlreadyStartTimerColorNextLiveSessionSecondsRemainingAndroidColorWhite);
        }
        // 0x5 covers the image bit and the full-rebind bit. setImage alone gives 0x1 & 0x5, which
        // is nonzero, so the picture loads; setIsStarted alone gives 0x2 & 0x5 = 0, so the picture
        // is not reloaded.
        if ((dirtyFlags & 0x5L) != 0) {

            // The image string is passed as stored, null included, with a null Integer as the
            // third argument.
            com.quamerel.utils.ImageLoaderKt.setImgUrl(this.profileTrainerBigImage, image, (java.lang.Integer) null);
        }
    }
    // dirty flag: 0x1 image, 0x2 isStarted, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
