/*
 * Shows the items of one campaign behavior as a single-choice list and turns the chosen item into
 * an applied reward or discount. Setup is a chain of callbacks: initView reads the behavior from
 * the session campaign, getBusiness resolves the brand's business and reloads it when it lists
 * none of the items' products, checkInfLoadMasterBusiness may fetch the master business, and
 * setupProducts fills the list. Pressing the button fetches the offer, and apply then picks
 * applyDiscount or applyProduct. Both branch on RewardManager's currentFlow into a how-to-get
 * dialog, a cart creation, a benefits call or an activity result. Fields such as offerDetails,
 * behaviorItem, business and businessForLoads are written by earlier steps and read by later ones.
 */
package com.velromex.wowrewards.ui.main.home.business.reward

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.velromex.wowrewards.R
import com.velromex.wowrewards.constants.Config
import com.velromex.wowrewards.constants.Consts
import com.velromex.wowrewards.constants.OrderType
import com.velromex.wowrewards.databinding.ActivityBehaviorsItemsBinding
import com.velromex.wowrewards.databinding.ItemBehaviorItemBinding
import com.velromex.wowrewards.events.EventsImpl
import com.velromex.wowrewards.helper.BusinessHelper
import com.velromex.wowrewards.helper.CartsHelper
import com.velromex.wowrewards.helper.OrderHelper
import com.velromex.wowrewards.helper.RewardHelper
import com.velromex.wowrewards.helper.UserHelper
import com.velromex.wowrewards.manager.BusinessManager
import com.velromex.wowrewards.manager.CartsManager
import com.velromex.wowrewards.manager.RewardManager
import com.velromex.wowrewards.models.Behavior
import com.velromex.wowrewards.models.BehaviorItem
import com.velromex.wowrewards.models.BehaviorItemMixed
import com.velromex.wowrewards.models.Business
import com.velromex.wowrewards.models.Campaign
import com.velromex.wowrewards.models.CartActive
import com.velromex.wowrewards.models.OfferDetails
import com.velromex.wowrewards.models.Product
import com.velromex.wowrewards.models.UserAggregatorId
import com.velromex.wowrewards.ui.main.MainBaseActivity
import com.velromex.wowrewards.ui.main.home.product.ProductCheckInActivity
import com.velromex.wowrewards.utils.AppInfo
import com.velromex.wowrewards.utils.CartUtils
import com.velromex.wowrewards.utils.DialogUtils
import com.velromex.wowrewards.utils.HeaderUtils
import com.velromex.wowrewards.utils.RewardUtils
import com.velromex.wowrewards.utils.Session
import com.velromex.wowrewards.utils.Utils
import com.velromex.wowrewards.utils.defaultColor
import com.velromex.wowrewards.utils.setLayoutNoLimits
import com.velromex.wowrewards.utils.vipsColor

/**
 * The flow value in RewardManager.currentFlow decides most branches. REWARD_FRAGMENT ends by
 * returning an order type and coupon to the caller. CHECKOUT_VIEW and BUSINESS_DETAIL apply the
 * reward to a cart or through the benefits service.
 */
class BehaviorsItemsActivity : MainBaseActivity() {
    private lateinit var binding: ActivityBehaviorsItemsBinding
    private lateinit var behaviorName: String
    private lateinit var behavior: Behavior
    private lateinit var offerDetails: OfferDetails
    /**
     * The item picked in applyProduct or applyDiscount. It is later read by continueApply,
     * applyToCart, applyBenefits and onApplySuccess, so it must be set before any of them runs.
     */
    private var behaviorItem: BehaviorItem? = null
    private var business: Business? = null
    private var masterBusiness: Business? = null
    /**
     * Non-null only while a row with extras waits for ProductCheckInActivity. applyProduct treats
     * non-null as "use the product already stored in the session" rather than the row's own
     * product.
     */
    private var selectedRadioButton: RadioButton? = null
    private val productDetailsLaunch: ActivityResultLauncher<Intent>
    /**
     * Holds every row's radio button. The buttons are not in a RadioGroup view, so each
     * checked-change listener unchecks all the other entries to keep a single choice.
     */
    private val radioGroup = ArrayList<RadioButton>()
    private lateinit var campaign: Campaign
    /**
     * Empty when the launching intent has no "cart_id" extra. It is passed as-is to the coupon
     * events.
     */
    private lateinit var cartId: String
    /**
     * Holds business, or masterBusiness when business is null. Every path into the setup methods
     * supplies at least one of the two. It is used for events, the how-to-get dialog and the
     * discount product's brand.
     */
    private lateinit var businessForLoads: Business

    init {
        // The launcher is registered in the initializer because AndroidX only accepts
        // registerForActivityResult before the activity is started.
        productDetailsLaunch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                when (it.resultCode) {
                    Activity.RESULT_OK -> {
                        // An OK result from the product screen checks the row that opened it and
                        // enables the button. A cancel or any other result clears
                        // selectedRadioButton, so applyProduct falls back to the row's own
                        // product.
                        if (selectedRadioButton != null) {
                            selectedRadioButton?.isChecked = true
                            enableApplyButton(true)
                            binding.btnAdd.visibility = View.VISIBLE
                        }
                    }

                    else -> {
                        selectedRadioButton = null
                    }
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout extends under the system bars, and the header views supply their own
        // background.
        setLayoutNoLimits(this)
        binding = ActivityBehaviorsItemsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
    }

    private fun initView() {
        // Without a behavior name there is nothing to list. The dialog finishes the activity, and
        // returning early leaves behavior, campaign and the other lateinit fields unset.
        if (!intent.hasExtra("behavior_name")) {
            DialogUtils.showSimpleMessage(this, R.string.lbl_error) { finish() }
            return
        }

        behaviorName = intent.getStringExtra("behavior_name")!!
        // An absent "cart_id" extra becomes an empty string rather than null.
        cartId = intent.getStringExtra("cart_id") ?: ""
        business = Session.getInstance().business()
        campaign = Session.getInstance().campaign()
        // The behavior is looked up by name in the session campaign, and the same lookup is
        // repeated in several later methods.
        behavior = campaign.getBehavior(behaviorName)

        Glide.with(this).load(Business.businessLogoUrlByBrandId(campaign.brandId())).into(binding.businessImage)
        binding.productName.text = behavior.name
        binding.productCurrentCount.text = getString(R.string.count_purchases, behavior.totalCount())
        // The button stays disabled until a row is chosen, or until the discount list has been
        // built.
        enableApplyButton(false)

        binding.btnAdd.setOnClickListener {
            getOffer()
        }

        binding.wowPlusHeader.background =
            HeaderUtils.getBackgroundHeader(this)
        binding.wowHeader.setOnClickLeftListener { onBackPressed() }
        // Product campaigns show the add label. All other campaigns show the continue label.
        binding.btnAdd.setText(
            getString(if (campaign.isProduct()) R.string.lbl_add else R.string.lbl_continue))

        val checkInBusiness = Session.getInstance().checkInBusiness()
        // Brand colors are used only when the user is checked in at a business of this campaign's
        // brand and the flow is BUSINESS_DETAIL. For example, a check-in at brand 7 while the
        // campaign is for brand 9 falls through to the VIPS check.
        val managerConfig =
            if (checkInBusiness != null
                && RewardManager.getInstance().currentFlow == Consts.RewardFlow.BUSINESS_DETAIL
                && checkInBusiness.brandId() == campaign.brandId()
            ) {
                BusinessManager.getInstance().getColorManagerConfig(campaign.brandId())
            } else null

        if (managerConfig != null) {
            binding.wowPlusHeader.setBackgroundColor(managerConfig.primaryColorDeg2())
            binding.wowHeader.setBgColor(managerConfig.primaryColorDeg2())
        } else if (Session.getInstance().isCheckInVipsActive) {
            binding.wowPlusHeader.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.vips_plus_color
                )
            )

            binding.wowHeader.setBgColor(
                ContextCompat.getColor(
                    this,
                    R.color.vips_plus_color
                )
            )
        }

        // This starts the asynchronous setup chain. The list stays empty until one of its branches
        // reaches setupProducts.
        getBusiness(campaign)
    }

    /**
     * The session business is reused only when its brand matches the campaign; otherwise it is
     * looked up by brand id. A session business that lists none of the behavior's products is
     * refreshed from the server first. A null business still moves on, because the REWARD_FRAGMENT
     * flow can work from the master business alone.
     */
    private fun getBusiness(campaign: Campaign) {
        if (business == null || business!!.brandId() != campaign.brandId()) {
            business = BusinessManager.getInstance().businessByBrandId(campaign.brandId())
        }

        if (business != null) {
            if (!hasAnyProduct(business!!)) {
                loadBusiness(business!!.id)
            } else {
                checkInfLoadMasterBusiness(business)
            }
        } else {
            checkInfLoadMasterBusiness(business)
        }
    }

    /**
     * Returns true as soon as one item that passes RewardUtils.validateIfShowItem for this brand
     * has a product in the given business. An empty item list returns false, which triggers a
     * reload.
     */
    private fun hasAnyProduct(business: Business): Boolean {
        val campaign = Session.getInstance().campaign()
        val behavior = campaign.getBehavior(behaviorName)

        for (item in behavior.items()) {
            if (RewardUtils.validateIfShowItem(item.itemType(), business.brandId())) {
                val product = business.productForBadges(item.itemId())
                if (product != null) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * A failed reload is not fatal. It continues with whatever business is already held, which may
     * still lack the products or be null.
     */
    private fun loadBusiness(businessId: Int) {
        Utils.showProgress(this)
        BusinessHelper.getInstance().businessInfo(businessId, object : BusinessHelper.BusinessInfoListener {
            override fun onSuccess(business: Business) {
                Utils.dismissProgress()
                // The fresh business also replaces the session copy, so later screens see the
                // reloaded data.
                this@BehaviorsItemsActivity.business = business
                Session.getInstance().setBusiness(this@BehaviorsItemsActivity.business)
                checkInfLoadMasterBusiness(this@BehaviorsItemsActivity.business)
            }

            override fun onFailed(statusCode: Int, message: String) {
                Utils.dismissProgress()
                checkInfLoadMasterBusiness(this@BehaviorsItemsActivity.business)
            }
        })
    }

    /**
     * The REWARD_FRAGMENT flow always fetches the master business, even when business is null. The
     * other flows need business itself, and close the screen through the dialog when it is
     * missing.
     */
    private fun checkInfLoadMasterBusiness(business: Business?) {
        if (RewardManager.getInstance().currentFlow == Consts.RewardFlow.REWARD_FRAGMENT) {
            loadMasterBusiness(business, campaign.brandId())
        } else if (business != null) {
            setupProducts(business, null)
        } else {
            DialogUtils.showSimpleMessage(this, R.string.business_not_available) {
                onBackPressed()
            }
        }
    }

    private fun loadMasterBusiness(business: Business?, brandId: Int) {
        Utils.showProgress(this)
        // The master business id comes from the brand id, and its products serve non-delivery
        // items in the REWARD_FRAGMENT flow (see getProductFromBusiness).
        val merchantId = Business.businessMasterIdByBrandId(brandId)
        BusinessHelper.getInstance().businessInfo(merchantId, null, object : BusinessHelper.BusinessInfoListener {
            override fun onSuccess(masterBusiness: Business) {
                Utils.dismissProgress()
                setupProducts(business, masterBusiness)
            }

            // If the master fetch fails, the list is still built from business alone. Only when
            // both are missing does the screen close with the not-available message.
            override fun onFailed(statusCode: Int, message: String) {
                Utils.dismissProgress()
                if (business != null) {
                    setupProducts(business, null)
                } else {
                    DialogUtils.showSimpleMessage(
                        this@BehaviorsItemsActivity,
                        R.string.business_not_available
                    ) {
                        onBackPressed()
                    }
                }
            }
        })
    }

    /**
     * Discount campaigns list the behavior items themselves. Reward campaigns list the business
     * products that match those items.
     */
    private fun setupProducts(business: Business?, masterBusiness: Business?) {
        if (campaign!!.isDiscount()) {
            setupProductsDiscount(business, masterBusiness)
        } else {
            setupProductsReward(business, masterBusiness)
        }
    }

    /**
     * Builds one row per merged name from getProductsMixed and tags each radio button with that
     * name. applyProduct later finds the chosen entry through this tag.
     */
    private fun setupProductsReward(business: Business?, masterBusiness: Business?) {
        this.business = business
        this.masterBusiness = masterBusiness

        // Throws if both business and masterBusiness are null. The callers in the setup chain
        // never pass that pair.
        businessForLoads = business ?: masterBusiness!!

        val campaign = Session.getInstance().campaign()
        val behavior = campaign.getBehavior(behaviorName)

        binding.titleMyRewards.visibility = View.VISIBLE

        // Whether any item of this behavior is already applied. Together with the flow and order
        // type, it decides which rows are locked below.
        val itemApplied = RewardManager.getInstance().checkIfAnyItemApplied(behavior.items(), behavior)
        var count = 0
        for (mixedList in getProductsMixed(behavior)) {
            ++count
            // Both are asserted non-null. This relies on the entries from getProductsMixedReward
            // always filling one item-and-product pair.
            val item = mixedList.behaviorItem!!
            val product = mixedList.product!!
            val itemView = ItemBehaviorItemBinding.inflate(LayoutInflater.from(this))
            itemView.itemRadioButton.tag = mixedList.name
            itemView.productName.text = product.name
            itemView.productDescription.text = product.description()
            Glide.with(this).load(product.logo()).into(itemView.productImage)
            itemView.itemRadioButton.isChecked = false

            if (Session.getInstance().isCheckInVipsActive)
                itemView.itemRadioButton.vipsColor()
            else
                itemView.itemRadioButton.defaultColor()

            // Every row is added to radioGroup before its listener is set. The listener walks the
            // list when the row is checked, so rows added later are also unchecked.
            radioGroup.add(itemView.itemRadioButton)
            itemView.itemRadioButton.setOnCheckedChangeListener { radioButton, isChecked ->
                if (isChecked) {
                    for (row in radioGroup) {
                        if (row != radioButton) {
                            if (isChecked) {
                                row.isChecked = false
                            }
                        }
                    }
                }
            }

            // Rows whose delivery product has extras open ProductCheckInActivity first and are
            // checked only by its OK result. Other rows are checked at once, and
            // selectedRadioButton is cleared so the row's own product is used.
            itemView.containerDetail.setOnClickListener {

                if (mixedList.productDelivery != null && mixedList.productDelivery!!.isExtras()) {
                    selectedRadioButton = itemView.itemRadioButton
                    callProductDetails(product)
                } else {
                    selectedRadioButton = null
                    enableApplyButton(true)
                    if (!itemView.itemRadioButton.isChecked) {
                        itemView.itemRadioButton.isChecked = true
                    }
                }

            }

            // The lock applies in the checkout flow, or in the business-detail flow for delivery
            // or pickup orders. The specific item must already be in the cart. Such a row is shown
            // checked and cannot be changed. Checking it also fires its listener, which unchecks
            // any row checked before it.
            if (itemApplied
                && (RewardManager.getInstance().currentFlow == Consts.RewardFlow.CHECKOUT_VIEW
                        || (RewardManager.getInstance().currentFlow == Consts.RewardFlow.BUSINESS_DETAIL
                        && (Session.getInstance().orderType() == OrderType.DELIVERY
                        || Session.getInstance().orderType() == OrderType.PICKUP)))
                && RewardManager.getInstance().cartVerifyIfItemAlreadyApplied(
                    item,
                    behavior
                )
            ) {
                itemView.itemRadioButton.isEnabled = false
                itemView.itemRadioButton.isChecked = true
                itemView.containerDetail.setOnClickListener(null)
            }

            // The price view is shown only for product campaigns.
            itemView.productPrice.visibility = if (campaign.isProduct()) View.VISIBLE else View.GONE
            binding.containerList.addView(itemView.root)
        }

        // No item matched a product in either business, so the screen cannot offer anything. It
        // shows a toast and a dialog that closes it.
        if (count == 0) {
            Utils.showToast(getString(R.string.products_not_available))
            DialogUtils.showSimpleMessage(
                this,
                R.string.products_not_available
            ) { onBackPressed() }
        }
    }

    /**
     * Lists every behavior item with no business lookup, and tags each radio button with the item
     * id that applyDiscount matches. The first row starts checked. selectedRadioButton ends up
     * pointing at the last row.
     */
    private fun setupProductsDiscount(business: Business?, masterBusiness: Business?) {
        this.business = business
        this.masterBusiness = masterBusiness

        businessForLoads = business ?: masterBusiness!!

        val campaign = Session.getInstance().campaign()
        val behavior = campaign.getBehavior(behaviorName)

        val itemApplied = RewardManager.getInstance().checkIfAnyItemApplied(behavior.items(), behavior)
        var count = 0

        // The rewards title is shown only in the reward list.
        binding.titleMyRewards.visibility = View.GONE

        for (behaviorItem in behavior.items()) {
            ++count
            val itemView = ItemBehaviorItemBinding.inflate(LayoutInflater.from(this))
            itemView.productName.text = behaviorItem.name
            itemView.productDescription.text = behaviorItem.description()
            Glide.with(this).load(behaviorItem.image()).into(itemView.productImage)
            // The count is incremented before this check, so only the first item starts checked.
            // For example, with three items the rows start as checked, unchecked, unchecked.
            itemView.itemRadioButton.isChecked = count == 1
            itemView.itemRadioButton.tag = behaviorItem.itemId()
            selectedRadioButton = itemView.itemRadioButton

            if (Session.getInstance().isCheckInVipsActive)
                itemView.itemRadioButton.vipsColor()
            else
                itemView.itemRadioButton.defaultColor()

            radioGroup.add(itemView.itemRadioButton)
            itemView.itemRadioButton.setOnCheckedChangeListener { radioButton, isChecked ->
                if (isChecked) {
                    for (row in radioGroup) {
                        if (row != radioButton) {
                            if (isChecked) {
                                row.isChecked = false
                            }
                        }
                    }
                }
            }

            itemView.containerDetail.setOnClickListener {
                enableApplyButton(true)
                if (!itemView.itemRadioButton.isChecked) {
                    itemView.itemRadioButton.isChecked = true
                }
            }

            // The conditions match the reward list, except that locking depends on the item being
            // disabled rather than on the cart contents.
            if (itemApplied
                && (RewardManager.getInstance().currentFlow == Consts.RewardFlow.CHECKOUT_VIEW
                        || (RewardManager.getInstance().currentFlow == Consts.RewardFlow.BUSINESS_DETAIL
                        && (Session.getInstance().orderType() == OrderType.DELIVERY
                        || Session.getInstance().orderType() == OrderType.PICKUP)))
                && !behaviorItem.isEnable()
            ) {
                itemView.itemRadioButton.isEnabled = false
                itemView.itemRadioButton.isChecked = true
                itemView.containerDetail.setOnClickListener(null)
            }

            binding.containerList.addView(itemView.root)
            // Runs for every row, so the button is enabled whenever the list has at least one
            // item.
            enableApplyButton(true)
        }

        // Reached only when the behavior has no items at all.
        if (count == 0) {
            DialogUtils.showSimpleMessage(
                this, R.string.products_not_available
            ) { onBackPressed() }
        }
    }

    /**
     * Uses the activity's campaign field, while the setup methods read the campaign from the
     * session again.
     */
    private fun getProductsMixed(behavior: Behavior): ArrayList<BehaviorItemMixed> {
        return if (campaign.isDiscount()) getProductsMixedDiscount(behavior) else getProductsMixedReward(
            behavior
        )
    }

    /**
     * Pairs each shown item with its product, then merges products whose names are equal ignoring
     * case into one entry. A DELIVERY item fills the delivery pair, and any other type fills the
     * restaurant pair. For example, a delivery item with product "Combo" and a restaurant item
     * with product "combo" give one entry named "Combo" with both pairs set.
     */
    private fun getProductsMixedReward(behavior: Behavior): ArrayList<BehaviorItemMixed> {
        val productsFound = ArrayList<Product>()
        val behaviorItems = ArrayList<BehaviorItem>()
        // Items without a product are dropped here, so they never become rows.
        for (behaviorItem in behavior.items()) {
            if (RewardUtils.validateIfShowItem(behaviorItem.itemType(), campaign!!.brandId())) {
                val product = getProductFromBusiness(behaviorItem)
                if (product != null) {
                    productsFound.add(product)
                    behaviorItems.add(behaviorItem)
                }
            }
        }
        val productsMixed = ArrayList<BehaviorItemMixed>()
        for (product in productsFound) {
            var mixed: BehaviorItemMixed? = null
            // At most one entry can match, because every new name either creates an entry or
            // merges into the existing one.
            for (item in productsMixed) {
                if (item.name.equals(product.name, ignoreCase = true)) {
                    mixed = item
                }
            }
            // The two lists are filled in step, so the product's index gives its item. indexOf
            // returns the first equal product.
            val behaviorItem = behaviorItems[productsFound.indexOf(product)]
            if (mixed == null) {
                if (behaviorItem.itemType() == BehaviorItem.TypeEnum.DELIVERY) {
                    productsMixed.add(
                        BehaviorItemMixed(
                            product.name,
                            behaviorItem,
                            product,
                            null,
                            null
                        )
                    )
                } else {
                    productsMixed.add(
                        BehaviorItemMixed(
                            product.name,
                            null,
                            null,
                            behaviorItem,
                            product
                        )
                    )
                }
            } else {
                // A second item of the same type with the same name replaces the earlier pair in
                // that slot.
                if (behaviorItem.itemType() == BehaviorItem.TypeEnum.DELIVERY) {
                    mixed.productDelivery = product
                    mixed.itemDelivery = behaviorItem
                } else {
                    mixed.productRestaurant = product
                    mixed.itemRestaurant = behaviorItem
                }
            }
        }
        return productsMixed
    }

    /**
     * Creates one entry per item, named after the item and holding a new empty Product. Item type
     * decides the slot, as in the reward merge.
     */
    private fun getProductsMixedDiscount(behavior: Behavior): ArrayList<BehaviorItemMixed> {
        val productsMixed = ArrayList<BehaviorItemMixed>()
        for (behaviorItem in behavior.items()) {
            val product = Product()
            if (behaviorItem.itemType() == BehaviorItem.TypeEnum.DELIVERY) {
                productsMixed.add(
                    BehaviorItemMixed(
                        behaviorItem.name,
                        behaviorItem,
                        product,
                        null,
                        null
                    )
                )
            } else {
                productsMixed.add(
                    BehaviorItemMixed(
                        behaviorItem.name,
                        null,
                        null,
                        behaviorItem,
                        product
                    )
                )
            }
        }
        return productsMixed
    }

    /**
     * DELIVERY items always come from business. Other items come from masterBusiness in the
     * REWARD_FRAGMENT flow, and from business otherwise. A null business in the chosen slot yields
     * null.
     */
    private fun getProductFromBusiness(item: BehaviorItem): Product? {
        val product: Product?
        if (item.itemType() == BehaviorItem.TypeEnum.DELIVERY) {
            product = business?.productForBadges(item.itemId())
        } else if (RewardManager.getInstance().currentFlow == Consts.RewardFlow.REWARD_FRAGMENT) {
            product = masterBusiness?.productForBadges(
                item.itemId()
            )
        } else {
            product = business?.productForBadges(item.itemId())
        }
        return product
    }

    /**
     * The product goes into the session before launch, and applyProduct reads the session product
     * back when selectedRadioButton is set. The "only-save-extras" flag is handed to
     * ProductCheckInActivity.
     */
    private fun callProductDetails(product: Product) {
        Session.getInstance().setProduct(product)
        val intent = Intent(this, ProductCheckInActivity::class.java)
        intent.putExtra("only-save-extras", true)
        productDetailsLaunch.launch(intent)
    }

    /**
     * The button calls this with the default true, so a received offer is applied at once. Only
     * the first offer in the list is kept.
     */
    private fun getOffer(applyNow: Boolean? = true) {
        Utils.showProgress(this)
        RewardHelper.getInstance().getOffer(behaviorName, object : RewardHelper.GetOffersListener {
            override fun onSuccessGetOffers(data: List<OfferDetails>) {
                Utils.dismissProgress()
                if (data.isNotEmpty()) {
                    // offerDetails is set only here. Every apply path starts from this success, so
                    // the later reads of terms, coupon code and offer ids find it set.
                    offerDetails = data[0]
                    if (applyNow == true) {
                        apply()
                    }
                } else {
                    // An empty offer list is reported as a denied coupon, using the product
                    // currently stored in the session, before the message is shown.
                    setEventCouponDenied(
                        cartId,
                        behaviorName,
                        getString(R.string.offer_not_available),
                        businessForLoads,
                        Session.getInstance().product()
                    )
                    DialogUtils.showSimpleMessage(this@BehaviorsItemsActivity, R.string.offer_not_available)
                }
            }

            // The failure message is not shown to the user; the fixed not-available text is used
            // instead.
            override fun onFailedGetOffers(message: String) {
                try {
                    Utils.dismissProgress()
                    DialogUtils.showSimpleMessage(
                        this@BehaviorsItemsActivity,
                        R.string.offer_not_available
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun apply() {
        if (campaign!!.isDiscount()) {
            applyDiscount()
        } else {
            applyProduct()
        }
    }

    /**
     * Takes the item id from the checked row's tag and builds a Product from the matching behavior
     * item. The first behavior item with that id decides the outcome, and each flow handles it
     * differently.
     */
    private fun applyDiscount() {
        var itemName: String? = null
        for (row in radioGroup) {
            if (row.isChecked) {
                itemName = row.tag as String?
            }
        }
        var mixedList: BehaviorItemMixed?
        try {
            // The tag is compared with the entry name and the restaurant item id, and then with
            // the delivery item id. When neither matches, mixedList is null and behaviorItem
            // becomes null.
            mixedList = getProductsMixed(behavior!!).first { it.name == itemName || it.itemRestaurant?.itemId() == itemName }
        } catch (e: Exception) {
            mixedList = try {
                getProductsMixed(behavior!!).first { it.itemDelivery?.itemId() == itemName }
            } catch (e: Exception) {
                null
            }
        }
        behaviorItem = mixedList?.behaviorItem
        // A null item name is compared as an empty string.
        for (behaviorItem in behavior!!.items()) {
            if (behaviorItem.itemId() == (itemName ?: "")) {
                val product = Product()
                product.name = behaviorItem.name()
                product.id = behaviorItem.id
                // The brand is read from the business used for loads, under the "brand_id" key.
                product.setBrand(businessForLoads.getString("brand_id"))
                product.setLogo(behaviorItem.image())
                product.setDescription(behaviorItem.description())

                // In the REWARD_FRAGMENT flow the same item and product fill both pairs. The
                // how-to-get dialog then finds both the delivery and restaurant options available.
                if (RewardManager.getInstance().currentFlow == Consts.RewardFlow.REWARD_FRAGMENT) {
                    val mixed = BehaviorItemMixed(
                        behaviorItem.name ?: "",
                        behaviorItem,
                        product,
                        behaviorItem,
                        product
                    )
                    dialogHowToGet(mixed, product)
                } else if (RewardManager.getInstance().currentFlow == Consts.RewardFlow.CHECKOUT_VIEW) {
                    // The checkout flow skips the server call and shows the success dialog
                    // straight away. behaviorItem must have been found through the mixed entries
                    // above.
                    showDialogSuccessApplied(product, behaviorItem = this.behaviorItem!!)
                } else if (RewardManager.getInstance().currentFlow == Consts.RewardFlow.BUSINESS_DETAIL) {
                    applyBenefits(product, false)
                }
                return
            }
        }
        // Reached only when no item id equals the checked row's tag.
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    /**
     * Finds the mixed entry whose name equals the checked row's tag, then decides between the
     * how-to-get dialog, a change confirmation and continueApply.
     */
    private fun applyProduct() {
        var itemName: String? = null
        for (row in radioGroup) {
            if (row.isChecked) {
                itemName = row.tag as String?
            }
        }
        for (mixedList in getProductsMixed(behavior!!)) {
            if (mixedList.name == itemName) {
                behaviorItem = mixedList.behaviorItem
                // Starts from the session product, which holds the product edited through
                // ProductCheckInActivity. Rows without extras replace it with their own product,
                // and store that in the session too.
                var product = Session.getInstance().product()
                if (selectedRadioButton == null) {
                    product = mixedList.product
                    Session.getInstance().setProduct(product)
                }
                // For an inactive behavior nothing further happens, although the session product
                // and behaviorItem have already been updated.
                if (!behavior!!.active()) {
                    return
                }
                if (RewardManager.getInstance().currentFlow == Consts.RewardFlow.REWARD_FRAGMENT) {
                    dialogHowToGet(mixedList, product)
                } else if (RewardManager.getInstance().currentFlow != Consts.RewardFlow.REWARD_FRAGMENT &&
                    RewardManager.getInstance()
                        .verifyIfBehaviorAlreadyApplied(behavior!!, business)
                ) {
                    // Looking up the applied item only matters in the checkout flow, or in the
                    // business-detail flow for delivery or pickup orders. In any other case
                    // currentItemApplied stays null and the apply continues as new.
                    val itemAlreadyApplied = (RewardManager.getInstance().currentFlow ==
                            Consts.RewardFlow.CHECKOUT_VIEW) || (RewardManager.getInstance()
                        .currentFlow == Consts.RewardFlow.BUSINESS_DETAIL
                            && (Session.getInstance().orderType() == OrderType.DELIVERY
                            || Session.getInstance().orderType() == OrderType.PICKUP))

                    var currentItemApplied: BehaviorItem? = null
                    if (itemAlreadyApplied) {
                        currentItemApplied = RewardManager.getInstance()
                            .itemFromBehaviorAlreadyApplied(behavior!!, business)
                    }

                    if (currentItemApplied != null) {
                        // Confirming the change applies the new item. In checkout it goes to the
                        // cart; otherwise applyBenefits runs with change set, which later shows
                        // the changed dialog instead of the applied one.
                        ChangeDialogFragment(currentItemApplied, behaviorItem) {
                            if (RewardManager.getInstance().currentFlow == Consts.RewardFlow.CHECKOUT_VIEW) {
                                applyToCart(product)
                            } else {
                                applyBenefits(product, true)
                            }
                        }.also { it.show(supportFragmentManager, it.tag) }
                    } else {
                        continueApply(product)
                    }
                } else {
                    continueApply(product)
                }
                return
            }
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    private fun continueApply(product: Product) {
        // Delivery items go to the cart in checkout and business detail. In the REWARD_FRAGMENT
        // flow they only show a message that includes the behavior's total count.
        if (behaviorItem != null && behaviorItem!!.itemType() == BehaviorItem.TypeEnum.DELIVERY) {

            if (RewardManager.getInstance().currentFlow == Consts.RewardFlow.REWARD_FRAGMENT) {
                DialogUtils.showSimpleMessage(
                    this, getString(
                        R.string.reward_can_be_applied_on_delivery,
                        behavior!!.totalCount()
                    )
                )
            } else if (RewardManager.getInstance().currentFlow == Consts.RewardFlow.CHECKOUT_VIEW) {
                applyToCart(product)
            } else if (RewardManager.getInstance().currentFlow == Consts.RewardFlow.BUSINESS_DETAIL) {
                applyToCart(product)
            }

        } else {
            // For non-delivery items, REWARD_FRAGMENT treats the apply as done without any server
            // call when the brand equals Config.BK_BRAND_ID. Otherwise it shows a message. A
            // non-delivery item in CHECKOUT_VIEW matches neither branch and leaves the screen as
            // it is.
            if (RewardManager.getInstance().currentFlow == Consts.RewardFlow.REWARD_FRAGMENT) {
                if (campaign.brandId() == Config.BK_BRAND_ID) {
                    onApplySuccess(product, false)
                } else {
                    DialogUtils.showSimpleMessage(
                        this, getString(
                            R.string.reward_can_be_applied_on_restaurant,
                            behavior!!.totalCount()
                        )
                    )
                }
            } else if (RewardManager.getInstance().currentFlow == Consts.RewardFlow.BUSINESS_DETAIL) {
                applyBenefits(product, false)
            }
        }
    }

    private fun dialogHowToGet(behaviorItemMixed: BehaviorItemMixed, product: Product) {
        // The coupon-entered event is sent as soon as the dialog opens, before any option is
        // chosen.
        setEventCouponEntered(cartId, behaviorName, businessForLoads, behaviorItemMixed.product!!)

        // The callbacks are, in order, delivery, pickup, restaurant, terms and ask-cashier.
        // Delivery and pickup need a discount campaign or a delivery product. Restaurant needs a
        // discount campaign or a restaurant product, and it always redirects rather than creating
        // a cart.
        HowToGetRewardDialogFragment(
            businessForLoads, behaviorItemMixed,
            {
                if (campaign!!.isDiscount() || behaviorItemMixed.productDelivery != null) {
                    checkIfRedirectOrApply(
                        OrderType.DELIVERY, product,
                        behaviorItemMixed.behaviorItem!!
                    )
                } else {
                    showDialogRewardNotAvailable()
                }
            },
            {
                if (campaign!!.isDiscount() || behaviorItemMixed.productDelivery != null) {
                    checkIfRedirectOrApply(
                        OrderType.PICKUP, product,
                        behaviorItemMixed.behaviorItem!!
                    )
                } else {
                    showDialogRewardNotAvailable()
                }
            },
            {
                if (campaign!!.isDiscount() || behaviorItemMixed.productRestaurant != null) {
                    redirectToBusiness(
                        OrderType.RESTAURANT, product,
                        behaviorItemMixed.itemRestaurant!!
                    )
                } else {
                    showDialogRewardNotAvailable()
                }
            },
            {
                // Terms come from the offer fetched by getOffer.
                val intent = Intent(this, BadgesTermsActivity::class.java)
                intent.putExtra("extra-terms", offerDetails.terms())
                startActivity(intent)
            },
            {
                showDialogRewardAskCashier()
            }).show(supportFragmentManager, "HowToGetRewardDialogFragment")
    }

    /**
     * The dialog's callback is empty, so closing it only dismisses it.
     */
    fun showDialogRewardNotAvailable() {
        RewardNotAvailableDialog {
        }.show(
            getSupportFragmentManager(),
            "RewardNotAvailableDialog"
        )
    }

    private fun showDialogRewardAskCashier() {
        RewardAskCashierDialog {
        }.show(getSupportFragmentManager(), "RewardAskCashierDialog")
    }

    /**
     * Product campaigns create a cart holding the reward. Other campaigns return the order type
     * and coupon to the caller straight away.
     */
    private fun checkIfRedirectOrApply(orderType: Int, product: Product, behaviorItem: BehaviorItem) {
        if (campaign!!.isProduct()) {
            createCartAndApplyReward(orderType, product, behaviorItem)
        } else {
            redirectToBusiness(orderType, product, behaviorItem)
        }
    }

    // Registra la oferta aplicada y devuelve el tipo de orden y el cupón como resultado
    fun redirectToBusiness(
        orderType: Int,
        product: Product,
        behaviorItem: BehaviorItem
    ) {
        RewardManager.getInstance().brandIdFromReward = campaign!!.brandId()
        RewardManager.getInstance().setOfferApplied(behavior!!, behaviorItem, offerDetails, product)

        // The result reuses the intent that launched this activity. The caller therefore gets its
        // own extras, such as behavior_name, back along with the order type and coupon code.
        val intent: Intent = getIntent()
        intent.putExtra("order-type", orderType)
        intent.putExtra("coupon-code", offerDetails.couponCode())
        setResult(RESULT_OK, intent)
        finish()
    }

    // Crea un carrito con la recompensa para órdenes que no son de restaurante
    private fun createCartAndApplyReward(
        orderType: Int,
        product: Product,
        behaviorItem: BehaviorItem
    ) {
        // Only delivery and pickup orders create a cart. The how-to-get dialog routes restaurant
        // orders to redirectToBusiness instead.
        if (orderType != OrderType.RESTAURANT) {
            Utils.showProgress(this)
            CartsManager.getInstance().createCartWithReward(
                business!!.id,
                product.id,
                object : CartsHelper.AddRewardToCartListener {
                    override fun onSuccess(data: CartActive) {
                        Utils.dismissProgress()
                        showDialogSuccessApplied(product, orderType, behaviorItem)
                    }

                    override fun onFailed(message: String) {
                        Utils.dismissProgress()
                        DialogUtils.showSimpleMessage(this@BehaviorsItemsActivity, CartUtils.parseError(message))
                    }
                })
        } else {
            Toast.makeText(
                this,
                "Orden de tipo restaurant no programada", Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The offer is recorded and the checkout is flagged for reload before the cart call. Both stay
     * set even if the call fails.
     */
    private fun applyToCart(product: Product) {
        RewardManager.getInstance().setOfferApplied(behavior!!, behaviorItem, offerDetails, product)
        CartsManager.getInstance().setReloadCheckout(true)
        Utils.showProgress(this)
        CartsManager.getInstance().createCartWithReward(
            business!!.id,
            product.id,
            object : CartsHelper.AddRewardToCartListener {
                override fun onSuccess(data: CartActive) {
                    Utils.dismissProgress()
                    // The success dialog gets the default DELIVERY order type, whatever the
                    // session order type is.
                    showDialogSuccessApplied(product, behaviorItem = behaviorItem!!)
                }

                override fun onFailed(message: String) {
                    // The parsed server error becomes the denial reason, and the same text is
                    // shown to the user.
                    setEventCouponDenied(
                        cartId, behaviorName, CartUtils.parseError(message),
                        businessForLoads, product
                    )
                    Utils.dismissProgress()
                    DialogUtils.showSimpleMessage(this@BehaviorsItemsActivity, CartUtils.parseError(message))
                }
            })
    }

    /**
     * Product campaigns add the product to a cart for the current business. Other campaigns send
     * the offer ids and the chosen item id to the benefits service. Both report success through
     * onApplySuccess and log a denial on failure.
     */
    private fun applyBenefits(product: Product, change: Boolean) {
        Utils.showProgress(this)
        if (campaign!!.isProduct()) {
            CartsManager.getInstance().createCartWithReward(
                business!!.id,
                product.id,
                object : CartsHelper.AddRewardToCartListener {
                    override fun onSuccess(data: CartActive) {
                        Utils.dismissProgress()
                        onApplySuccess(product, change)
                    }

                    override fun onFailed(message: String) {
                        setEventCouponDenied(
                            cartId, behaviorName, CartUtils.parseError(message),
                            businessForLoads, product
                        )
                        Utils.dismissProgress()
                        DialogUtils.showSimpleMessage(
                            this@BehaviorsItemsActivity,
                            R.string.cant_apply_benefit
                        )
                    }
                })
        } else {
            // The first argument is passed as an empty string, and the item id comes from
            // behaviorItem, which must already be set.
            UserHelper.getInstance().applyBenefits(
                "",
                offerDetails.userOfferId(),
                offerDetails.offerId(),
                behaviorItem!!.itemId(),
                object : UserHelper.ApplyBenefitsListener {
                    override fun onSuccess(data: String) {
                        Utils.dismissProgress()
                        onApplySuccess(product, change)
                    }

                    // The event logs the parsed server message, while the user sees the fixed
                    // cant-apply text.
                    override fun onFailed(message: String) {
                        setEventCouponDenied(
                            cartId, behaviorName, CartUtils.parseError(message),
                            businessForLoads, product
                        )
                        Utils.dismissProgress()
                        DialogUtils.showSimpleMessage(
                            this@BehaviorsItemsActivity,
                            R.string.cant_apply_benefit
                        )
                    }
                })
        }
    }

    /**
     * The offer is recorded as applied before any dialog. A change shows the changed dialog. The
     * REWARD_FRAGMENT flow closes with RESULT_OK and no extras, and the other flows show the
     * applied dialog.
     */
    private fun onApplySuccess(product: Product, change: Boolean) {
        RewardManager.getInstance().setOfferApplied(behavior!!, behaviorItem, offerDetails, product)
        if (change) {
            showDialogSuccessChanged()
        } else {
            if (RewardManager.getInstance().currentFlow == Consts.RewardFlow.REWARD_FRAGMENT) {
                setResult(RESULT_OK)
                finish()
            } else {
                showDialogSuccessApplied(product, behaviorItem = behaviorItem!!)
            }
        }
    }

    /**
     * Callers that omit orderType get DELIVERY, which only matters for the redirect in the
     * REWARD_FRAGMENT flow.
     */
    private fun showDialogSuccessApplied(
        product: Product, orderType: Int = OrderType.DELIVERY,
        behaviorItem: BehaviorItem
    ) {
        // The coupon-entered event is sent each time this dialog opens, including after the one
        // sent by dialogHowToGet.
        setEventCouponEntered(cartId, behaviorName, businessForLoads, product)
        // The dialog cannot be dismissed, so the user must pick one of its actions. The first
        // continues at the business, the second goes to checkout, and the third opens the terms.
        // In the REWARD_FRAGMENT flow the first two redirect with the force-continue flag set to
        // true or false.
        RewardAddedDialog(product, {
            if (RewardManager.getInstance().currentFlow == Consts.RewardFlow.REWARD_FRAGMENT) {
                RewardManager.getInstance().setForceContinueToBusiness(true)
                redirectToBusiness(orderType, product, behaviorItem)
            } else {
                // Going back to the business clears the checkout reload flag set by applyToCart,
                // and asks the caller to open the business.
                CartsManager.getInstance().setReloadCheckout(false)
                val intent = Intent()
                intent.putExtra("open-business", true)
                intent.putExtra("open-checkout", false)
                setResult(RESULT_OK, intent)
                finish()

            }
        }, {
            if (RewardManager.getInstance().currentFlow == Consts.RewardFlow.REWARD_FRAGMENT) {
                RewardManager.getInstance().setForceContinueToBusiness(false)
                redirectToBusiness(orderType, product, behaviorItem)
            } else {
                val intent = Intent()
                intent.putExtra("open-business", false)
                intent.putExtra("open-checkout", true)
                intent.putExtra("coupon-code", offerDetails.couponCode())
                // The flag tells the caller whether to apply the coupon code. It is true only for
                // discount campaigns.
                intent.putExtra("APPLY_COUPON", campaign!!.isDiscount())
                setResult(RESULT_OK, intent)
                finish()
            }
        }, {
            val intent = Intent(this, BadgesTermsActivity::class.java)
            intent.putExtra("extra-terms", offerDetails.terms())
            startActivity(intent)
        }).apply { isCancelable = false }.show(
            supportFragmentManager, "RewardAddedDialog"
        )
    }

    /**
     * Confirming the changed dialog closes with RESULT_OK and no extras.
     */
    private fun showDialogSuccessChanged() {
        ChangedDialogFragment {
            setResult(RESULT_OK)
            finish()
        }.also { it.show(supportFragmentManager, it.tag) }
    }

    private fun enableApplyButton(enable: Boolean) {
        binding.btnAdd.isEnabled = enable
    }

    /**
     * When no aggregator id is cached, it is fetched first and saved, and the event is sent only
     * on success, so a failed fetch shows its message and drops the event.
     */
    private fun setEventCouponEntered(
        cartId: String,
        behaviorName: String,
        business: Business,
        product: Product
    ) {
        // An empty stored id means none is cached yet.
        val userAggregatorId = Session.getInstance().showUserAgregatorId()
        if (userAggregatorId.isEmpty()) {
            val userId: Int = AppInfo.getInstance().user().id
            OrderHelper.getInstance().getUserAggregatorId(
                userId,
                object : OrderHelper.UserAggregatorListener {
                    override fun onSuccess(userAggregatorId: UserAggregatorId) {
                        Session.getInstance().saveUserAgregatorId(userAggregatorId.userAggregatorId())
                        EventsImpl.getInstance().couponEntered(cartId, behaviorName, business, product)
                    }

                    override fun onFailed(statusCode: Int, message: String) {
                        DialogUtils.showSimpleMessage(this@BehaviorsItemsActivity, message)
                    }
                }
            )
        } else {
            EventsImpl.getInstance().couponEntered(cartId, behaviorName, business, product)
        }
    }

    /**
     * Follows the same aggregator-id lookup as setEventCouponEntered, and passes the denial reason
     * through unchanged. If the lookup fails, the lookup's message is shown and the denial is not
     * reported.
     */
    private fun setEventCouponDenied(
        cartId: String,
        behaviorName: String,
        reason: String,
        business: Business,
        product: Product
    ) {
        // With an id already cached, the event is sent at once, without a network call.
        val userAggregatorId = Session.getInstance().showUserAgregatorId()
        if (userAggregatorId.isEmpty()) {
            val userId: Int = AppInfo.getInstance().user().id
            OrderHelper.getInstance().getUserAggregatorId(
                userId,
                object : OrderHelper.UserAggregatorListener {
                    override fun onSuccess(userAggregatorId: UserAggregatorId) {
                        Session.getInstance().saveUserAgregatorId(userAggregatorId.userAggregatorId())
                        EventsImpl.getInstance().couponDenied(cartId, behaviorName, reason, business, product)
                    }

                    override fun onFailed(statusCode: Int, message: String) {
                        DialogUtils.showSimpleMessage(this@BehaviorsItemsActivity, message)
                    }
                }
            )
        } else {
            EventsImpl.getInstance().couponDenied(cartId, behaviorName, reason, business, product)
        }
    }
}
