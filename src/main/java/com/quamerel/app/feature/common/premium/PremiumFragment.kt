/*
 * Shows the user's subscription state and lets them buy or manage a subscription through the Play
 * Billing library. onViewCreated wires the buttons and opens a BillingClient connection. When
 * setup succeeds, the single subscription SKU is queried, its BillingFlowParams are stored and its
 * price is displayed, and the start button launches the flow with those params. Purchases come
 * back through onPurchasesUpdated; matching ones are acknowledged and their receipt is passed to
 * sessionViewModel.addPremium. The observer on renewalDateResponse switches the screen to the paid
 * layout, while subscriptionManager.currentType chooses the layout shown on entry.
 */
package com.quamerel.app.feature.common.premium

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import app.quamerel.com.quamerel.R
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.quamerel.app.MainActivity
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.entities.request.PremiumReceipt
import com.quamerel.utils.Utils
import com.quamerel.utils.extensions.observe
import kotlinx.android.synthetic.main.fragment_premium.view.*
import java.text.DateFormat

/**
 * Acts as both the purchase-update listener and the connection-state listener, handing itself to
 * the client builder and to startConnection.
 */
class PremiumFragment : BaseFragment(R.layout.fragment_premium), PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Built in onViewCreated, so any use before that point throws; its callbacks reach back into
     * this fragment's view.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Stays null until the SKU details query returns the basic SKU, and until then the start
     * button does nothing.
     */
    private var billingFlowParamsBasicSubscription: BillingFlowParams? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val mainActivity = activity as MainActivity
        mainActivity.hideActionBar()
        mainActivity.hideBottomBar()
        // onActivityCreated runs after onViewCreated, so the view that manageSubscription reads
        // through requireView already exists.
        manageSubscription()
        observeAddPremium()
    }

    private fun observeAddPremium() {
        // On success, the type is set to 1, the renewal date is stored as epoch milliseconds and
        // the paid layout is shown; on failure, only a toast with the localized error appears.
        observe(this, sessionViewModel.renewalDateResponse) { response ->
            injector.response(response, { renewalDateResponse ->
                subscriptionManager.currentType = 1
                sessionManager.renewalDate = renewalDateResponse.renewalDate.time
                requireView().findViewById<FrameLayout>(R.id.layoutInfoPayment).visibility = View.GONE
                requireView().startPremiumButton.visibility = View.GONE
                requireView().layoutPaid.visibility = View.VISIBLE
                requireView().subscriptionPaidType.text = resourceUtils.getStringFromResource(com.common.ui.R.string.common_subscription_basic)
                requireView().cancelPremiumButton.visibility = View.GONE
                // Unlike manageSubscription, this path formats the date in the device locale's
                // medium style rather than through Utils.convertDateToddMMyyyyFormat.
                requireView().renewalDateText.text = String.format(getString(com.common.ui.R.string.subscription_renewal_text), DateFormat.getDateInstance(DateFormat.MEDIUM).format(renewalDateResponse.renewalDate))
            }, { baseException ->
                Toast.makeText(requireContext(), baseException.getLocalizedMessage(requireContext()), Toast.LENGTH_LONG)
                    .show()
            })
        }
    }

    private fun manageSubscription() {
        // 0 shows the purchase layout, 1 the basic labels with the fixed basic price, and 2 or 3
        // the premium labels with the fixed bike price; any other value changes nothing, leaving
        // the layout's own defaults.
        when (subscriptionManager.currentType) {
            0 -> setElementsVisibility(0)
            1 -> {
                requireView().subscriptionType.text = resourceUtils.getStringFromResource(com.common.ui.R.string.common_subscription_basic)
                requireView().subscriptionPaidType.text = resourceUtils.getStringFromResource(com.common.ui.R.string.common_subscription_basic)
                setElementsVisibility(1)
                // sessionManager.renewalDate is read as epoch milliseconds and wrapped in a
                // java.sql.Date for formatting.
                requireView().renewalDateText.text = resourceUtils.getStringFromResource(com.common.ui.R.string.subscription_renewal_text, Utils.convertDateToddMMyyyyFormat(java.sql.Date(sessionManager.renewalDate)))
                // Gives BASIC_PRICE_SUBSCRIPTION, a space, then the period text lowercased in the
                // default locale.
                requireView().renewalPriceText.text = "$BASIC_PRICE_SUBSCRIPTION ${resourceUtils.getStringFromResource(
                    com.common.ui.R.string.subscription_period_text).toLowerCase()}"
            }
            2, 3 -> {
                requireView().subscriptionType.text = resourceUtils.getStringFromResource(com.common.ui.R.string.common_subscription_premium)
                requireView().subscriptionPaidType.text = resourceUtils.getStringFromResource(com.common.ui.R.string.common_subscription_premium)
                setElementsVisibility(2)
                requireView().renewalDateText.text = resourceUtils.getStringFromResource(com.common.ui.R.string.subscription_renewal_text, Utils.convertDateToddMMyyyyFormat(java.sql.Date(sessionManager.renewalDate)))
                requireView().renewalPriceText.text = "$BIKE_PRICE_SUBSCRIPTION ${resourceUtils.getStringFromResource(com.common.ui.R.string.subscription_period_text).toLowerCase()}"
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatImageView>(R.id.closeButton)
            .setOnClickListener {
                onBackPressed()
            }

        requireView().startPremiumButton.setOnClickListener {
            // A no-op until onBillingSetupFinished's query has filled
            // billingFlowParamsBasicSubscription.
            buyNewSubscription()
        }

        requireView().cancelPremiumButton.setOnClickListener {
            try {
                // Opens the store's subscription management page for this SKU and package; if no
                // app can handle the VIEW intent, a warning is only logged.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/account/subscriptions?sku=$ITEM_SKU_BASIC_SUBSCRIPTION&package=app.quamerel.com.quamerel")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                Log.w("DOONAMIS_PURCHASE", "Can't open browser")
            }
        }
        initVersion()
        // Blank until priced: manageSubscription, running later in onActivityCreated, writes the
        // fixed price for paid types, and the SKU callback may then overwrite it with the store
        // price.
        requireView().renewalPriceText.text = " "
        // The builder requires enablePendingPurchases before build() succeeds.
        billingClient = BillingClient.newBuilder(requireContext())
            .setListener(this)
            .enablePendingPurchases()
            .build()
        // Connecting is asynchronous; the outcome arrives in onBillingSetupFinished or
        // onBillingServiceDisconnected.
        billingClient.startConnection(this)
    }

    /**
     * Type 0 shows the purchase views and hides the paid layout. Types 1, 2 and 3 do the reverse,
     * also hiding the description and warning, and differ only in the label they set. Type 0
     * leaves warningMessage and subscriptionPaidType untouched.
     */
    private fun setElementsVisibility(type: Int) {
        when (type) {
            0 -> {
                requireView().findViewById<FrameLayout>(R.id.layoutInfoPayment).setVisibility(View.VISIBLE)
                requireView().startPremiumButton.visibility = View.VISIBLE
                requireView().layoutPaid.visibility = View.GONE
                requireView().cancelPremiumButton.visibility = View.GONE
                requireView().description.visibility = View.VISIBLE
                requireView().subscriptionType.visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(R.id.layoutInfoPayment).setVisibility(View.VISIBLE)
            }
            1 -> {
                requireView().findViewById<FrameLayout>(R.id.layoutInfoPayment).setVisibility(View.GONE)
                requireView().startPremiumButton.visibility = View.GONE
                requireView().layoutPaid.visibility = View.VISIBLE
                requireView().cancelPremiumButton.visibility = View.GONE
                requireView().description.visibility = View.GONE
                requireView().warningMessage.visibility = View.GONE
                requireView().subscriptionType.visibility = View.VISIBLE
                requireView().subscriptionPaidType.text = resourceUtils.getStringFromResource(com.common.ui.R.string.common_subscription_basic)
            }
            2, 3 -> {
                requireView().findViewById<FrameLayout>(R.id.layoutInfoPayment).setVisibility(View.GONE)
                requireView().startPremiumButton.visibility = View.GONE
                requireView().layoutPaid.visibility = View.VISIBLE
                requireView().cancelPremiumButton.visibility = View.GONE
                requireView().description.visibility = View.GONE
                requireView().warningMessage.visibility = View.GONE
                requireView().subscriptionType.visibility = View.VISIBLE
                requireView().subscriptionPaidType.text = resourceUtils.getStringFromResource(com.common.ui.R.string.common_subscription_premium)
            }
        }
    }

    private fun initVersion() {
        // Both sides of these comparisons are fixed strings, so with the value shown here, the
        // version label gets no "-pre" suffix.
        if ("release" == "debug" || "release" == STAGING) {
            requireView().findViewById<TextView>(R.id.versionAndBuildNumber)
                .text = "2.5.0.94" + "-pre"
        } else {
            requireView().findViewById<TextView>(R.id.versionAndBuildNumber)
                .text = "2.5.0.94"
        }
    }

    private fun buyNewSubscription() {
        billingFlowParamsBasicSubscription?.let {
            billingClient.launchBillingFlow(requireActivity(), it)
        }
    }

    private fun handlePurchase(purchases: Purchase) {
        // Only the basic SKU is acknowledged; any other purchase in the update is neither
        // acknowledged nor reported.
        if (purchases.sku == ITEM_SKU_BASIC_SUBSCRIPTION) {
            acknowledgePurchase(purchases)
        }
    }

    private fun acknowledgePurchase(purchases: Purchase) {
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchases.purchaseToken)
                .build()
        // The acknowledgement result arrives asynchronously; on OK, the purchase's original JSON
        // is sent with the platform label "android", and otherwise a purchase-error toast is
        // shown.
        billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                sessionViewModel.addPremium(PremiumReceipt(purchases.originalJson, "android"))
            } else {
                Toast.makeText(requireContext(), resourceUtils.getStringFromResource(com.common.ui.R.string.subscription_purchase_error), Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // An OK result with a null list goes to the final branch and is only logged.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Cancelled and already-owned results each show a dialog with their own message,
            // chosen in showDialogPurchase.
            showDialogPurchase(BillingClient.BillingResponseCode.USER_CANCELED)
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            showDialogPurchase(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
        } else {
            Log.d("DOONAMIS_PURCHASE", "Other code: ${billingResult.responseCode}")
        }
    }

    override fun onBillingServiceDisconnected() {
        // Shows the same dialog as a cancelled purchase, and no reconnect is attempted here.
        showDialogPurchase(BillingClient.BillingResponseCode.USER_CANCELED)
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        // The callback can arrive after the fragment has been removed, and the code below needs a
        // live fragment and view.
        if (!isAdded) {
            return
        }
        val responseCode = result.responseCode
        // If setup fails, nothing is queried, so the start button stays a no-op and no message is
        // shown.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // Asks for details of just the one subscription SKU, typed as SUBS.
            val skuList = ArrayList<String>()
            skuList.add(ITEM_SKU_BASIC_SUBSCRIPTION)
            val params = SkuDetailsParams.newBuilder()
            params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
            billingClient.querySkuDetailsAsync(
                params.build()
            ) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !skuDetailsList.isNullOrEmpty()) {
                    for (skuDetails in skuDetailsList) {
                        if (ITEM_SKU_BASIC_SUBSCRIPTION == skuDetails.sku) {
                            // Only the entry whose SKU matches yields flow params; any other
                            // returned entries are skipped.
                            billingFlowParamsBasicSubscription = BillingFlowParams
                                .newBuilder().setSkuDetails(skuDetails).build()
                            // For the bike type, the fixed price written by manageSubscription is
                            // kept instead of the store price.
                            if (!subscriptionManager.isSubscriptionTypeBike()) {
                                val price = "${skuDetails.price} ${resourceUtils
                                    .getStringFromResource(com.common.ui.R.string.subscription_period_text).toLowerCase()}"
                                // The store supplies its own formatted price, to which the
                                // lowercased period text is appended.
                                requireView().findViewById<AppCompatTextView>(R.id.priceText)?.text = price
                                requireView().renewalPriceText.text = price
                            }
                        }
                    }
                } else {
                    // Without product details nothing can be bought, so the purchase UI is hidden
                    requireView().findViewById<FrameLayout>(R.id.layoutInfoPayment)?.isVisible =
                        false
                    // Hiding the paid layout too means that even an existing subscription's
                    // details vanish when the query fails.
                    requireView().findViewById<LinearLayoutCompat>(R.id.layoutPaid)?.isVisible =
                        false
                    requireView().findViewById<AppCompatButton>(R.id.startPremiumButton)?.isVisible =
                        false
                    requireView().findViewById<AppCompatTextView>(R.id.cancelPremiumButton)?.isVisible =
                        false
                    requireView().findViewById<TextView>(R.id.warningMessage)?.isVisible =
                        false
                    // An error code other than cancelled or already owned falls through to the
                    // general error message.
                    showDialogPurchase(billingResult.responseCode)
                }
            }
        }
    }

    private fun showDialogPurchase(errorCode: Int) {
        // If the fragment has no context (it is detached), the method returns before any dialog is
        // built.
        val context = context ?: return // Dialog won't be shown
        AlertDialog.Builder(context)
            .setPositiveButton(getString((com.common.ui.R.string.common_button_accept))) { dialog, _ ->
                if (isAdded) {
                    // The dismissal is guarded by isAdded, so it only happens while the fragment
                    // is still attached.
                    dialog.dismiss()
                }
            }
            .apply {
                // The message is chosen by code; every code except USER_CANCELED and
                // ITEM_ALREADY_OWNED gets the general message.
                when (errorCode) {
                    BillingClient.BillingResponseCode.USER_CANCELED -> setMessage(
                        com.common.ui.R.string.subscription_dialog_error
                    )
                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> setMessage(
                        com.common.ui.R.string.subscription_exist
                    )
                    else -> setMessage(com.common.ui.R.string.subscription_dialog_general_error)
                }
            }
            .show()
    }

    companion object {
        const val DEBUG = "debug"
        const val STAGING = "staging"
        /**
         * This must equal the product ID in the store, because it drives the details query, the
         * purchase filter and the management link.
         */
        const val ITEM_SKU_BASIC_SUBSCRIPTION = "prueba_quamerel"
        /**
         * This and the bike price are fixed display strings shown for paid types in
         * manageSubscription, apart from the store's own price.
         */
        const val BASIC_PRICE_SUBSCRIPTION = "12,99€"
        const val BIKE_PRICE_SUBSCRIPTION = "39€"
    }
}
