/*
 * Lets a user create a profile or, when the edit-mode argument is true, edit or delete the current
 * one. It collects name, city, birth date, gender, weight and a cropped photo, then sends them
 * through BoardingViewModel. Picker dialogs, a date popup and the photo flow all write into one
 * InstanceProperties object. That object is saved into the state bundle and read back in onCreate,
 * so onViewCreated can refill the fields after rotation. In edit mode observeProfile fills the
 * same object from sessionViewModel.userData, and the save button builds CreateProfile or
 * UpdateProfile from it. Results of create and remove come back through observed view model
 * results and lead to the profile selection screen.
 */
package com.quamerel.app.feature.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.quamerel.com.quamerel.R
import com.bumptech.glide.Glide
import com.common.network.exceptions.BaseException
import com.common.network.loadUrl
import com.common.network.loadUrlNoCache
import com.common.network.loadValidUrl
import com.common.ui.ImageViewCircle
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import com.quamerel.app.MainActivity
import com.quamerel.app.feature.common.boarding.BoardingViewModel
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.app.ui.base.dialog.CustomDialog
import com.quamerel.app.ui.base.dialog.ListDialog
import com.quamerel.app.ui.views.ButtonComponent
import com.quamerel.app.utils.ActivityUtils
import com.quamerel.entities.request.CreateProfile
import com.quamerel.entities.request.UpdateProfile
import com.quamerel.utils.Utils
import com.quamerel.utils.extensions.navigateSafe
import com.quamerel.utils.extensions.observe
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The layout passed to the base constructor is the one every requireView().findViewById lookup
 * below searches.
 */
class ProfileFragment: BaseFragment(R.layout.fragment_profile) {

    /**
     * Set from the arguments in onActivityCreated. When true, the terms checkbox no longer gates
     * the save button, and saving sends UpdateProfile instead of CreateProfile.
     */
    private var isEditMode = false
    /**
     * Lets onActivityCreated force the save button off only on its first run in create mode;
     * onResume recomputes the state from the checkbox anyway.
     */
    private var isFirstTime = true

    /**
     * Holds every form value beyond the two text inputs, and is Serializable so
     * onSaveInstanceState can store it under ARG_SAVE_INSTANCE. dateBirth is kept in the server
     * pattern, and weight and bpm as numbers for the request. weightText and gender hold the
     * labels shown. stringPhotoUri and photoBase64 hold the cropped image, and currentPhotoPath
     * carries the camera output path across the camera activity.
     */
    class InstanceProperties(
            var stringPhotoUri: String? = null,
            var photoBase64: String? = null,
            var currentPhotoPath: String? = null,
            var weight: Int? = null,
            var bpm: Int? = null,
            var weightText: String? = null,
            var bpmText: String? = null,
            var dateBirth: String? = null,
            var gender: String? = null
    ): Serializable
    /**
     * Replaced as a whole, not merged, in onCreate when saved state exists; every listener below
     * mutates this same instance.
     */
    private var instanceProperties : InstanceProperties = InstanceProperties()

    companion object {
        // Request codes that onActivityResult uses to tell a gallery pick from a camera capture;
        // the crop screen answers with UCrop.REQUEST_CROP instead.
        private const val REQUEST_SELECT_PICTURE = 16
        private const val REQUEST_IMAGE_CAPTURE = 32
        // The display pattern is what birthdayInput shows. The server pattern is what dateBirth
        // holds and what both requests send.
        private const val DISPLAY_DATE_FORMAT = "dd/MM/yyyy"
        private const val SERVER_DATE_FORMAT = "yyyy/MM/dd"
        // Bundle key shared by onSaveInstanceState and onCreate.
        private const val ARG_SAVE_INSTANCE = "argument_profile_fragment_arg_save_instance_image"

    }

    private val boardingViewModel: BoardingViewModel by viewModel()

    /**
     * Index 0 is the male label and index 1 the female label. The save handler compares the chosen
     * gender with index 0 to pick the code H or M, so the order matters.
     */
    internal var gender = listOf(
            resourceUtils.getStringFromResource(com.common.ui.R.string.common_male_text),
            resourceUtils.getStringFromResource(com.common.ui.R.string.common_female_text)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // The cast expects the saved state to come from onSaveInstanceState of this fragment,
            // which always writes this key with an InstanceProperties value.
            instanceProperties = savedInstanceState.getSerializable(ARG_SAVE_INSTANCE) as InstanceProperties
        }
    }

    /**
     * Last date reported by the birth date picker. It starts at the current time, so dismissing
     * the popup before any change makes lessthan5years return true and shows the error toast.
     */
    private var lastDateSelected: Date = Date()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The key is a string resource, not a constant, so the caller must build the arguments
        // with the same resource; null arguments or a missing key give create mode.
        isEditMode = arguments?.getBoolean(getString(R.string.edit_mode), false) ?: false

        (activity as MainActivity).run {
            hideActionBar()
            hideBottomBar()
        }

        // Observers are registered before the mode-specific setup, so they are in place before any
        // save or delete can be triggered.
        observeCreateProfileAction()
        observeRemoveProfileAction()
        observeProfile()

        // Edit mode: saving is always allowed, delete is visible, and the terms checkbox and link
        // are hidden.
        if(isEditMode) {
            enableButton()
            requireView().findViewById<AppCompatTextView>(R.id.deleteButton).visibility = View.VISIBLE
            requireView().findViewById<AppCompatCheckBox>(R.id.squareAcceptTerms).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.textViewTermsAndConditions).visibility = View.GONE

            // Clones the container's current constraints and re-anchors lastCheckBox under
            // greyLine with a margin of 35. It also puts desemanteLayout directly under
            // lastCheckBox, then applies the set back. ConstraintSet.connect takes the margin in
            // pixels, not dp.
            val constraintSet = ConstraintSet().also {
                it.clone(requireView().findViewById<ConstraintLayout>(R.id.constraintContainer))
                it.connect(
                        R.id.lastCheckBox,
                        ConstraintSet.TOP,
                        R.id.greyLine,
                        ConstraintSet.BOTTOM,
                        35
                )
                it.connect(
                        R.id.desemanteLayout,
                        ConstraintSet.TOP,
                        R.id.lastCheckBox,
                        ConstraintSet.BOTTOM,
                        0
                )
                it.applyTo(requireView().findViewById<ConstraintLayout>(R.id.constraintContainer))
            }
        } else {
            // Create mode: the save button starts disabled until the terms checkbox is ticked.
            if(isFirstTime) {
                disableButton()
                isFirstTime = false
            }
            requireView().findViewById<AppCompatTextView>(R.id.deleteButton).visibility = View.GONE

            // The privacy label is lower-cased with the device locale and styled as an underlined
            // accent-colored link; tapping it navigates to the terms screen.
            val privacyPolicy = resources.getString(com.common.ui.R.string.common_button_privacy).lowercase(Locale.getDefault())
            requireView().findViewById<TextView>(R.id.textViewTermsAndConditions).text = privacyPolicy
            requireView().findViewById<TextView>(R.id.textViewTermsAndConditions).setTextColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent))
            requireView().findViewById<TextView>(R.id.textViewTermsAndConditions).paintFlags = Paint.UNDERLINE_TEXT_FLAG
            requireView().findViewById<AppCompatCheckBox>(R.id.squareAcceptTerms).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.textViewTermsAndConditions).visibility = View.VISIBLE


            requireView().findViewById<ButtonComponent>(R.id.saveButton).setText(resources.getText(com.common.ui.R.string.common_button_save))

            requireView().findViewById<TextView>(R.id.textViewTermsAndConditions).setOnClickListener(object: View.OnClickListener {
                override fun onClick(p0: View?) {
                    navigateSafe(ProfileFragmentDirections.actionProfileFragmentToTermsFragment())
                }
            })
        }
    }
    private fun observeProfile() {
        // Fills the form from the session user only in edit mode; a null profile or create mode
        // leaves the fields alone. Because it is bound to viewLifecycleOwner, each new emission
        // overwrites what the user has picked or typed so far.
        observe(viewLifecycleOwner, sessionViewModel.userData) { profile ->
            if(profile != null) {
                if(isEditMode) {

                    requireView().findViewById<AppCompatEditText>(R.id.nameInput).setText(profile.name)

                    // Set local date
                    var format = SimpleDateFormat(DISPLAY_DATE_FORMAT, Locale.getDefault())
                    requireView().findViewById<AppCompatTextView>(R.id.birthdayInput).setText(
                            format.format(profile.dateBirth))

                    //Set server format
                    format = SimpleDateFormat(SERVER_DATE_FORMAT, Locale.getDefault())
                    // Storing the server form here lets a save that never opens the date picker
                    // still send the existing birth date.
                    instanceProperties.dateBirth = format.format(profile.dateBirth)

                    //Set the gender based on label
                    if (profile.isMale()) {
                        requireView().findViewById<AppCompatTextView>(R.id.genderInput).text =
                                resourceUtils.getStringFromResource(com.common.ui.R.string.common_male_text)
                        instanceProperties.gender = resourceUtils.getStringFromResource(com.common.ui.R.string.common_male_text)
                    } else {
                        requireView().findViewById<AppCompatTextView>(R.id.genderInput).text =
                                resourceUtils.getStringFromResource(com.common.ui.R.string.common_female_text)
                        instanceProperties.gender = resourceUtils.getStringFromResource(com.common.ui.R.string.common_female_text)
                    }

                    // Set local weight string format
                    requireView().findViewById<AppCompatTextView>(R.id.weightInput).text = "${profile.weight}"

                    //Set server format
                    instanceProperties.weight = profile.weight
                    instanceProperties.bpm = profile.restingBeatsPerMinute

                    // Set location label
                    requireView().findViewById<AppCompatEditText>(R.id.locationInput).setText(profile.city)

                    //Saved Image or Image by default
                    requireView().findViewById<ImageViewCircle>(R.id.photoSelector).loadUrlNoCache(profile.photo, R.drawable.ic_profile)
                }
            }
        }
    }

    private fun observeCreateProfileAction() {
        // Navigation happens inside the block handed to injector.successResponse. On that path the
        // returned value becomes the session's profile info, and the selection screen opens with
        // from_login set to true.
        observe(boardingViewModel.createProfileResult) {
            injector.successResponse(it){
                sessionViewModel.updateUserProfileInfo(it)
                val bundle = bundleOf(getString(R.string.from_login) to true)
                navigateSafe(R.id.action_profileFragment_to_selectProfileFragment,bundle)
            }
        }
    }

    private fun observeRemoveProfileAction() {
        // Even inside the success block, navigation needs the result flag to be true. The current
        // userData value is removed from the session before the from_edition navigation.
        observe(boardingViewModel.removeProfileResult) {
            injector.successResponse(it){
                if(it.result){
                    sessionViewModel.removeUserProfileInfo(sessionViewModel.userData.value)
                    analyticsHelper.logEvent("profile_deleted", null)
                    val bundle = bundleOf(getString(R.string.from_edition) to true)
                    navigateSafe(R.id.action_profileFragment_to_selectProfileFragment,bundle)
                }
            }
        }
    }

    /**
     * Restores the visible fields from instanceProperties first, so values kept across rotation
     * show again, then wires every click, dialog and focus listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initButtons()

        // REFRESH VIEWS AFTER ROTATE
        instanceProperties.stringPhotoUri?.let {
            requireView().findViewById<ImageViewCircle>(R.id.photoSelector).loadUrl(it)
        }

        // Parsing uses the server pattern because that is the form dateBirth holds; the !! relies
        // on the stored string matching SERVER_DATE_FORMAT.
        instanceProperties.dateBirth?.let {
            // dateBirth holds the server format; the field shows the display format.
            requireView().findViewById<AppCompatTextView>(R.id.birthdayInput).text =
                SimpleDateFormat(DISPLAY_DATE_FORMAT, Locale.getDefault()).format(SimpleDateFormat(SERVER_DATE_FORMAT, Locale.getDefault()).parse(it)!!)
        }
        // Only the label is restored here; the numeric weight stays in instanceProperties and
        // needs no view.
        instanceProperties.weightText?.let {
            requireView().findViewById<AppCompatTextView>(R.id.weightInput).text = it
        }
        instanceProperties.gender?.let {
            requireView().findViewById<AppCompatTextView>(R.id.genderInput).text = it
        }

        //********************************** Internal Listeners

        //Do it when checkbox is checked
        requireView().findViewById<AppCompatCheckBox>(R.id.squareAcceptTerms).setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                // Unchecking disables save only in create mode. In edit mode the checkbox is
                // hidden, and this branch would leave the button enabled anyway.
                if(!requireView().findViewById<AppCompatCheckBox>(R.id.squareAcceptTerms).isChecked && !isEditMode) {
                    disableButton()
                }else {
                    enableButton()
                }
            }
        })

        // COMPONENTS LISTENER

        // Show the birthday input picker
        requireView().findViewById<AppCompatTextView>(R.id.birthdayInput).setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                openDateCustomPicker()
            }
        })

        // Show a picker for the gender
        requireView().findViewById<AppCompatTextView>(R.id.genderInput).setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                val title = getString(com.common.ui.R.string.edit_profile_gender_picker_text)
                // The chosen item's text, not its position, becomes instanceProperties.gender and
                // is shown as the field label.
                ListDialog
                        .newInstance(title, gender.toTypedArray())
                        .apply {
                            setCallback { _, item ->
                                this@ProfileFragment.requireView().findViewById<AppCompatTextView>(R.id.genderInput).setText(item)
                                instanceProperties.gender = item
                            }
                        }.show(parentFragmentManager, "dialog_gender")
            }
        })

        // Show a picker for the weight
        requireView().findViewById<AppCompatTextView>(R.id.weightInput).setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                val title = getString(com.common.ui.R.string.edit_profile_weight_picker_text)
                ListDialog
                        .newInstance(title, resources.getStringArray(R.array.weight_range))
                        .apply {
                            setCallback { position, item ->
                                this@ProfileFragment.requireView().findViewById<AppCompatTextView>(R.id.weightInput).setText(item)
                                instanceProperties.weightText = item
                                // The stored weight is the list position plus 30, not a parse of
                                // the item text. Choosing position 0 stores 30 and position 40
                                // stores 70, while the label shows whatever weight_range holds at
                                // that index.
                                instanceProperties.weight = position + 30
                            }
                        }.show(parentFragmentManager, "dialog_weight")
            }
        })

        //*****************************
        //********************************** Photo Section ***************
        //Take Photo
        requireView().findViewById<ImageViewCircle>(R.id.photoSelector).setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                takePhoto()
            }
        })

        // Save this profile
        requireView().findViewById<ButtonComponent>(R.id.saveButton).setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                // Both branches read name and city straight from the inputs and everything else
                // from instanceProperties; the edit branch adds the session profile id.
                if(!isEditMode) {
                    try {
                        // The gender code is H only when the stored label equals gender[0] after
                        // lower-casing. A female label, or a null one (String?.equals returns
                        // false for null), sends M. Unset weight and bpm go as -1, an unset date
                        // as an empty string, and photo stays null unless a crop finished.
                        boardingViewModel.createProfile(
                                CreateProfile(
                                        city = requireView().findViewById<AppCompatEditText>(R.id.locationInput).text.toString(),
                                        dateBirth = instanceProperties.dateBirth ?: "",
                                        gender = if (instanceProperties.gender?.lowercase(Locale.getDefault())
                                                .equals(gender[0].lowercase(Locale.getDefault()), false)
                                        ) "H" else "M",
                                        name = requireView().findViewById<AppCompatEditText>(R.id.nameInput).text.toString(),
                                        photo = instanceProperties.photoBase64,
                                        restingBeatsPerMinute = instanceProperties.bpm ?: -1,
                                        weight = instanceProperties.weight ?: -1
                                )
                        )
                        // Logged right after createProfile returns, before any server answer
                        // arrives; only a BaseException thrown during the call itself reaches the
                        // catch.
                        analyticsHelper.logEvent("profile_created", null)
                    } catch (e: BaseException) {
                        injector.failureManager.manageFailureResult(e)
                    }
                } else {
                    try {
                        // The edit branch logs profile_edit before the update call and
                        // profile_saved after it returns.
                        analyticsHelper.logEvent("profile_edit", null)
                        boardingViewModel.updateProfile(
                                UpdateProfile(
                                        id = sessionManager.getProfileID(),
                                        city = requireView().findViewById<AppCompatEditText>(R.id.locationInput).text.toString(),
                                        dateBirth = instanceProperties.dateBirth ?: "",
                                        gender = if (instanceProperties.gender?.lowercase(Locale.getDefault())
                                                .equals(gender[0].lowercase(Locale.getDefault()), false)
                                        ) "H" else "M",
                                        name = requireView().findViewById<AppCompatEditText>(R.id.nameInput).text.toString(),
                                        photo = instanceProperties.photoBase64,
                                        restingBeatsPerMinute = instanceProperties.bpm ?: -1,
                                        weight = instanceProperties.weight ?: -1
                                )
                        )
                        analyticsHelper.logEvent("profile_saved", null)
                    } catch (e: BaseException) {
                        injector.failureManager.manageFailureResult(e)
                    }
                }
            }
        })

        requireView().findViewById<AppCompatTextView>(R.id.deleteButton).setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                // Deletion is offered only when the session holds more than one profile. Otherwise
                // a single-button dialog says the profile cannot be deleted, with its negative
                // button hidden.
                if(sessionViewModel.existMoreThanOneProfile()) {
                    dialog = CustomDialog.Builder()
                        .setTitle(resourceUtils.getStringFromResource(com.common.ui.R.string.edit_profile_button_delete))
                        .setMessage(resourceUtils.getStringFromResource(com.common.ui.R.string.edit_profile_dialog_delete_message))
                        .setPositiveButton(resourceUtils.getStringFromResource(com.lorvitix.bikeclass.R.string.common_button_yes), object: View.OnClickListener {
                            override fun onClick(p0: View?) {
                                // Sends the removal for the session's current profile id; the
                                // outcome arrives through observeRemoveProfileAction, which
                                // handles navigation.
                                boardingViewModel.removeProfile(sessionManager.getProfileID())
                                analyticsHelper.logEvent("profile_image_deleted", null)
                            }
                        })
                        .setNegativeButton(resourceUtils.getStringFromResource(com.common.ui.R.string.common_button_no), object: View.OnClickListener {
                            override fun onClick(p0: View?) {}
                        })
                        .build()
                    dialog?.show(parentFragmentManager, "dialog_remove_profile")
                } else {
                    dialog = CustomDialog.Builder()
                        .setTitle(resourceUtils.getStringFromResource(com.common.ui.R.string.edit_profile_button_delete))
                        .setMessage(resourceUtils.getStringFromResource(com.common.ui.R.string.edit_profile_dialog_cannot_delete_message))
                        .setPositiveButton(resourceUtils.getStringFromResource(com.common.ui.R.string.common_button_accept), object: View.OnClickListener {
                            override fun onClick(p0: View?) {}
                        })
                        .setNegativeVisibility(View.GONE)
                        .build()
                    dialog?.show(parentFragmentManager, "dialog_remove_profile")
                }
            }
        })

        requireView().findViewById<AppCompatImageView>(R.id.closeButton).setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                // The close icon goes through the same no-profile check as system back.
                closeButtonNavigation()
            }
        })

        // The keyboard closes only when focus leaves this field and does not land on the location
        // field. Moving between the two text inputs therefore keeps it open; the location listener
        // mirrors this.
        requireView().findViewById<AppCompatEditText>(R.id.nameInput).onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (!hasFocus && !requireView().findViewById<AppCompatEditText>(R.id.locationInput).hasFocus()){
                resourceUtils.closeKeyboard(view)
            }
        }
        requireView().findViewById<AppCompatEditText>(R.id.locationInput).onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (!hasFocus &&  !requireView().findViewById<AppCompatEditText>(R.id.nameInput).hasFocus()){
                resourceUtils.closeKeyboard(view)
            }
        }
    }

    /**
     * Recomputes the save button every time the fragment resumes, for example after the terms
     * screen or an image activity. In create mode the result follows the checkbox; in edit mode
     * the button is always enabled.
     */
    override fun onResume() {
        super.onResume()
        if(!requireView().findViewById<AppCompatCheckBox>(R.id.squareAcceptTerms).isChecked && !isEditMode) {
            disableButton()
        }else {
            enableButton()
        }
    }

    private fun closeButtonNavigation() {
        // Leaving is refused with a toast while there is no user data or notExistProfile reports
        // none; otherwise the base class back handling runs.
        if (sessionViewModel.userData.value == null || sessionViewModel.notExistProfile())
            Toast.makeText(requireContext(), resourceUtils.getStringFromResource(com.common.ui.R.string.common_error_no_profile), Toast.LENGTH_SHORT).show()
        else
            super.onBackPressed()
    }


    /**
     * Shows a date picker popup under the birthday field, capped at the current time. A change is
     * written to both the field and dateBirth only if it is at least five years back. The latest
     * date is recorded either way, so the dismiss listener can warn about a too-recent final
     * choice while the previous accepted date stays.
     */
    private fun openDateCustomPicker(){
        val inflater = requireActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v: View = inflater.inflate(R.layout.layout_custom_date_picker, null, false)
        val pw = PopupWindow(
                v,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )

        pw.isOutsideTouchable = true
        pw.isFocusable = true
        pw.showAsDropDown(requireView().findViewById<AppCompatTextView>(R.id.birthdayInput))
        pw.contentView.findViewById<SingleDateAndTimePicker>(R.id.birthdayInputPicker).setMaxDate(Date())
        pw.contentView.findViewById<SingleDateAndTimePicker>(R.id.birthdayInputPicker).addOnDateChangedListener(object: SingleDateAndTimePicker.OnDateChangedListener{
            override fun onDateChanged(displayed: String?, date: Date?) {
                // The !! requires the picker to pass a non-null date.
                val displayDate = Utils.convertDateToddMMyyyyFormat(date!!)
                val serverDate = Utils.convertDateToyyyyMMddFormat(date)

                if(!lessthan5years(date)){
                    requireView().findViewById<AppCompatTextView>(R.id.birthdayInput).text =
                            displayDate
                    instanceProperties.dateBirth = serverDate
                }
                lastDateSelected = date
            }
        })

        pw.setOnDismissListener(object : PopupWindow.OnDismissListener{
            override fun onDismiss() {

                if(lessthan5years(lastDateSelected)) {
                    Toast.makeText(requireContext(), getText(com.common.ui.R.string.edit_profile_birth_date_error_text), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }


    private fun initButtons() {
        // Underlines the delete text so it reads as a link.
        requireView().findViewById<AppCompatTextView>(R.id.deleteButton).paintFlags = Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * Adds whole calendar years in the default time zone. Calendar clamps the day, so adding five
     * years to a February 29 lands on February 28 when the target year is not a leap year.
     */
    private fun sumUpYears(date: Date, years: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.YEAR, years)
        return calendar.time
    }

    /**
     * True when now is still before the date plus five years, meaning the date is under five years
     * ago. For a date three years back, the shifted date lies two years ahead, so it returns true
     * and the pick is refused. For six years back it lies one year in the past, so it returns
     * false.
     */
    private fun lessthan5years(datePicker : Date): Boolean {
        return Date().before(sumUpYears(datePicker,5))
    }

    /**
     * Disabled look: isEnabled and isClickable off, background alpha 108 of 255 and grey text.
     * enableButton restores alpha 255 and white text.
     */
    private fun disableButton() {
        requireView().findViewById<ButtonComponent>(R.id.saveButton).isEnabled = false
         requireView().findViewById<ButtonComponent>(R.id.saveButton).isClickable = false
        requireView().findViewById<ButtonComponent>(R.id.saveButton).background.alpha = 108
        requireView().findViewById<ButtonComponent>(R.id.saveButton).setTextColorComponent(com.lorvitix.bikeclass.R.color.light_grey)
    }

    private fun enableButton() {
        requireView().findViewById<ButtonComponent>(R.id.saveButton).isEnabled = true
        requireView().findViewById<ButtonComponent>(R.id.saveButton).isClickable = true
        requireView().findViewById<ButtonComponent>(R.id.saveButton).background.alpha = 255
        requireView().findViewById<ButtonComponent>(R.id.saveButton).setTextColorComponent(com.common.ui.R.color.white)
    }

    // Popup way
    private fun takePhoto() {
        val inflater = requireActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v: View = inflater.inflate(R.layout.layout_popup_photo, null, false)
        val pw = PopupWindow(
                v,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        pw.isOutsideTouchable = true
        pw.isFocusable = true
        pw.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        pw.contentView.findViewById<View>(R.id.option1).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                openGallery()
                pw.dismiss()
            }
        })
        pw.contentView.findViewById<View>(R.id.option2).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                showCamera()
                pw.dismiss()
            }
        })

        pw.showAsDropDown(requireView().findViewById<ImageViewCircle>(R.id.photoSelector))
    }


    /**
     * The pick result comes back to onActivityResult under REQUEST_SELECT_PICTURE and goes to the
     * cropper from there.
     */
    private fun openGallery() {
        val photoPickerIntent = Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.INTERNAL_CONTENT_URI)
        photoPickerIntent.type = "image/*"
        startActivityForResult(photoPickerIntent, REQUEST_SELECT_PICTURE)
    }

    /**
     * Proceeds only if some activity handles the capture intent and createImageFile returned a
     * file; otherwise the tap does nothing. The camera writes into the EXTRA_OUTPUT URI, so
     * onActivityResult reads the photo from currentPhotoPath instead of the returned intent.
     */
    private fun showCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            val photoFile = createImageFile()
            photoFile?.let {
                val photoURI = ActivityUtils.provideURI(it, requireContext())
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivityForResult(
                        intent,
                        REQUEST_IMAGE_CAPTURE
                )
            }
        }
    }

    /**
     * createTempFile adds its own random digits between the timestamped prefix and .jpg, so two
     * captures in the same second still get distinct files. When getExternalFilesDir returns null,
     * createTempFile falls back to the default temporary directory. On IOException the method
     * returns null.
     */
    private fun createImageFile(): File? {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "photo_$timeStamp"
        val storageDir: File? = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        var image: File? = null
        try {
            image = File.createTempFile(imageFileName, ".jpg", storageDir)
        } catch (e: IOException) { e.printStackTrace()
            return null
        }

        // Save a file: path
        instanceProperties.currentPhotoPath = "file:" + image!!.absolutePath
        return image
    }

    /**
     * Writes the crop to a new temp file in the cache dir as JPEG at quality 65, capped at 720 by
     * 720 pixels. UCrop is started for this fragment, so its result reaches onActivityResult with
     * UCrop.REQUEST_CROP. Of the two withAspectRatio calls, the 1:1 one is applied last.
     */
    private fun startCropActivity(it: Uri) {
        val dstFile = File.createTempFile("cropped", ".jpg", requireActivity().cacheDir)
        val options = UCrop.Options()
        options.setToolbarTitle(resourceUtils.getStringFromResource(com.common.ui.R.string.adit_profile_adjust_image_text))
        options.setToolbarColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accentDark))
        options.setToolbarWidgetColor(ContextCompat.getColor(requireContext(), com.common.ui.R.color.white))
        options.setStatusBarColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accentDark))
        options.setActiveWidgetColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent))
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        options.setCompressionQuality(65)

        UCrop.of(it, Uri.fromFile(dstFile))
                .withAspectRatio(16f, 9f)
                .withOptions(options)
                .withMaxResultSize(720, 720)
                .withAspectRatio(1F, 1F)
                .start(requireContext(), this@ProfileFragment, UCrop.REQUEST_CROP)
    }

    /**
     * Handles three kinds of result in one pass. The analytics event is chosen before any request
     * code check: added when both stringPhotoUri and photoBase64 are null, changed otherwise. A
     * gallery pick or camera capture leads to the cropper. A crop result sets stringPhotoUri,
     * shows the image with Glide, and stores a Base64 encoding of the decoded bitmap, which the
     * save handler sends as photo.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(instanceProperties.stringPhotoUri == null && instanceProperties.photoBase64 == null)
            analyticsHelper.logEvent("profile_image_added", null)
        else
            analyticsHelper.logEvent("profile_image_changed", null)
        if (requestCode == REQUEST_SELECT_PICTURE && resultCode == Activity.RESULT_OK && data != null ) {
            if ((data).data != null) {
                (data).data?.let {
                    startCropActivity(it)
                }
            }
        }else if(requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            // currentPhotoPath was stored with a file: prefix, so this parses to a file URI the
            // cropper can read.
            val uri = Uri.parse(instanceProperties.currentPhotoPath)
            uri?.let {
                startCropActivity(it)
            }
        }
        if (requestCode == UCrop.REQUEST_CROP
                && resultCode == Activity.RESULT_OK
                && data != null) {
            val resultUri = UCrop.getOutput(data)
            resultUri?.let {
                instanceProperties.stringPhotoUri = it.toString()
                Glide.with(requireView().findViewById<ImageViewCircle>(R.id.photoSelector))
                    .load(it.toString().loadValidUrl())
                    .into(requireView().findViewById<ImageViewCircle>(R.id.photoSelector))

                // GET IMAGE FILE
                try {
                    // openInputStream throws FileNotFoundException when the URI cannot be opened.
                    // In that case photoBase64 keeps its earlier value, while the preview already
                    // shows the new image.
                    val bitmap = requireContext().contentResolver.openInputStream(it).use { stream -> BitmapFactory.decodeStream(stream) }
                    instanceProperties.photoBase64 = Utils.encodeImage(bitmap)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Persists the whole form state, including the camera output path, for onCreate to
        // restore.
        outState.putSerializable(ARG_SAVE_INSTANCE, instanceProperties)
    }

    /**
     * System back goes through the same no-profile check as the close icon, then returns false.
     */
    override fun onBackPressed(): Boolean {
        closeButtonNavigation()
        return false
    }

}
