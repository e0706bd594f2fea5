/*
 * Rewards screen inside MainActivity: it shows the user's QR code built from the external id, the
 * points balance and available points, check-in details, a loyalty stamp strip or loyalty-program
 * entry, and a list of reward campaigns. onCreateView binds the views, draws the QR code and runs
 * initUI. onStart refreshes the profile, starts a 30-second polling loop and loads campaigns, and
 * onStop cancels the loop. onResume raises window brightness and onPause restores it. Tapping a
 * campaign stores the campaign and business in Session and opens BehaviorsRewardsActivity, whose
 * result sends the user to the home tab, a business screen or checkout. The QR-card switch is
 * saved in AppInfo, sent to RewardManager and reverted if that call fails.
 */
package com.velromex.wowrewards.ui.main.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dynatrace.android.callback.Callback;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.loopj.android.http.RequestParams;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.ArrsConsts;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.constants.OrderType;
import com.velromex.wowrewards.constants.Tab;
import com.velromex.wowrewards.databinding.FragmentRewardBinding;
import com.velromex.wowrewards.events.Events;
import com.velromex.wowrewards.events.EventsImpl;
import com.velromex.wowrewards.gps.PermissionsManager;
import com.velromex.wowrewards.helper.CouponHelper;
import com.velromex.wowrewards.helper.UserHelper;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.listener.ItemOnClickListener;
import com.velromex.wowrewards.manager.BusinessManager;
import com.velromex.wowrewards.manager.CartsManager;
import com.velromex.wowrewards.manager.OrderManager;
import com.velromex.wowrewards.manager.RewardManager;
import com.velromex.wowrewards.manager.UserManager;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Campaign;
import com.velromex.wowrewards.models.CartActive;
import com.velromex.wowrewards.models.CheckIn;
import com.velromex.wowrewards.models.Coupon;
import com.velromex.wowrewards.models.Transaction;
import com.velromex.wowrewards.ui.InfoDialog;
import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.account.card.LoyaltyCardListActivity;
import com.velromex.wowrewards.ui.main.base.BaseFragment;
import com.velromex.wowrewards.ui.main.home.business.reward.BehaviorsRewardsActivity;
import com.velromex.wowrewards.ui.main.home.checkout.CheckoutActivity;
import com.velromex.wowrewards.ui.main.reward.vips.VipsRewardsInfoFragment;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.DateUtils;
import com.velromex.wowrewards.utils.DialogUtils;
import com.velromex.wowrewards.utils.HeaderUtils;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.RoundedImageView;
import com.velromex.wowrewards.widget.SingleFragmentActivity;
import com.velromex.wowrewards.widget.WowHeader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Acts as the click listener for its own buttons, the coupon adapter and the campaign adapter, so
 * taps from the header, lists and balance row all end up in methods of this class.
 */
public class RewardFragment extends BaseFragment implements ItemOnClickListener, View.OnClickListener,
        CouponAdapter.OnCouponItemListener, CampaignAdapter.CampaignOnClickListener {
    /**
     * Request code for BehaviorsRewardsActivity, used by both launchDeepLink and onClickCampaign;
     * onActivityResult only reacts to this code.
     */
    public static final int INTENT_CAMPAIGN_DETAILS = 56;
    WowHeader actionBar;
    /**
     * Poll interval in milliseconds between profile refreshes scheduled by initReload.
     */
    private final int delay = 30000;
    /**
     * Static, so its contents outlive any single fragment instance; the coupon adapter is built on
     * this same list, loadPromoCoupons clears and refills it, and displayCoupons pushes it to the
     * adapter.
     */
    public static List<Coupon> coupons = new ArrayList<>();
    /**
     * Snapshot taken when the fragment is constructed; updatedTransactions replaces it with the
     * manager's current list.
     */
    List<Transaction> m_transactionList = OrderManager.getInstance().transactionList();
    private Handler reloadHandler;
    private Runnable reloadRunnable;
    private ArrayList<String> arrsBenifits = new ArrayList<>();
    private ArrayList<String> arrsPercentage = new ArrayList<>();
    private final boolean isCustomArrsPercentage = false;
    /**
     * False until initUI has run; updateProfile reads it to choose between a full initUI rebuild
     * and the lighter reloadData. onStart resets it so the first profile result after each start
     * rebuilds everything.
     */
    private boolean isDataLoad = false;
    /**
     * Last balance shown, compared against the user's points so labels are only rewritten when the
     * value changed; it starts at 0.
     */
    private double currentPoints;
    private double points = 0;
    /**
     * Window brightness saved by updateBrightness before it overwrites it; null means there is
     * nothing to restore.
     */
    private Float currentScreenBrightness = null;
    private LinearLayout containerTDL;
    private LinearLayout btnRewards;
    private RoundedImageView benefitLogo;
    private LinearLayout containerStamps;
    private TextView txtBenefitBody;
    private TextView txtDatatLinked;
    private TextView txtBrand;
    private TextView txtSucursal;
    private TextView txtAccountLinked;
    private TextView lblWowPoints;
    private TextView lblLastUpdate;
    private TextView lblTitleLastUpdate;
    private ImageView imgPoints;
    private TextView lblWowPointsAvailable;
    private RelativeLayout wowPlusHeader;
    private CouponAdapter cuponsAdapter;
    private LinearLayout llBannerContainer;
    private RecyclerView rvRewardsBanner;
    ImageView imgQRCode;
    private TextView titleCoupons;
    private TextView titleRewards;
    /**
     * Set by onActivityResult so the onStart that follows a return from the campaign screen does
     * not reload the profile, polling and campaigns; onStart clears it again after one use.
     */
    private boolean skipOnStart = false;
    private RecyclerView campaignListView;
    private View containerCampaign;
    FragmentRewardBinding binding;
    private SwitchCompat swQrCardEnabled;
    /**
     * Guard raised while setQrSwitchChecked changes the switch, so the switch listener ignores
     * that change and neither shows a dialog nor calls the server.
     */
    private boolean isSettingQrSwitch = false;

    public RewardFragment() {
    }

    public static RewardFragment newInstance() {
        return new RewardFragment();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view must be looked up before generateQRCode, initUI and updatePoints run at the
        // end, because those methods write into the fields assigned here.
        setCurFragment(this);
        EventsImpl.getInstance().screenView(Events.ScreenView.REWARDS.screenName, this.getClass().getSimpleName());
        binding = FragmentRewardBinding.inflate(layoutInflater, container, false);
        View root = binding.getRoot();
        actionBar = root.findViewById(R.id.wow_header);
        actionBar.setOnClickLeftListener(this::onClickBtnBack);
        OrderManager.getInstance().fetchTransactions();
        imgQRCode = root.findViewById(R.id.img_qr_code);
        containerTDL = root.findViewById(R.id.container_tdlbenefits);
        benefitLogo = root.findViewById(R.id.img_logo);
        containerStamps = root.findViewById(R.id.container_stamps);
        txtBenefitBody = root.findViewById(R.id.txt_benefit_body);
        txtDatatLinked = root.findViewById(R.id.txtDatatLinked);
        txtBrand = root.findViewById(R.id.txtBrand);
        txtSucursal = root.findViewById(R.id.txtSucursal);
        txtAccountLinked = root.findViewById(R.id.txtAccountLinked);
        swQrCardEnabled = root.findViewById(R.id.swQrCardEnabled);
        wowPlusHeader = root.findViewById(R.id.wow_plus_header);
        titleCoupons = root.findViewById(R.id.title_coupons);
        titleRewards = root.findViewById(R.id.title_rewards);
        lblWowPoints = root.findViewById(R.id.txt_balance);
        lblWowPoints.setTypeface(lblWowPoints.getTypeface(), Typeface.BOLD);
        lblTitleLastUpdate = root.findViewById(R.id.lbl_title_last_update);
        lblLastUpdate = root.findViewById(R.id.lbl_last_update);
        imgPoints = root.findViewById(R.id.img_wow_points);
        lblWowPointsAvailable = root.findViewById(R.id.txt_points);
        lblWowPointsAvailable.setTypeface(lblWowPointsAvailable.getTypeface(), Typeface.BOLD);

        rvRewardsBanner = root.findViewById(R.id.rvRewardsBanner);
        // The adapter receives the shared static coupons list, so later changes to that list are
        // what it displays.
        cuponsAdapter = new CouponAdapter(coupons, this);
        rvRewardsBanner.setAdapter(cuponsAdapter);

        llBannerContainer = root.findViewById(R.id.llBannerContainer);

        btnRewards = root.findViewById(R.id.layout_rewards);
        btnRewards.setOnClickListener(this);

        binding.btnShowtdl.setOnClickListener(this);
        containerCampaign = root.findViewById(R.id.container_campaign);
        campaignListView = root.findViewById(R.id.campaign_list_view);


        // The QR image is drawn first, and initUI then dims it through changeViews when the QR
        // card is switched off.
        generateQRCode();
        initUI();
        // Called directly because initUI only updates the balance when it differs from
        // currentPoints, which is still 0 here; a user with 0 points would otherwise never get the
        // grey styling.
        updatePoints(AppInfo.getInstance().wowUser().points());
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only on a fresh creation, not after state restore. If the QR card is not marked off
        // locally, the server is asked to enable it; on failure the switch is shown checked and
        // the QR is dimmed (checked means off), without changing the saved flag.
        if (savedInstanceState == null) {
            if (!AppInfo.getInstance().isRewardQrOff()) {
                RewardManager.getInstance().enableRewardQR(new UserHelper.OnRewardsCardStatusChange() {
                    @Override
                    public void onSuccess(String message) {

                    }

                    @Override
                    public void onFailed(String message) {
                        changeViews(true);
                        setQrSwitchChecked(true);
                    }
                });
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PermissionsManager.REQUEST_LOCATION_PERMISSIONS_CODE) {
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is cast to MainActivity, so any other Activity host throws ClassCastException
        // here.
        if (context instanceof Activity) {
            activity = (MainActivity) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Unless the return from the campaign screen asked to skip it, the profile is refreshed
        // with isDataLoad reset so the result rebuilds the whole UI, polling restarts and
        // campaigns are loaded.
        if (!skipOnStart) {
            isDataLoad = false;
            updateProfile();
            initReload();
            loadCampaigns();
        }
        // Cleared every time, so at most one onStart is skipped per campaign result.
        skipOnStart = false;
    }

    /**
     * Acts on a pending rewards deep link with a positive brand id: it finds the first loaded
     * campaign of that brand, stores it with its business in Session and opens the campaign
     * screen. If no campaign matches yet, the link stays pending; setupCampaigns calls this again
     * once campaigns are loaded.
     */
    public void launchDeepLink() {
        if (Session.getInstance().deepRewards()
                && Session.getInstance().deepBrandId() > 0 &&
                Session.getInstance().deepBrandId() > 0) {
            Campaign campaign = RewardManager.getInstance().campaignList().stream().filter(it -> it.brandId() == Session.getInstance().deepBrandId()).findFirst().orElse(null);
            if (campaign != null) {
                Session.getInstance().setCampaign(campaign);
                int brandId = Session.getInstance().deepBrandId();
                Business business = BusinessManager.getInstance().businessByBrandId(brandId);
                Session.getInstance().setBusiness(business);
                RewardManager.getInstance().setCurrentFlow(Consts.RewardFlow.REWARD_FRAGMENT);
                Intent intent = new Intent(requireActivity(), BehaviorsRewardsActivity.class);
                // NEW_TASK together with REORDER_TO_FRONT brings an existing
                // BehaviorsRewardsActivity forward instead of stacking a second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivityForResult(intent, INTENT_CAMPAIGN_DETAILS);
                // Both onResume and setupCampaigns call this method, so the link fields are
                // cleared after launching or the same campaign would open again on every resume.
                resetDeepLinks();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty cost-centre value from AppInfo triggers the check-in lookup; otherwise all
        // four check-in labels are hidden.
        if (!AppInfo.getInstance().getCeco().isEmpty()) {
            callIsUserChecked();
        } else {
            txtDatatLinked.setVisibility(View.GONE);
            txtBrand.setVisibility(View.GONE);
            txtSucursal.setVisibility(View.GONE);
            txtAccountLinked.setVisibility(View.GONE);
        }
        // Sets window brightness to the maximum of 1f while the screen is visible;
        // updateBrightness keeps the previous value for onPause.
        updateBrightness(1f);
        // A failing cart refresh is only printed, so deep-link handling below still runs.
        try {
            CartsManager.getInstance().refreshCart();
        } catch (Exception e) {
            e.printStackTrace();
        }
        launchDeepLink();
    }

    /**
     * Clears every deep-link field in Session, including those for business, product, orders and
     * profile, not only the rewards ones.
     */
    private void resetDeepLinks() {
        Session.getInstance().setDeepBusinessId(0);
        Session.getInstance().setDeepProductId(0);
        Session.getInstance().setDeepBrandId(0);
        Session.getInstance().setDeepProductIntegrationId("");
        Session.getInstance().setDeepCategoryName("");
        Session.getInstance().setDeepOrders(false);
        Session.getInstance().setDeepOrderTypeId("");
        Session.getInstance().setDeepProfile(false);
        Session.getInstance().setDeepRewards(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // updateBrightness overwrites currentScreenBrightness with the current value (1f) while
        // restoring, so the field is set to null afterwards. For example, a saved -1f (the Android
        // "no override" value) is written back and a second onPause restores nothing.
        if (currentScreenBrightness != null) {
            updateBrightness(currentScreenBrightness);
            currentScreenBrightness = null;
        }
    }

    /**
     * Returns the old brightness through currentScreenBrightness rather than a return value, and
     * applies the new one by writing the window attributes back.
     */
    private void updateBrightness(@NonNull Float screenBrightness) {
        WindowManager.LayoutParams layout = requireActivity().getWindow().getAttributes();
        currentScreenBrightness = layout.screenBrightness;
        layout.screenBrightness = screenBrightness;
        requireActivity().getWindow().setAttributes(layout);
    }

    @Override
    public void updatedUserInfo() {
        initUI();
    }

    @Override
    public void updatedTransactions() {
        m_transactionList = OrderManager.getInstance().transactionList();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes the pending poll so no profile refresh runs while the fragment is stopped;
        // initReload builds a new handler on the next onStart.
        if (reloadHandler != null && reloadRunnable != null) {
            reloadHandler.removeCallbacks(reloadRunnable);
        }
    }

    /**
     * Rebuilds the screen from AppInfo and Session: the last update time, the balance and
     * available points, the QR switch state, the header, check-in details and the balance row. The
     * loyalty container is hidden until the LiveData observer at the end decides which loyalty
     * view to show.
     */
    private void initUI() {
        lblLastUpdate.setText(Session.getInstance().lastOpenTime());
        if (currentPoints != AppInfo.getInstance().wowUser().points()) {
            currentPoints = AppInfo.getInstance().wowUser().points();
            updatePoints(AppInfo.getInstance().wowUser().points());
        }

        // Unlike the balance above, available points are always written here; reloadData is the
        // path that skips them when unchanged.
        points = AppInfo.getInstance().wowUser().getPointsAvailable();
        updatePointsWow(AppInfo.getInstance().wowUser().getPointsAvailable());

        containerTDL.setVisibility(View.GONE);

        lblLastUpdate.setText(Session.getInstance().lastOpenTime());

        isDataLoad = true;

        // The listener is removed before the saved state is applied, so setting the switch here
        // does not open a dialog or call the server.
        swQrCardEnabled.setOnCheckedChangeListener(null);
        boolean isQRCardOff = AppInfo.getInstance().isRewardQrOff();
        // A checked switch means the QR card is off, matching the saved isRewardQrOff flag.
        swQrCardEnabled.setChecked(isQRCardOff);
        changeViews(isQRCardOff);
        // On a user toggle it updates the look, shows the on/off dialog (enabled is the inverse of
        // checked), saves the new off flag, then asks the server; callTurnOnQRCard reverts all of
        // it if the call fails.
        swQrCardEnabled.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isSettingQrSwitch) return;
            changeViews(isChecked);
            showCardEnabledDialog(!isChecked);
            AppInfo.getInstance().saveRewardQrOff(isChecked);
            callTurnOnQRCard(!isChecked);
        });
        wowPlusHeader.setBackground(HeaderUtils.INSTANCE.getBackgroundHeader(requireContext()));

        CheckIn checkIn = Session.getInstance().getCheckIn();
        if (checkIn != null) {
            setupCheckInInfo(checkIn);
            if (Session.getInstance().isCheckInVipsActive()) {
                enableVipsPlus();
            }
        }

        setupBalanceContainer();

        // Tied to the view lifecycle so updates stop when the view is destroyed. When true,
        // campaigns and the new loyalty entry are shown; when false, TDL users get the old stamp
        // strip and others get no loyalty container.
        RewardManager.getInstance().validLocationToLoyaltyVipsState().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                setupCampaigns();
                generateNewLoyaltyVips();
            } else if (Utils.isTDL()) {
                generateOldVips();
            } else {
                containerTDL.setVisibility(View.GONE);
            }
        });
    }

    private void changeViews(boolean isQRCardOff) {
        // When on (not off) the label reads "on" in white and the QR is fully opaque (alpha 255);
        // when off the label reads "off" in the checked colour and the QR is drawn at alpha 50 of
        // 255.
        swQrCardEnabled.setText(getString(!isQRCardOff ? R.string.lbl_rwds_qr_switch_on : R.string.lbl_rwds_qr_switch_off));
        swQrCardEnabled.setTextColor(getResources().getColor(!isQRCardOff ? R.color.white : R.color.checked));
        imgQRCode.setImageAlpha(!isQRCardOff ? 255 : 50);
    }

    /**
     * Raises isSettingQrSwitch around setChecked so the switch listener returns early instead of
     * treating the change as a user toggle.
     */
    private void setQrSwitchChecked(boolean checked) {
        isSettingQrSwitch = true;
        swQrCardEnabled.setChecked(checked);
        isSettingQrSwitch = false;
    }

    /**
     * Lighter refresh used by the polling loop once initUI has run: each label is rewritten only
     * when its value changed, e.g. available points going from 1200 to 1250 updates that label,
     * while an equal balance is left as is.
     */
    private void reloadData() {
        if (currentPoints != AppInfo.getInstance().wowUser().points()) {
            currentPoints = AppInfo.getInstance().wowUser().points();
            updatePoints(AppInfo.getInstance().wowUser().points());
        }

        if (points != AppInfo.getInstance().wowUser().getPointsAvailable()) {
            points = AppInfo.getInstance().wowUser().getPointsAvailable();
            updatePointsWow(AppInfo.getInstance().wowUser().getPointsAvailable());
        }

        lblLastUpdate.setText(Session.getInstance().lastOpenTime());
    }

    private void updateProfile() {
        // On success the last update time is stamped before either branch so both show the new
        // time; on failure nothing changes and the screen keeps its previous values.
        UserManager.getInstance().checkUserProfile(new BaseListener() {
            @Override
            public void onSuccess() {
                Session.getInstance().setLastOpenTime(DateUtils.curDateTime());
                if (isDataLoad) {
                    reloadData();
                } else {
                    initUI();
                }
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
    }

    private void generateQRCode() {
        // With no account id no QR image is set at all.
        if (AppInfo.getInstance().wowUser().userAccountId().equals("")) return;
        // The QR is square at two fifths of the screen width, e.g. 1080 px wide gives 432 x 432.
        int width = Utils.getScreenWidth() * 2 / 5, height = Utils.getScreenWidth() * 2 / 5, size = width / 6;

        QRCodeWriter qrCodeWriter = new QRCodeWriter();

        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // A one-module quiet zone and the highest (H) error-correction level.
            hints.put(EncodeHintType.MARGIN, 1);
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // The encoded content is the user's externalId, even though the early return above
            // checks userAccountId.
            BitMatrix bitMatrix = qrCodeWriter.encode(AppInfo.getInstance().wowUser().externalId(), BarcodeFormat.QR_CODE, width, height, hints);

            int matrixWidth = bitMatrix.getWidth();
            int matrixHeight = bitMatrix.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.RGB_565);
            // Each matrix cell becomes one pixel, opaque black when set and opaque white
            // otherwise.
            for (int x = 0; x < matrixWidth; x++) {
                for (int y = 0; y < matrixHeight; y++) {
                    bitmap.setPixel(x, y, bitMatrix.get(x, y) ? 0xff000000 : 0xFFFFFFFF);
                }
            }

            // The QR bitmap is copied onto a second bitmap of the same size and config through a
            // canvas, and that copy is what the ImageView shows.
            Bitmap overlay = Bitmap.createBitmap(matrixWidth, matrixHeight, bitmap.getConfig());
            Canvas canvas = new Canvas(overlay);

            canvas.drawBitmap(bitmap, new Matrix(), null);

            imgQRCode.setImageBitmap(overlay);

        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private void updatePoints(Double points) {
        lblWowPoints.setText(Utils.formatWowPoints(points));

        // A zero or negative balance greys the label and icon; nothing in this method restores the
        // normal colours for a positive balance.
        if (points <= 0) {
            lblWowPoints.setTextColor(getResources().getColor(R.color.dark_grey));
            imgPoints.setImageResource(R.drawable.ic_reward_gray);
        }
    }

    private void updatePointsWow(double points) {
        // Groups thousands with no decimals using the default locale's symbols, e.g. 1234567.6
        // becomes "1,234,568" in an English locale; the result is inserted into the balance string
        // resource.
        DecimalFormat myFormatter = new DecimalFormat("#,###,###");
        String output = myFormatter.format(points);
        lblWowPointsAvailable.setText(getString(R.string.lbl_balance_account_points, output));
    }

    /**
     * Shows the new loyalty entry: the container is emptied, "how it works" opens
     * VipsRewardsInfoFragment inside SingleFragmentActivity through the fragment_tag extra, and
     * the add-card button opens the loyalty card list.
     */
    private void generateNewLoyaltyVips() {
        containerTDL.setVisibility(View.VISIBLE);
        containerTDL.removeAllViews();
        binding.buttonHowItWorksTdlVips.setOnClickListener(view -> {
            Intent intent = new Intent(requireActivity(), SingleFragmentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("fragment_tag", VipsRewardsInfoFragment.class.getCanonicalName());
            intent.putExtras(bundle);
            startActivity(intent);
        });

        binding.addCard.setOnClickListener(view -> {
            startActivity(new Intent(requireActivity(), LoyaltyCardListActivity.class));
        });
        binding.buttonHowItWorksTdlVips.setVisibility(View.VISIBLE);

        binding.addCard.setVisibility(View.VISIBLE);
    }

    private void generateOldVips() {
        // clearTDL removes previously inflated stamps so repeated calls do not add cells twice.
        clearTDL();
        containerTDL.setVisibility(View.VISIBLE);
        // Copies of the constant lists are used because clearTDL calls clear() on these fields,
        // which would otherwise empty the shared constants.
        arrsPercentage = new ArrayList<>(ArrsConsts.percentArrsConsts);
        arrsBenifits = new ArrayList<>(ArrsConsts.visitArrsConsts);

        int visitsAmount = 0;
        // visits_amount is read from the user's TDL JSON; a parse failure leaves 0, and negative
        // values are clamped to 0.
        try {
            visitsAmount = AppInfo.getInstance().wowUser().tdl().getInt("visits_amount");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (visitsAmount < 0) visitsAmount = 0;

        Glide
                .with(this)
                .load(Business.businessLogoByBrandName("vips"))
                .into(benefitLogo);

        // Zero width with weight 1 makes every stamp cell take an equal share of the row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        // One cell per benefit entry; arrsPercentage must be at least as long as arrsBenifits,
        // since get(index) is read for each index.
        for (int index = 0; index < arrsBenifits.size(); index++) {
            RelativeLayout stepLayout = (RelativeLayout) View.inflate(activity, R.layout.item_benifits, null);
            TextView txtPercent = stepLayout.findViewById(R.id.txtpercent);
            TextView txtBenefits = stepLayout.findViewById(R.id.txt);
            txtPercent.setText(arrsPercentage.get(index));
            txtBenefits.setText(getResources().getString(R.string.lbl_benefit_visit) + " " + arrsBenifits.get(index));

            // The active cell is the first one when there are no visits, otherwise the cell at
            // visitsAmount - 1, e.g. 3 visits highlights the third cell. A count above the list
            // size highlights nothing.
            if (index == 0 && visitsAmount == 0) {
                txtPercent.setEnabled(false);
                txtPercent.setBackgroundResource(R.drawable.holder_benefits_round_active);
                txtBenefits.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark));
            } else {
                if (index + 1 == visitsAmount) {
                    txtPercent.setEnabled(false);
                    txtPercent.setBackgroundResource(R.drawable.holder_benefits_round_active);
                    txtBenefits.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark));
                } else {
                    txtPercent.setBackgroundResource(R.drawable.holder_benefits_round);
                    txtBenefits.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_grey));
                }
            }

            containerStamps.addView(stepLayout, layoutParams);
        }
    }

    @Override
    public void onClick(View view) {
        // The ENTER/EXIT pair wraps the handler in try/finally so EXIT runs even if the handler
        // throws.
        Callback.onClick_ENTER(view);
        try {
            // The double-click guard runs before the view id is checked, so it applies to both
            // buttons.
            Utils.preventDoubleClick(view);
            if (view.getId() == R.id.btn_showtdl) {
                showalertTDL();
            } else if (view.getId() == R.id.layout_rewards) {
                openRewardView();
            }
        } finally {
            Callback.onClick_EXIT();
        }
    }

    @Override
    public void onClickItem(View view, int position) {

    }

    private void openRewardView() {
        // The balance row switches the home container to the order page and selects the order tab.
        onChangeFragment(R.id.fragment_home, Consts.Page.ORDER);
        changeTab(Tab.ORDER);
    }

    private void onClickBtnBack() {
        // The header's back action returns to the home page and home tab.
        onChangeFragment(R.id.fragment_home, Consts.Page.HOME);
        changeTab(Tab.HOME);
    }

    /**
     * Removes inflated stamp cells and empties both working lists so generateOldVips can refill
     * them.
     */
    private void clearTDL() {
        containerStamps.removeAllViews();
        arrsPercentage.clear();
        arrsBenifits.clear();
    }

    /**
     * Info dialog explaining the TDL benefits, with a single OK/close button.
     */
    private void showalertTDL() {
        new InfoDialog
                .Builder(activity)
                .setMessage(LangUtils.getInstance().getString(R.string.lbl_benefits_show_body))
                .setOkButtonText(LangUtils.getInstance().getString(R.string.lbl_okclose))
                .show();
    }

    /**
     * Same dialog as showalertTDL but with the loyalty program text.
     */
    private void showAlertLoyaltyVips() {
        new InfoDialog
                .Builder(activity)
                .setMessage(LangUtils.getInstance().getString(R.string.lbl_benefits_show_body_loyalty_vips))
                .setOkButtonText(LangUtils.getInstance().getString(R.string.lbl_okclose))
                .show();
    }

    /**
     * Creates a new handler on every onStart. The runnable re-posts itself every delay, which is
     * 30,000 ms or 30 s, and keeps doing so until onStop removes it.
     */
    private void initReload() {
        reloadHandler = new Handler();
        reloadRunnable = () -> {
            updateProfile();

            // The runnable re-posts itself after each profile refresh, so runs stay one delay
            // apart.
            reloadHandler.postDelayed(reloadRunnable, delay);
        };

        // The first run waits a full delay because onStart has already called updateProfile.
        reloadHandler.postDelayed(reloadRunnable, delay);
    }

    //Consultamos si existe un CECO para usuarios registrados
    private void callIsUserChecked() {
        // On success the check-in labels are filled; on failure the header title falls back to the
        // app name and the message is shown in a simple dialog.
        UserHelper.getInstance().isUserCheckedIn(new UserHelper.OnIsUserCheckedInListener() {
            @Override
            public void onSuccess(CheckIn checkIn) {
                setupCheckInInfo(checkIn);
            }

            @Override
            public void onFailed(String message) {
                actionBar.setTitle(R.string.app_name);
                DialogUtils.INSTANCE.showSimpleMessage(requireActivity(), message, null);
            }
        });
    }

    /**
     * Makes the four check-in labels visible, clears the header title and fills the brand and
     * branch text; txtAccountLinked is made visible without text being set here. With an active
     * VIPS check-in the title becomes the wow plus label and all four labels are hidden again.
     */
    private void setupCheckInInfo(CheckIn checkIn) {
        slideUp(txtDatatLinked);
        slideUp(txtBrand);
        slideUp(txtSucursal);
        slideUp(txtAccountLinked);
        actionBar.setTitle("");
        txtDatatLinked.setText(getString(R.string.lbl_checkin_brand_name));
        txtBrand.setText(checkIn.brandName());
        txtSucursal.setText(checkIn.sucursal());

        if (Session.getInstance().isCheckInVipsActive()) {
            this.actionBar.setTitle(getString(R.string.wow_plus));
            txtDatatLinked.setVisibility(View.GONE);
            txtBrand.setVisibility(View.GONE);
            txtSucursal.setVisibility(View.GONE);
            txtAccountLinked.setVisibility(View.GONE);
        }
    }

    /**
     * Only makes the view visible; no animation is run.
     */
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Asks for the user's first-use coupons by email. The shared list is cleared before the
     * request, so a failure leaves it empty and displayCoupons hides the banner. With an active
     * VIPS check-in only coupons of the VIPS brand are kept.
     */
    private void loadPromoCoupons() {
        RequestParams params = new RequestParams();
        params.put("user", AppInfo.getInstance().email());
        params.put("first_use", "1");
        coupons.clear();
        CouponHelper.getInstance().fetchCoupons(params, new CouponHelper.CouponListListener() {
            @Override
            public void onSuccess(List<Coupon> list) {
                if (Session.getInstance().isCheckInVipsActive()) {
                    for (Coupon coupon : list) {
                        if (coupon.brandId() == Config.VIPS_BRAND_ID) {
                            coupons.add(coupon);
                        }
                    }
                } else {
                    coupons.addAll(list);
                }
                displayCoupons();
            }

            @Override
            public void onFailed(int code, String message) {
                displayCoupons();
            }
        });
    }

    /**
     * Three cases: campaigns already loaded are shown at once; if none are loaded and no request
     * is running, a progress dialog is shown while they are fetched; if a request is already
     * running nothing is started here, which avoids a second request.
     */
    private void loadCampaigns() {
        if (!RewardManager.getInstance().isCampaignsLoaded()) {
            if (!RewardManager.getInstance().isCampaignsLoading()) {
                Utils.showProgress(activity);
                RewardManager.getInstance().getMyCampaigns(() -> {
                    Utils.dismissProgress();
                    setupCampaigns();
                });
            }
        } else {
            setupCampaigns();
        }
    }

    /**
     * Builds the campaign list. An empty list hides the section unless the loyalty-location state
     * is true, in which case a single placeholder campaign with the VIPS brand id is shown.
     * Otherwise, campaigns with a positive, non-VIPS brand id are kept and the VIPS placeholder is
     * added when the state is true, e.g. brands [0, 5, VIPS, 7] with state true give [5, 7, VIPS].
     */
    private void setupCampaigns() {
        List<Campaign> campaigns = RewardManager.getInstance().campaignList();
        if (campaigns.isEmpty()) {
            containerCampaign.setVisibility(View.GONE);
            // The LiveData may have no value yet; Boolean.TRUE.equals treats that null as false.
            Boolean isAvailable = RewardManager.getInstance().validLocationToLoyaltyVipsState().getValue();
            if (Boolean.TRUE.equals(isAvailable)) {
                List<Campaign> mutable = new ArrayList<>();
                Campaign campaign = new Campaign();
                campaign.setBrandId(Config.VIPS_BRAND_ID);
                mutable.add(campaign);
                CampaignAdapter campaignAdapter = new CampaignAdapter(mutable, this);
                campaignListView.setAdapter(campaignAdapter);
                containerCampaign.setVisibility(View.VISIBLE);
            }
        } else {
            containerCampaign.setVisibility(View.VISIBLE);
            List<Campaign> mutable = new ArrayList<>();
            for (Campaign it : campaigns) {
                if (it.brandId() > 0 && it.brandId() != Config.VIPS_BRAND_ID)
                    mutable.add(it);
            }

            if (Boolean.TRUE.equals(RewardManager.getInstance().validLocationToLoyaltyVipsState().getValue())) {
                Campaign campaign = new Campaign();
                campaign.setBrandId(Config.VIPS_BRAND_ID);
                mutable.add(campaign);
            }

            CampaignAdapter campaignAdapter = new CampaignAdapter(mutable, this);
            campaignListView.setAdapter(campaignAdapter);
        }
        // Campaigns are now present, so a pending rewards deep link can be matched.
        launchDeepLink();
    }

    private void displayCoupons() {
        // The banner is shown only when there are coupons, MainActivity is told whether promos are
        // active, and the adapter is handed the same list.
        llBannerContainer.setVisibility(coupons.size() > 0 ? View.VISIBLE : View.GONE);
        activity.setPromosActive(coupons.size() > 0);
        cuponsAdapter.update(coupons);
    }

    @Override
    public void onItemClicked(Coupon coupon) {
        // A coupon tap opens that coupon's legal terms dialog.
        openCouponLegalTermsDialog(coupon);
    }

    /**
     * isEnabled selects the "on" or "off" title and message. When turning off, a link is added
     * whose tap unchecks the switch; the guard flag is not raised there, so the switch listener
     * runs and turns the QR card back on, saving and sending that change.
     */
    private void showCardEnabledDialog(boolean isEnabled) {
        String message = getString(isEnabled ? R.string.lbl_rwds_qr_on_msg : R.string.lbl_rwds_qr_off_mgs);
        String title = getString(isEnabled ? R.string.lbl_rwds_qr_on_title : R.string.lbl_rwds_qr_off_title);
        String clickableString = getString(R.string.lbl_rwds_qr_linked_msg);
        InfoDialog.Builder builder = new InfoDialog.Builder(getContext())
                .setCancelButtonEnabled(true)
                .setNormalMessage(message)
                .setTitle(title)
                .setOkButtonEnabled(false)
                .setCancelButtonEnabled(false)
                .setCloseButtonEnabled(true);
        if (!isEnabled) {
            builder.setLinkedMessage(clickableString);
            builder.setOnLinkedTextClickedListener(() -> {
                swQrCardEnabled.setChecked(false);
            });
        }
        builder.show();
    }

    /**
     * Nothing is done on success because the local flag was already saved. On failure the saved
     * off flag, the switch and the look are set back: e.g. a user who unchecks the switch to turn
     * it on saves off=false and calls this with true; a failure saves off=true and shows the
     * switch checked and the QR dimmed again.
     */
    private void callTurnOnQRCard(boolean isEnabled) {
        RewardManager.getInstance().enableRewardQR(isEnabled, new UserHelper.OnRewardsCardStatusChange() {
            @Override
            public void onSuccess(String message) {
            }

            @Override
            public void onFailed(String message) {
                AppInfo.getInstance().saveRewardQrOff(isEnabled);
                setQrSwitchChecked(isEnabled);
                changeViews(isEnabled);
            }
        });
    }

    @Override
    public void onClickCampaign(View view, Campaign campaign) {
        // The tapped row is highlighted with the VIPS style during an active VIPS check-in,
        // otherwise with the default style.
        if (Session.getInstance().isCheckInVipsActive()) {
            view.setBackgroundResource(R.drawable.border_behavior_item_activate_vips);
        } else {
            view.setBackgroundResource(R.drawable.border_behavior_item_activate);
        }
        // The force flag is cleared so that only a later cart check in onActivityResult can set it
        // for this campaign.
        RewardManager.getInstance().setForceContinueToBusiness(false);
        Session.getInstance().setCampaign(campaign);
        // The business may be null when no business has this brand id; onActivityResult handles a
        // missing business.
        Business business = BusinessManager.getInstance().businessByBrandId(campaign.brandId());
        Session.getInstance().setBusiness(business);
        // The launch is posted to the view's queue, so it runs after this click handler returns.
        view.post(() -> {
            RewardManager.getInstance().setCurrentFlow(Consts.RewardFlow.REWARD_FRAGMENT);
            Intent intent = new Intent(activity, BehaviorsRewardsActivity.class);
            startActivityForResult(intent, INTENT_CAMPAIGN_DETAILS);
        });
    }

    /**
     * Linear search returning the first business with the brand id, or null.
     */
    public Business filterByBrand(List<Business> array, int brand_id) {

        for (Business business : array) {
            if (business.brandId() == brand_id) {
                return business;
            }
        }

        return null;
    }

    /**
     * Returns the first cart for the business id; when none matches or the loop throws, a new
     * empty CartActive is returned, so callers always get an object whose uuid they can read.
     */
    public CartActive filterCart(List<CartActive> array, int business_id, int orderType) {
        try {
            for (CartActive cart : array) {
                if (cart.business_id() == business_id) {
                    return cart;
                }
            }
        } catch (Exception e) {
            return new CartActive();
        }

        return new CartActive();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from the campaign screen is handled. A result with data routes the user,
        // while a result without data hides the campaign section and reloads it.
        if (requestCode == INTENT_CAMPAIGN_DETAILS) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Stops the onStart that follows this result from reloading profile, polling
                    // and campaigns.
                    this.skipOnStart = true;
                    // Order type defaults to 1 when the extra is missing.
                    int orderType = data.getIntExtra("order-type", 1);
                    String couponCode = data.getStringExtra("coupon-code");
                    int brandId = RewardManager.getInstance().getBrandIdFromReward();
                    Business business = BusinessManager.getInstance().businessByBrandId(brandId);
                    // A missing business, an order type different from the session's, or a
                    // restaurant order leads back to the home tab, with the order type remembered
                    // for the reload there.
                    if (business == null || orderType != Session.getInstance().orderType() || orderType == OrderType.RESTAURANT) {
                        RewardManager.getInstance().setReloadToOrderType(orderType);
                        activity.changeTab(Tab.HOME);
                    } else {
                        CartActive cart = filterCart(CartsManager.getInstance().cartsList(), business.getId(), orderType);
                        String uuid = cart.uuid();
                        // With no existing cart for the business, or when continuing is forced,
                        // the reward product is set to auto-apply and the business screen opens.
                        if (uuid.isEmpty() || RewardManager.getInstance().isForceContinueToBusiness()) {
                            RewardManager.getInstance().setAutoApplyProductForReward(true);
                            activity.goBusinessActivity(business);
                        } else {
                            CartActive currentCart = CartsManager.getInstance().cart(uuid);
                            // A cart holding exactly one product that has badges also goes to the
                            // business screen, and continuing is forced for that return.
                            if (currentCart.productList().size() == 1 && currentCart.productList().get(0).badges()) {
                                RewardManager.getInstance().setForceContinueToBusiness(true);
                                RewardManager.getInstance().setAutoApplyProductForReward(true);
                                activity.goBusinessActivity(business);
                            } else {
                                // Any other existing cart is made current in Session and checkout
                                // opens with the coupon code to apply.
                                Session.getInstance().setCartUUID(uuid);
                                Session.getInstance().business().setId(business.getId());
                                Intent intent = new Intent(requireActivity(), CheckoutActivity.class);
                                intent.putExtra("APPLY_COUPON", true);
                                intent.putExtra("coupon-code", couponCode);
                                startActivity(intent);
                            }
                        }
                    }
                } else {
                    containerCampaign.setVisibility(View.GONE);
                    loadCampaigns();
                }
            }

        }
    }

    /**
     * VIPS plus styling: the header gets the VIPS drawable, header texts and check-in labels turn
     * white, and both section titles use the VIPS colour. Colours are read through the application
     * context.
     */
    private void enableVipsPlus() {
        wowPlusHeader.setBackgroundResource(R.drawable.vips_plus_header);
        actionBar.setTitleColor(ContextCompat.getColor(App.context(), R.color.white));
        lblLastUpdate.setTextColor(ContextCompat.getColor(App.context(), R.color.white));
        lblTitleLastUpdate.setTextColor(ContextCompat.getColor(App.context(), R.color.white));
        txtDatatLinked.setTextColor(ContextCompat.getColor(App.context(), R.color.white));
        txtBrand.setTextColor(ContextCompat.getColor(App.context(), R.color.white));
        txtSucursal.setTextColor(ContextCompat.getColor(App.context(), R.color.white));
        txtAccountLinked.setTextColor(ContextCompat.getColor(App.context(), R.color.white));
        titleCoupons.setTextColor(ContextCompat.getColor(App.context(), R.color.vips_plus_color));
        titleRewards.setTextColor(ContextCompat.getColor(App.context(), R.color.vips_plus_color));
    }

    private void setupBalanceContainer() {
        // When neither points nor amount is set to show, the whole balance row is hidden.
        // Otherwise each label hidden by its flag is set INVISIBLE rather than GONE, so it keeps
        // its space in the row.
        if (!Session.getInstance().getSavedShowPoints() && !Session.getInstance().getSavedShowAmount()) {
            btnRewards.setVisibility(View.GONE);
        } else {
            btnRewards.setVisibility(View.VISIBLE);
            if (Session.getInstance().getSavedShowAmount()) {
                lblWowPoints.setVisibility(View.VISIBLE);
            } else {
                lblWowPoints.setVisibility(View.INVISIBLE);
            }
            if (Session.getInstance().getSavedShowPoints()) {
                lblWowPointsAvailable.setVisibility(View.VISIBLE);
            } else {
                lblWowPointsAvailable.setVisibility(View.INVISIBLE);
            }
        }
    }
}
