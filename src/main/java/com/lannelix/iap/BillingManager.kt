/*
 * Wraps one Play Billing client that connects, loads product details and prices, launches purchase
 * flows and turns purchase results into a shared VIP flag. initialize builds the client and
 * connectBilling opens the connection. Once setup succeeds, after a 500 ms main-thread delay, it
 * refreshes sale settings from remote config, queries lifetime and subscription details into
 * productDetailsMap, priceMap and offerTokens, and then queries owned purchases. The purchase
 * methods can launch a flow only after those detail queries have filled productDetailsMap;
 * otherwise they show a toast and reconnect. Purchase results pass through acknowledgePurchase and
 * then notifyVipActivated or notifyVipRevoked, which persist the flag, set the app lock and call
 * every registered listener.
 */
package com.lannelix.iap

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.btbapps.core.utils.EventLogger
import com.lannelix.MyApplication
import com.lannelix.R
import com.lannelix.util.RemoteConfig
import com.lannelix.util.VipUtils
import com.google.common.collect.ImmutableList
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Handles in-app billing via Google Play Billing. Manages product listing, purchase flow,
 * subscription/lifetime handling, sale pricing, promotional offers, and VIP state persistence.
 */
open class BillingManager {

    // region Listener interface

    interface PurchaseListener {
        /**
         * The default empty bodies let an implementer override only the callback it needs.
         */
        fun onVipActivated() {}

        /**
         * Called only from notifyVipRevoked, which acts only while vipActive is false.
         */
        fun onVipRevoked() {}
    }

    // endregion

    // region Properties

    protected var context: Context? = null
    /**
     * Null until initialize or initializeSilently runs; every use goes through ?., so billing
     * calls made before that silently do nothing.
     */
    protected var billingClient: BillingClient? = null
    /**
     * Counts connectBilling attempts and is compared with MAX_RETRIES on disconnect. Only
     * reconnect resets it.
     */
    protected var retryCount = 0
    /**
     * Holds the token of the last purchased in-app item that onPurchasesQueried saw. Each match
     * overwrites it, and the class never clears it.
     */
    private var pendingPurchaseToken: String? = null

    /**
     * Installed only by initialize; the silent client has its own no-op listener, so its updates
     * never reach onPurchasesUpdated.
     */
    protected val purchasesListener =
        PurchasesUpdatedListener { responseCode, purchases -> onPurchasesUpdated(responseCode, purchases) }

    /**
     * notifyVipActivated sets it and restorePurchases clears it; notifyVipRevoked runs only while
     * it is false.
     */
    protected var vipActive = AtomicBoolean(false)
    /**
     * onProductDetailsResponse sets this when a subscription offer with an offerId qualifies; it
     * is cleared on each successful setup and by resetAndQueryAll.
     */
    protected var offerAvailable = AtomicBoolean(false)
    protected var offerChecked = AtomicBoolean(false)

    /**
     * These start as the companion constants; refreshSaleConfig replaces only the two sale ids,
     * with values read from remote config.
     */
    protected var lifetimeProductId = LIFETIME_PRODUCT_ID
    protected var lifetimeProductIdSale = LIFETIME_PRODUCT_ID
    protected var subsProductId = SUBS_PRODUCT_ID
    protected var subsProductIdSale = SUBS_PRODUCT_ID

    /**
     * True only after refreshSaleConfig finds a valid sale that ends more than an hour from now;
     * the purchase methods then switch to the sale product ids.
     */
    protected var saleActive: AtomicBoolean = AtomicBoolean(false)

    /**
     * Runs the delayed setup handling and the connection retries on the main thread.
     */
    protected val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Keyed by product id; purchaseProduct and purchaseOffer can launch a flow only for ids that
     * have an entry here.
     */
    private val productDetailsMap = HashMap<String, ProductDetails>()

    /**
     * Keys are the in-app product id alone, or "productId_basePlanId" for subscription base plans,
     * for example "com.package.iap.vip_subs.v2_monthly".
     */
    private val priceMap = HashMap<String, String>()

    /**
     * Declared nullable, but addListener rejects null and duplicates. The list holds strong
     * references until removeListener is called.
     */
    private val listeners = ArrayList<PurchaseListener?>()

    /**
     * Holds one of the STATE_ constants; isConnected is true only at STATE_CONNECTED.
     */
    protected var connectionState: AtomicInteger = AtomicInteger(STATE_NONE)

    /**
     * Keyed by the queried product id plus "_" plus the type, for example
     * "com.package.iap.vip_subs.v2_subs". The whole offer list from the latest response replaces
     * any earlier one.
     */
    var offerTokens: HashMap<String, List<ProductDetails.SubscriptionOfferDetails>> = HashMap()

    /**
     * Kept as a single instance so that reconnect can cancel a pending retry with removeCallbacks.
     */
    val retryTask = Runnable { connectBilling() }

    // endregion

    // region Initialization

    /**
     * Creates the billing client with the purchase listener and connects to Google Play Billing.
     */
    fun initialize(context: Context) {
        this.context = context
        // Builds a fresh client on every call, so reconnect replaces the earlier client along with
        // its connection listener.
        this.billingClient = BillingClient
            .newBuilder(context)
            .setListener(this.purchasesListener)
            .enablePendingPurchases()
            .build()

        // This counts as the first attempt toward MAX_RETRIES.
        this.connectBilling()
    }

    /**
     * Connects with a no-op purchase listener and only queries existing purchases.
     */
    fun initializeSilently(context: Context) {
        // Set before the client exists, so isConnected stays false until setup reports back.
        this.connectionState.set(STATE_CONNECTING)
        this.context = context
        // Purchase updates are dropped here, so a purchase made through this client never
        // acknowledges or activates anything by itself.
        this.billingClient = BillingClient
            .newBuilder(context)
            .enablePendingPurchases()
            .setListener(PurchasesUpdatedListener { _, _ ->
                // No-op
            }).build()

        this.billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Marked connected whatever the response code, whereas connectBilling does so only
                // on success.
                connectionState.set(STATE_CONNECTED)
                // 0 is the library's OK code. Only owned purchases are queried here: no product
                // details and no sale refresh, so the purchase methods find no products on this
                // client.
                if (billingResult.responseCode == 0) {
                    queryPurchases("inapp")
                    queryPurchases("subs")
                }
            }

            override fun onBillingServiceDisconnected() {
                // No retry is scheduled in silent mode.
                connectionState.set(STATE_DISCONNECTED)
            }
        })
    }

    /**
     * Consumes the last in-app purchase token found while querying purchases.
     */
    fun restorePendingPurchase() {
        // Nếu có token lưu tạm thì dùng lại
        pendingPurchaseToken?.let { token ->
            consumePurchase(token)
        }
    }

    /**
     * The consume result is dropped by the empty listener. Once consumed, the in-app item can be
     * bought again.
     */
    fun consumePurchase(purchaseToken: String) {
        val params = ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()

        val listener = ConsumeResponseListener { _, _ -> }

        // Does nothing if no client has been built yet.
        this.billingClient?.consumeAsync(params, listener)
    }

    private fun connectBilling() {
        // The counter is incremented before connecting, so the first attempt from initialize
        // leaves it at 1.
        ++this.retryCount
        this.connectionState.set(STATE_CONNECTING)
        this.billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // The result is handled 500 ms later on the main thread, whatever thread the
                // library calls back on.
                mainHandler.postDelayed(
                    { this.handleSetupResult(billingResult) },
                    500L
                )
            }

            private fun handleSetupResult(billingResult: BillingResult) {
                // Runs before the response check, so the sale settings are refreshed on every
                // setup result, including failures.
                refreshSaleConfig()

                if (billingResult.responseCode == 0) {
                    connectionState.set(STATE_CONNECTED)
                    // The offer flags are cleared before the detail queries refill them.
                    offerAvailable.set(false)
                    offerChecked.set(false)
                    queryProductDetails(lifetimeProductId, "inapp")
                    queryProductDetails(subsProductId, "subs")
                    // Each query is asynchronous, so the details and purchases results can arrive
                    // in any order.
                    queryPurchases("subs")
                    queryPurchases("inapp")
                }
            }

            override fun onBillingServiceDisconnected() {
                connectionState.set(STATE_DISCONNECTED)
                // Retries every 2.5 s. With MAX_RETRIES at 5, a disconnect after attempt 4 (4 < 5)
                // schedules attempt 5, and a disconnect after attempt 5 stops, so there are five
                // attempts in all.
                if (retryCount < MAX_RETRIES) {
                    mainHandler
                        .postDelayed(retryTask, 2500L)
                }
            }
        })
    }

    /**
     * Resets the retry counter and initializes the billing client again.
     */
    fun reconnect(context: Context) {
        // Cancels any pending retry so it cannot start a connection on the client that is about to
        // be replaced.
        this.mainHandler.removeCallbacks(this.retryTask)
        this.retryCount = 0

        // initialize rebuilds the client and connectBilling raises retryCount back to 1.
        this.initialize(context)
    }

    // endregion

    // region Purchase flow

    /**
     * Handles purchase results from the billing library.
     */
    private fun onPurchasesUpdated(responseCode: BillingResult, purchases: MutableList<Purchase?>?) {
        // Per the library's codes, 7 means ITEM_ALREADY_OWNED and 0 means OK.
        val code = responseCode.responseCode

        // Treated as a success without looking at the purchase list: VIP is activated directly and
        // nothing is acknowledged.
        if (code == 7) {
            // Already owned – treat as success
            this.notifyVipActivated()
            EventLogger.logEvent("iap_purchase_done")
            return
        }

        // An OK code with a null list is logged as an error too; in that case logPurchaseError
        // records "NONE".
        if (code != 0 || purchases == null) {
            this.logPurchaseError(responseCode.responseCode)
            return
        }

        for (purchase in purchases) {
            // State 1 is PURCHASED. Pending purchases (state 2) fall through and nothing happens.
            when (purchase!!.purchaseState) {
                1 -> {
                    // Play refunds purchases that are not acknowledged within three days, so each
                    // new purchase is acknowledged here.
                    if (!purchase.isAcknowledged) {
                        this.acknowledgePurchase(purchase)
                    }
                    // Runs once per purchased item, so listeners may be called several times for
                    // one update.
                    this.notifyVipActivated()
                    EventLogger.logEvent("iap_purchase_done")
                }
            }
        }
    }

    /**
     * Resolves the price for a product, using cached prices or locally stored fallbacks.
     */
    private fun resolvePrice(productId: String, defaultPrice: String): String {
        // Looks in three places: the live price from priceMap, then the price last stored for this
        // key, then defaultPrice. For example, with no live or stored price for "X_monthly", the
        // call returns the given "$15.99".
        var price = priceMap[productId]
        if (price != null) {
            // Each live hit is written to storage, so a later launch shows the last known price
            // before the details arrive.
            this.saveLocalPrice(productId, price)
            return price
        }

        price = this.getLocalPrice(productId)
        if (price != null) {
            return price
        }

        return defaultPrice
    }

    /**
     * Processes product details and available subscription offers.
     */
    private fun onProductDetailsResponse(
        productId: String,
        productType: String,
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {
        // A failed response is only logged, and the maps keep their earlier contents.
        if (billingResult.responseCode == 0) {
            for (productDetails in productDetailsList) {
                // Later responses replace earlier entries for the same product id.
                this.productDetailsMap[productDetails.productId] = productDetails

                // For in-app products only the one-time offer's formatted price is stored under
                // the bare product id; continue skips the subscription handling.
                if (productDetails.productType == "inapp") {
                    val priceInMicros = productDetails.oneTimePurchaseOfferDetails
                    if (priceInMicros != null) {
                        val formattedPrice = priceInMicros.formattedPrice
                        if (formattedPrice != null) {
                            this.priceMap[productDetails.productId] = formattedPrice
                            Log.d("iappppp", "offerId " + productDetails.productId + " with price " + formattedPrice)
                        }
                    }
                    continue
                }

                val subscriptionOffers = productDetails.subscriptionOfferDetails
                if (subscriptionOffers == null) {
                    continue
                }

                // The key uses the requested productId and productType, not
                // productDetails.productId.
                this.offerTokens[productId + "_" + productType] = subscriptionOffers

                for (subscriptionOffer in subscriptionOffers) {
                    val offerIdToken = subscriptionOffer.offerId
                    if (offerIdToken != null) {
                        // When sale offers are eligible, only offers of the sale subscription
                        // product count. When they are not, any offer with an offerId sets the
                        // flag. With the default ids the sale and regular subscription ids are
                        // equal, so the regular product counts in both cases.
                        val isSaleOffer = productDetails.productId == this.subsProductIdSale
                        if (this.isSaleOfferEligible() && isSaleOffer) {
                            this.offerAvailable.set(true)
                        } else if (!this.isSaleOfferEligible()) {
                            this.offerAvailable.set(true)
                        }
                    }

                    val hasPricingPhases = !subscriptionOffer.pricingPhases.pricingPhaseList.isEmpty()
                    if (hasPricingPhases) {
                        val pricingPhases = subscriptionOffer.pricingPhases.pricingPhaseList
                        val pricingPhase = pricingPhases.first()
                        // Only base-plan entries, which have no offerId, store a price, taken from
                        // their first pricing phase. For example, the "yearly" base plan of the
                        // regular subscription is stored under
                        // "com.package.iap.vip_subs.v2_yearly".
                        if (offerIdToken == null) {
                            val key = productDetails.productId + "_" + subscriptionOffer.basePlanId
                            val price = pricingPhase.formattedPrice
                            this.priceMap[key] = price
                            Log.d("iappppp", "offerId " + productDetails.productId + "_" + subscriptionOffer.basePlanId + " with price " + price)
                        }
                    }
                }
            }
        } else {
            Log.d("iappppp", "queryProductDetailsAsync " + billingResult)
        }
    }

    /**
     * Launches the Google Play billing flow for the given product.
     */
    private fun launchBillingFlow(activity: Activity, productDetails: ProductDetails, offerToken: String?) {
        // Subscriptions need an offer token; the lifetime purchase passes null and builds the
        // params without one.
        val productParams: List<BillingFlowParams.ProductDetailsParams>

        if (offerToken != null) {
            productParams = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build()
            )
        } else {
            productParams = listOf(
                BillingFlowParams.ProductDetailsParams
                    .newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            )
        }

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productParams)
            .build()

        // The BillingResult returned here is ignored; the outcome arrives later through
        // purchasesListener.
        this.billingClient?.launchBillingFlow(activity, billingFlowParams)
    }

    /**
     * Queries VIP-related purchases for the given product type.
     */
    private fun queryPurchases(productType: String) {
        val queryPurchasesParams = QueryPurchasesParams
            .newBuilder()
            .setProductType(productType)
            .build()

        this.billingClient?.queryPurchasesAsync(queryPurchasesParams) { billingResult, purchases ->
            this.onPurchasesQueried(productType, billingResult, purchases)
        }
    }

    /**
     * Handles the result of a VIP purchase query.
     */
    private fun onPurchasesQueried(productType: String, billingResult: BillingResult, purchases: MutableList<Purchase?>) {
        // A failed query is ignored, and the VIP state stays unchanged.
        if (billingResult.responseCode == 0) {
            // An empty result for either type calls notifyVipRevoked. After restorePurchases has
            // cleared vipActive, an empty subs result revokes VIP, and a later in-app result that
            // holds a purchase activates it again.
            if (purchases.isEmpty()) {
                this.notifyVipRevoked()
                return
            }
            for (purchase in purchases) {
                if (purchase!!.purchaseState == 1) {
                    if (productType == "inapp") {
                        // Only in-app tokens are kept, for restorePendingPurchase to consume.
                        this.pendingPurchaseToken = purchase.purchaseToken
                    }
                    if (!purchase.isAcknowledged) {
                        this.acknowledgePurchase(purchase)
                    }
                    this.notifyVipActivated()
                } else {
                    // Any state other than purchased, for example pending, goes to
                    // notifyVipRevoked, which acts only while vipActive is false.
                    this.notifyVipRevoked()
                }
            }
        }
    }

    // endregion

    // region Product queries

    /**
     * Queries the billing server for product details of the given product ID.
     */
    protected fun queryProductDetails(productId: String, productType: String) {
        // Each call queries a single product; the response is routed back with the requested id
        // and type.
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType(productType)
            .build()

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(ImmutableList.of(product))
            .build()

        this.billingClient?.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            this.onProductDetailsResponse(productId, productType, billingResult, productDetailsList)
        }
    }

    /**
     * Resets the offer state and re-queries product details for both lifetime and subscription.
     */
    fun resetAndQueryAll() {
        // Only the regular ids are queried here; the sale ids are queried by refreshSaleConfig.
        this.offerAvailable.set(false)
        this.offerChecked.set(false)

        this.queryProductDetails(lifetimeProductId, "inapp")
        this.queryProductDetails(subsProductId, "subs")
    }

    /**
     * Restores purchases by clearing the active state and re-querying both product types.
     */
    fun restorePurchases() {
        // Returns without doing anything unless connected. initializeSilently marks the client
        // connected even when setup fails.
        if (!this.isConnected) return

        // Clearing the flag first lets notifyVipRevoked act on an empty or unpurchased result.
        this.vipActive.set(false)
        this.queryPurchases("subs")
        this.queryPurchases("inapp")
    }

    // endregion

    // region Purchase actions

    /**
     * Initiates a lifetime purchase, using sale product if a sale is active.
     */
    fun purchaseLifetime(activity: Activity) {
        // The sale lifetime id is used only while saleActive is true; either way its details must
        // already be in productDetailsMap.
        val purchased = if (this.saleActive.get()) {
            this.purchaseProduct(activity, lifetimeProductIdSale)
        } else {
            this.purchaseProduct(activity, lifetimeProductId)
        }

        // Logged when the flow launches, not when the purchase completes.
        if (purchased) {
            EventLogger.logEvent("on_iap_offer_lifetime")
        }
    }

    /**
     * Finds and launches the billing flow for the given product ID if available.
     */
    private fun purchaseProduct(activity: Activity, productId: String): Boolean {
        // A missing entry shows a toast and triggers a reconnect, which resets the retry count and
        // rebuilds the client.
        if (this.productDetailsMap.containsKey(productId)) {
            val productDetails = this.productDetailsMap[productId]
            if (productDetails != null) {
                this.launchBillingFlow(activity, productDetails, null)
                return true
            }
        } else {
            context?.let { ctx ->
                Toast.makeText(ctx, ctx.getString(R.string.product_not_found), Toast.LENGTH_SHORT).show()
            }
            this.reconnect(activity.applicationContext)
        }
        return false
    }

    /**
     * Triggers a monthly subscription purchase, using sale pricing if available.
     */
    fun purchaseSubsMonth(activity: Activity) {
        // The third argument is a base plan id, matched against each offer's basePlanId in
        // purchaseOffer.
        val purchased = if (this.saleActive.get()) {
            this.purchaseOffer(activity, subsProductIdSale, "monthly")
        } else {
            this.purchaseOffer(activity, subsProductId, "monthly")
        }

        if (purchased) {
            EventLogger.logEvent("on_iap_offer_subs_month")
        }
    }

    /**
     * Triggers an annual subscription purchase, using sale pricing if available.
     */
    fun purchaseSubsYear(activity: Activity) {
        // Same sale-or-regular choice as the monthly purchase, with the "yearly" base plan.
        val purchased = if (this.saleActive.get()) {
            this.purchaseOffer(activity, subsProductIdSale, "yearly")
        } else {
            this.purchaseOffer(activity, subsProductId, "yearly")
        }

        if (purchased) {
            EventLogger.logEvent("on_iap_subs_year")
        }
    }

    /**
     * Finds and launches a specific offer flow for the given product and base plan.
     */
    private fun purchaseOffer(activity: Activity, productId: String, offerId: String): Boolean {
        // Searches in two passes: first an offer on the requested base plan that has an offerId,
        // then any entry on that plan, including the bare base plan. For example, if "monthly" has
        // both a base entry and a promotional offer, the promotional token is launched. If the
        // product exists but no entry matches, it returns false without a toast or reconnect.
        if (this.productDetailsMap.containsKey(productId)) {
            val productDetails = this.productDetailsMap[productId]
            if (productDetails != null) {
                val offers = productDetails.subscriptionOfferDetails
                if (offers != null) {
                    // Try to find an offer (with offer id) matching the requested base plan
                    for (offer in offers) {
                        if (offerId == offer.basePlanId && offer.offerId != null) {
                            this.launchBillingFlow(activity, productDetails, offer.offerToken)
                            return true
                        }
                    }

                    // Fallback: find any offer matching the requested base plan
                    for (offer in offers) {
                        if (offerId == offer.basePlanId) {
                            this.launchBillingFlow(activity, productDetails, offer.offerToken)
                            return true
                        }
                    }
                }
            }
        } else {
            context?.let { ctx ->
                Toast.makeText(ctx, ctx.getString(R.string.product_not_found), Toast.LENGTH_SHORT).show()
            }
            this.reconnect(activity.applicationContext)
        }
        return false
    }

    /**
     * Launches the promotional monthly subscription offer flow.
     */
    fun purchaseLastMonthOffer(activity: Activity) {
        // Always uses the regular subscription product, whether or not a sale is active.
        if (this.purchaseOffer(activity, SUBS_PRODUCT_ID, PLAN_MONTHLY)) {
            EventLogger.logEvent("on_iap_offer_last_offer_month")
        }
    }

    /**
     * Launches the promotional yearly subscription offer flow.
     */
    fun purchaseLastYearOffer(activity: Activity) {
        // Uses the "yearly-sale" base plan on the regular subscription product.
        if (this.purchaseOffer(activity, SUBS_PRODUCT_ID, PLAN_YEARLY_SALE)) {
            EventLogger.logEvent("on_iap_offer_last_offer_year")
        }
    }

    // endregion

    // region Price getters

    /**
     * Gets the formatted monthly subscription price for the regular product.
     */
    fun getSubsMonthlyPrice(): String {
            // Builds keys of the form "<productId>_<plan>", the same form onProductDetailsResponse
            // writes for base plans.
            return this.resolvePrice(subsProductId + "_" + PLAN_MONTHLY, "\$15.99")
        }

    /**
     * Price for regular yearly subscription
    */
    fun getSubsYearlyPrice(): String =
        resolvePrice("${subsProductId}_${PLAN_YEARLY}", "\$31.99")

    /**
     * Gets the formatted monthly subscription price for the sale product.
     */
    fun getSaleSubsMonthlyPrice(): String =
        resolvePrice("${subsProductIdSale}_${PLAN_MONTHLY}", "\$10.99")

    /**
     * Gets the formatted yearly subscription price for the sale product.
     */
    fun getSaleSubsYearlyPrice(): String =
        resolvePrice("${subsProductIdSale}_${PLAN_YEARLY}", "\$21.99")

    /**
     * Gets the base lifetime product price.
     */
    fun getLifetimePrice(): String {
        // Reads the constant id, not the lifetimeProductId field.
        return this.resolvePrice(LIFETIME_PRODUCT_ID, "\$39.99")
    }

    /**
     * Gets the sale lifetime product price.
     */
    fun getLifetimeSalePrice(): String {
        // Until refreshSaleConfig sets a sale id, this id equals the regular lifetime id, so the
        // regular live or stored price is returned before the fallback.
        return this.resolvePrice(lifetimeProductIdSale, "\$27.99")
    }

    /**
     * Gets the monthly subscription price for the default subscription product.
     */
    fun getSubsMonthlyDefaultPrice(): String {
        return this.resolvePrice("${SUBS_PRODUCT_ID}_$PLAN_MONTHLY", "\$15.99")
    }

    /**
     * Gets the yearly sale plan price for the default subscription product.
     */
    fun getSubsYearlySalePrice(): String {
        // Reads the price of the "yearly-sale" base plan that purchaseLastYearOffer buys.
        return this.resolvePrice("${SUBS_PRODUCT_ID}_$PLAN_YEARLY_SALE", "\$17.99")
    }

    // endregion

    // region Local price storage

    /**
     * Returns the locally stored price for a given product ID, or null if not stored.
     */
    private fun getLocalPrice(productId: String): String? {
        // Stored under "iap_" followed by the same key priceMap uses.
        return VipUtils.getString(this.context, "iap_$productId")
    }

    /**
     * Saves a price string to local storage for later fallback retrieval.
     */
    private fun saveLocalPrice(productId: String, price: String) {
        VipUtils.putString(this.context, "iap_$productId", price)
    }

    // endregion

    // region Sale mode

    /**
     * Clears the active sale mode flag.
     */
    fun clearSaleActive() {
        // The sale product ids are kept; only the purchase methods switch back to the regular ids.
        this.saleActive.set(false)
    }

    /**
     * Refreshes remote config for sale mode and validates the expiration time.
     * If sale is active and not expiring within 1 hour, configures sale products.
     */
    fun refreshSaleConfig() {
        // A missing key, a wrong type or unparsable JSON lands in the catch block and turns the
        // sale off.
        try {
            val json = JSONObject(RemoteConfig.getSaleInfo())
            if (!json.getBoolean("has_sale")) {
                this.saleActive.set(false)
                return
            }

            // "sale_off" must be present as a string; if it is missing, getString throws and the
            // sale is turned off.
            val discountPercent = json.getString("sale_off")
            // sale_time is read in seconds and converted to milliseconds, for example 1,000,000 s
            // becomes 1,000,000,000 ms.
            val saleEndTimeMs = json.getLong("sale_time") * 1000L
            val timeRemainingMs = saleEndTimeMs - System.currentTimeMillis()
            val oneHourMs = 3600000L

            // At least an hour must remain. With 59 minutes left (3,540,000 ms < 3,600,000 ms) or
            // a past end time, which gives a negative remainder, the sale is off.
            if (timeRemainingMs < oneHourMs) {
                this.saleActive.set(false)
                return
            }

            val saleLifetimeId = json.getString("id_lifetime")
            val saleSubsId = json.getString("id_subs")

            if (TextUtils.isEmpty(saleLifetimeId) || TextUtils.isEmpty(saleSubsId)) {
                this.saleActive.set(false)
                return
            }

            // The ids are assigned before the flag, so a purchase method that sees saleActive true
            // also sees the new ids.
            this.lifetimeProductIdSale = saleLifetimeId
            this.subsProductIdSale = saleSubsId
            this.saleActive.set(true)
            // The sale products are queried so that purchaseProduct and purchaseOffer can find
            // them in productDetailsMap.
            this.queryProductDetails(this.lifetimeProductIdSale, "inapp")
            this.queryProductDetails(this.subsProductIdSale, "subs")
        } catch (e: Exception) {
            e.printStackTrace()
            this.saleActive.set(false)
        }
    }

    // endregion

    // region VIP state

    /**
     * Marks VIP as active, persists state, and notifies all listeners.
     */
    private fun notifyVipActivated() {
        // Notifies listeners on every call, even when VIP was already active.
        this.vipActive.set(true)
        // isSaleOfferEligible reads this lock, so a VIP user is never eligible for sale offers.
        MyApplication.setAppLocked(true)
        VipUtils.putBoolean(this.context, true)

        for (listener in this.listeners) {
            listener?.onVipActivated()
        }
    }

    /**
     * Marks VIP as revoked, persists state, and notifies all listeners.
     */
    protected fun notifyVipRevoked() {
        // compareAndSet(false, false) succeeds only while vipActive is false and leaves it false.
        // While VIP is active, the call returns without persisting anything or notifying
        // listeners.
        if (this.vipActive.compareAndSet(false, false)) {
            MyApplication.setAppLocked(false)
            VipUtils.putBoolean(this.context, false)

            for (listener in this.listeners) {
                listener?.onVipRevoked()
            }
        }
    }

    /**
     * Returns the same flag as hasActiveOffer.
     */
    fun isOfferAvailable(): Boolean =
        this.offerAvailable.get()

    fun hasActiveOffer(): Boolean =
        this.offerAvailable.get()

    /**
     * True only while a sale is active and the app lock is off.
     */
    fun isSaleOfferEligible(): Boolean {
            val saleEnabled = this.saleActive.get()
            val appNotLocked = !MyApplication.isAppLocked()
            return saleEnabled && appNotLocked
        }

    val isConnected: Boolean
        get() = this.connectionState.get() == STATE_CONNECTED

    /** Activates VIP state directly. */
    fun activateVip() {
        // Has the same effects as a completed purchase, without any billing call.
        this.notifyVipActivated()
    }

    // endregion

    // region Acknowledge purchase

    /**
     * Acknowledges a purchase with the billing server.
     */
    protected fun acknowledgePurchase(purchase: Purchase) {
        val acknowledgeParams = AcknowledgePurchaseParams
            .newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        // The result is ignored. An acknowledge that fails is retried only when a later query or
        // update sees the purchase still unacknowledged.
        this.billingClient?.acknowledgePurchase(acknowledgeParams) { }
    }

    // endregion

    // region Listeners

    /**
     * Registers a listener to receive VIP activation/revocation callbacks.
     */
    fun addListener(listener: PurchaseListener?) {
        if (listener != null && !this.listeners.contains(listener)) {
            this.listeners.add(listener)
        }
    }

    /**
     * Unregisters a previously added PurchaseListener.
     */
    fun removeListener(listener: PurchaseListener?) {
        if (listener != null && this.listeners.contains(listener)) {
            this.listeners.remove(listener)
        }
    }

    // endregion

    // region Logging

    /**
     * Logs the purchase error code to analytics.
     */
    private fun logPurchaseError(errorCode: Int) {
        val errorBundle = Bundle()

        // Maps the library's response codes to their names. Any other code, including 0 when an OK
        // response had a null list, is recorded as "NONE".
        when (errorCode) {
            -1 -> errorBundle.putString("code", "SERVICE_DISCONNECTED")
            -3 -> errorBundle.putString("code", "SERVICE_TIMEOUT")
            -2 -> errorBundle.putString("code", "FEATURE_NOT_SUPPORTED")
            1 -> errorBundle.putString("code", "USER_CANCELED")
            2 -> errorBundle.putString("code", "SERVICE_UNAVAILABLE")
            3 -> errorBundle.putString("code", "BILLING_UNAVAILABLE")
            4 -> errorBundle.putString("code", "ITEM_UNAVAILABLE")
            5 -> errorBundle.putString("code", "DEVELOPER_ERROR")
            6 -> errorBundle.putString("code", "ERROR")
            8 -> errorBundle.putString("code", "ITEM_NOT_OWNED")
            else -> errorBundle.putString("code", "NONE")
        }

        EventLogger.logEventWithParams("iap_purchase_failed", errorBundle)
    }

    // endregion

    // region Singleton Holder

    companion object {
        const val LIFETIME_PRODUCT_ID = "com.package.iap.vip_lifetime"
        const val SUBS_PRODUCT_ID = "com.package.iap.vip_subs.v2"
        const val SUBS_PRODUCT_ID_SALE = "com.package.iap.vip_subs.v2"
        private const val PLAN_MONTHLY = "monthly"
        private const val PLAN_YEARLY = "yearly"
        private const val PLAN_YEARLY_SALE = "yearly-sale"
        /**
         * Disconnects stop scheduling retries once retryCount reaches this value.
         */
        private const val MAX_RETRIES = 5
        const val STATE_NONE = 0
        const val STATE_CONNECTING = 1
        const val STATE_CONNECTED = 2
        const val STATE_DISCONNECTED = 3
        private const val DEBUG_LOGGING = false
        /**
         * 3,600,000 ms is one hour.
         */
        const val SALE_CHECK_INTERVAL_MS = 3600000
        private const val TEST_PURCHASES = false

        /**
         * Every caller shares the holder's instance, which always has the base class type.
         */
        @JvmStatic
        fun getInstance(): BillingManager = SingletonHolder.instance
    }

    /**
     * The instance is created when the holder object is first accessed, so the first getInstance
     * call builds it.
     */
    private object SingletonHolder {
        val instance = BillingManager()
    }

    // endregion
}
