/*
 * Root of the app's error types: it extends IOException, so any subclass can be caught as an
 * IOException. getLocalizedMessage turns a subclass into user-facing text from string resources.
 * Each subclass is an empty marker class, so its type alone picks the message.
 */
package com.common.network.exceptions

import android.content.Context
import com.example.network.R
import java.io.IOException

open class BaseException : IOException(){

    /**
     * Takes a Context only to resolve string resources. It overloads, rather than overrides,
     * Throwable.getLocalizedMessage(), and the no-argument version still returns the null message
     * set by IOException().
     */
    fun getLocalizedMessage(context: Context):String{
        // Branches are tested top to bottom and the first match wins; the shown subclasses are
        // final and unrelated, so the order does not change the result. FieldBPMEmptyException,
        // GenericServerException, InternalServerError, LogoutException and ResponseException have
        // no branch, so they fall to else and get common_error_text, as does any new subclass
        // unless a branch is added here.
        return when(this){
            is ConfirmationException -> context.getString(R.string.common_confirmation_text)
            is CredentialsException -> context.getString(R.string.common_bad_credentials_text)
            is FieldNameEmptyException -> context.getString(R.string.common_field_name_empty_text)
            is FieldCityEmptyException -> context.getString(R.string.common_field_location_empty_text)
            is FieldDateBirthEmptyException -> context.getString(R.string.common_field_datebirth_empty_text)
            is FieldGenderEmptyException -> context.getString(R.string.common_field_sex_empty_text)
            is FieldWeightEmptyException -> context.getString(R.string.common_field_weight_empty_text)
            is FieldOldPasswordEmptyException -> context.getString(R.string.common_field_old_pass_text)
            is FieldNewPasswordEmptyException -> context.getString(R.string.common_field_new_pass_text)
            is FieldNewConfirmPasswordEmptyException -> context.getString(R.string.common_field_new_pass_confirm_text)
            is FieldPasswordDifferentException -> context.getString(R.string.common_different_password_text)
            is FieldPasswordEmptyException -> context.getString(R.string.common_field_pass_text)
            is FieldRepeatedPasswordEmptyException -> context.getString(R.string.common_field_repeat_pass_text)
            is FieldPasswordWrongComplexity -> context.getString(R.string.common_password_complexity_text)
            is FieldEmailEmptyException -> context.getString(R.string.common_field_email_empty_text)
            is NotAuthenticatedException -> context.getString(R.string.common_unauthorized_text)
            is FreeSubscriptionException -> context.getString(R.string.common_free_subscription_text)
            is NoNetworkException -> context.getString(R.string.common_no_internet_text)
            is BikeNotFoundException -> context.getString(R.string.common_bike_not_found_text)
            is SubscriptionNotValidException -> context.getString(R.string.common_subscription_not_valid_text)
            is SubscriptionNotFound -> context.getString(R.string.common_not_found_text)
            else -> context.getString(R.string.common_error_text)
        }
    }
}
