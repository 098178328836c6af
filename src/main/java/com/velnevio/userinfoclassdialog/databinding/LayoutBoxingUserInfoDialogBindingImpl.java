/*
 * Concrete binding for the boxing dialog layout. The constructor maps the inflated tree into an
 * index array, keeps the views it needs and schedules a first full refresh. Each setter stores its
 * value, sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * the flags under the lock and updates only the views tied to the bits set. isLiveSession drives
 * the visibility of five views held in mboundView fields, and sessionData fills the name,
 * location, photo and five numeric texts. Flag reads and writes happen inside synchronized(this).
 */
package com.velnevio.userinfoclassdialog.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velnevio.userinfoclassdialog.BR;
import com.velnevio.userinfoclassdialog.R;

public class LayoutBoxingUserInfoDialogBindingImpl extends LayoutBoxingUserInfoDialogBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts.
        sIncludes = null;
        // Views with ids but no binding expressions are listed with their slots in the bindings
        // array: close_btn at 14, speed_separator at 15. Views with expressions are found through
        // their tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_btn, 14);
        sViewsWithIds.put(R.id.speed_separator, 15);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView11;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView4;
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView7;
    @NonNull
    private final android.view.View mboundView9;

    public LayoutBoxingUserInfoDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills 16 slots, indices 0 to 15, which the private
        // constructor unpacks by index. For example, slot 0 is the root LinearLayout and slot 1
        // the photo view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutBoxingUserInfoDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no observable local fields are watched, so onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.common.ui.ImageViewCircle) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Slots 4, 6, 7, 9 and 11 have no public field but are kept for the visibility updates in
        // executeBindings.
        this.mboundView11 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[11];
        // The tags used to locate these views are cleared once each view is found.
        this.mboundView11.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.rootLayout.setTag(null);
        this.userCaloriesValue.setTag(null);
        this.userEnergyValue.setTag(null);
        this.userForceValue.setTag(null);
        this.userLocation.setTag(null);
        this.userName.setTag(null);
        this.userPhoto.setTag(null);
        this.userPunchesMinValue.setTag(null);
        this.userPunchesValue.setTag(null);
        // setRootTag stores this binding on the root, so a later lookup for the same view returns
        // it.
        setRootTag(root);
        // The first refresh runs even if no variable is ever set. With both variables null, the
        // five views go GONE, the numeric texts show "0", and name and location get null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the all bit: it falls inside both masks 0x5 and 0x6, so the next pass
                // refreshes every view without setting the variable bits.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit, the all bit included, still waits for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // false tells the caller this binding has no variable with that id; nothing is thrown for
        // an unknown id.
        boolean variableSet = true;
        if (BR.isLiveSession == variableId) {
            // A value of the wrong type throws ClassCastException at the cast.
            setIsLiveSession((Boolean) variable);
        }
        else if (BR.sessionData == variableId) {
            setSessionData((com.velnevio.userinfoclassdialog.BoxingDialogSessionData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value, sets bit 0x1 under the lock, notifies listeners and requests a rebind. The
     * views change later, in executeBindings, not here.
     */
    public void setIsLiveSession(@Nullable Boolean IsLiveSession) {
        this.mIsLiveSession = IsLiveSession;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isLiveSession);
        super.requestRebind();
    }
    /**
     * Same steps as setIsLiveSession but with bit 0x2, which selects the text and photo updates.
     */
    public void setSessionData(@Nullable com.velnevio.userinfoclassdialog.BoxingDialogSessionData SessionData) {
        this.mSessionData = SessionData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.sessionData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so false is returned and no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step. A setter that runs during the view
        // updates sets a fresh bit and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLiveSession = mIsLiveSession;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsLiveSession = false;
        com.velnevio.userinfoclassdialog.BoxingDialogSessionData sessionData = mSessionData;
        java.lang.String sessionDataUserLocation = null;
        int sessionDataGetCalories = 0;
        int sessionDataPunchesMin = 0;
        java.lang.String sessionDataPhotoUrl = null;
        int androidxDatabindingViewDataBindingSafeUnboxIsLiveSessionViewVISIBLEViewGONE = 0;
        java.lang.String stringValueOfSessionDataGetPunchesMin = null;
        java.lang.String stringValueOfSessionDataGetEnergy = null;
        java.lang.String stringValueOfSessionDataGetForce = null;
        java.lang.String sessionDataUserName = null;
        int sessionDataGetEnergy = 0;
        java.lang.String stringValueOfSessionDataGetCalories = null;
        int sessionDataPunches = 0;
        java.lang.String stringValueOfSessionDataGetPunches = null;
        int sessionDataGetForce = 0;

        // 0x5 is the isLiveSession bit or the all bit.
        if ((dirtyFlags & 0x5L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isLiveSession)
                androidxDatabindingViewDataBindingSafeUnboxIsLiveSession = androidx.databinding.ViewDataBinding.safeUnbox(isLiveSession);
            // 0x10 and 0x8 record on the local copy which branch of the visibility choice applied.
            if((dirtyFlags & 0x5L) != 0) {
                // safeUnbox turns null into false, so a null isLiveSession hides the views with
                // GONE, just as false does.
                if(androidxDatabindingViewDataBindingSafeUnboxIsLiveSession) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isLiveSession) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxIsLiveSessionViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsLiveSession) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x6 is the sessionData bit or the all bit.
        if ((dirtyFlags & 0x6L) != 0) {



                // With null sessionData, the ints stay 0 and the strings null, so the counts show
                // "0" and name, location and photo URL are null.
                if (sessionData != null) {
                    // read sessionData.userLocation
                    sessionDataUserLocation = sessionData.getUserLocation();
                    // read sessionData.punchesMin
                    sessionDataPunchesMin = sessionData.getPunchesMin();
                    // read sessionData.punches
                    sessionDataPunches = sessionData.getPunches();
                    // read sessionData.energy
                    sessionDataGetEnergy = sessionData.getEnergy();
                    // read sessionData.userName
                    sessionDataUserName = sessionData.getUserName();
                    // read sessionData.force
                    sessionDataGetForce = sessionData.getForce();
                    // read sessionData.calories
                    sessionDataGetCalories = sessionData.getCalories();
                    // read sessionData.photoUrl
                    sessionDataPhotoUrl = sessionData.getPhotoUrl();
                }


                // read String.valueOf(sessionData.punchesMin)
                stringValueOfSessionDataGetPunchesMin = java.lang.String.valueOf(sessionDataPunchesMin);
                // read String.valueOf(sessionData.punches)
                stringValueOfSessionDataGetPunches = java.lang.String.valueOf(sessionDataPunches);
                // read String.valueOf(sessionData.energy)
                stringValueOfSessionDataGetEnergy = java.lang.String.valueOf(sessionDataGetEnergy);
                // read String.valueOf(sessionData.force)
                stringValueOfSessionDataGetForce = java.lang.String.valueOf(sessionDataGetForce);
                // read String.valueOf(sessionData.calories)
                stringValueOfSessionDataGetCalories = java.lang.String.valueOf(sessionDataGetCalories);
        }
        // Runs only when isLiveSession changed or all was invalidated. Setting only sessionData
        // gives flags 0x2, and this block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView11.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsLiveSessionViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsLiveSessionViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsLiveSessionViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsLiveSessionViewVISIBLEViewGONE);
            this.mboundView9.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsLiveSessionViewVISIBLEViewGONE);
        }
        // For example, a sessionData with calories 350 puts "350" in userCaloriesValue through
        // String.valueOf.
        if ((dirtyFlags & 0x6L) != 0) {

            this.userCaloriesValue.setText(stringValueOfSessionDataGetCalories);
            this.userEnergyValue.setText(stringValueOfSessionDataGetEnergy);
            this.userForceValue.setText(stringValueOfSessionDataGetForce);
            this.userLocation.setText(sessionDataUserLocation);
            this.userName.setText(sessionDataUserName);
            // The photo is not set directly. The URL, which may be null, goes to
            // ImageLoaderKt.setImgUrl with a null third argument.
            com.quamerel.utils.ImageLoaderKt.setImgUrl(this.userPhoto, sessionDataPhotoUrl, null);
            this.userPunchesMinValue.setText(stringValueOfSessionDataGetPunchesMin);
            this.userPunchesValue.setText(stringValueOfSessionDataGetPunches);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLiveSession
        flag 1 (0x2L): sessionData
        flag 2 (0x4L): null
        flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(isLiveSession) ? View.VISIBLE : View.GONE
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(isLiveSession) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
