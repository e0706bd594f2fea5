/*
 * Shows the benefit held in Session as a detail screen and lets the user redeem it. onCreate binds
 * the views and wires the buttons so that they read Session's current benefit at click time, then
 * calls init. init loads the images and expiry text, draws a QR code of the coupon folio, and
 * decides whether the apply button starts disabled. apply sends the folio through UserHelper; on
 * success it records the benefit in Session, returns RESULT_OK and disables the button.
 */
package com.velromex.wowrewards.ui.main.home.benefit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.helper.UserHelper;
import com.velromex.wowrewards.models.Banner;
import com.velromex.wowrewards.models.Benefit;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.ui.main.MainBaseActivity;
import com.velromex.wowrewards.ui.main.home.TermsDialogFragment;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.DateUtils;
import com.velromex.wowrewards.utils.DialogUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.ClickButton;
import com.velromex.wowrewards.widget.ClickImageButton;
import com.velromex.wowrewards.widget.FadingImageView;
import com.velromex.wowrewards.widget.WowButton;

import java.util.HashMap;
import java.util.Map;

public class BenefitActivity extends MainBaseActivity {

    private ClickImageButton btnBack;
    private FadingImageView imageBenefit;
    private ImageView imgQRCode;
    private WowButton btnApply;
    private ClickButton btnTerms;
    private TextView txtCouponName;
    private TextView txtBenefitValue;
    private ImageView businessLogo;
    private TextView txtValidTo;
    private View containerOr;
    /**
     * Counts apply calls, taps and retries alike. It is never reset, so it limits how many
     * mismatch retries onFailed offers during the life of this activity.
     */
    int counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benefit);

        btnBack = findViewById(R.id.btn_back);
        btnApply = findViewById(R.id.btn_apply);
        btnTerms = findViewById(R.id.btn_terms);
        imageBenefit = findViewById(R.id.img_logo);
        businessLogo = findViewById(R.id.img_business_logo);
        txtValidTo = findViewById(R.id.lbl_valid_to);
        imgQRCode = findViewById(R.id.img_qr_code);
        containerOr = findViewById(R.id.container_or);
        txtCouponName = findViewById(R.id.lbl_coupon_name);
        txtBenefitValue = findViewById(R.id.lbl_benefit_value);

        btnBack.setOnClickListener(v -> onBackPressed());
        btnApply.setOnClickListener(v -> apply(Session.getInstance().benefit()));
        btnTerms.setOnClickListener(v -> showTerms(Session.getInstance().benefit()));

        init();

    }

    private void init() {
        Business business = Session.getInstance().business();
        Benefit benefit = Session.getInstance().benefit();

        Glide.with(this).load(benefit.image()).into(imageBenefit);

        Glide.with(this).load(business.logo()).centerInside().into(businessLogo);
        // Any exception from formatting falls back to the raw endDate in the same string resource.
        try {
            String date = DateUtils.formatDateToBenefitDate(benefit.endDate());
            txtValidTo.setText(getString(R.string.valid_to, date));
        } catch (Exception ex) {
            txtValidTo.setText(getString(R.string.valid_to, benefit.endDate()));
        }

        // A null bitmap comes from an empty user account id or an encoding failure, and in both
        // cases the QR image and containerOr are hidden.
        Bitmap bmpQr = generateQRCode(benefit.folioCoupon());
        if (bmpQr != null) {
            imgQRCode.setImageBitmap(bmpQr);
        } else {
            imgQRCode.setVisibility(View.GONE);
            containerOr.setVisibility(View.GONE);
        }

        txtCouponName.setText(benefit.couponName());
        txtBenefitValue.setText(getString(R.string.lbl_benefit_value, benefit.couponValue()));

        // The button starts disabled in three cases: the coupon is not enabled, the benefit is
        // flagged applied, or the benefit last applied in this session matches on both externalId
        // and folioCoupon. BenefitListAdapter uses the same match for its applied badge.
        if(!benefit.couponEnable()) {
            disableApplyButton();
        } else if(benefit.applied()) {
            disableApplyButton();
        } else {
            Benefit benefitApplied = Session.getInstance().getBenefitApplied();
            if (benefitApplied != null) {
                if(benefit.externalId().equals(benefitApplied.externalId()) && benefit.folioCoupon().equals(benefitApplied.folioCoupon())) {
                    disableApplyButton();
                }
            }
        }

    }

    /**
     * Wraps the legal text in a Banner because TermsDialogFragment takes a Banner.
     */
    public void showTerms(Benefit benefit) {
        Banner banner = new Banner();
        banner.setTitle(getString(R.string.terms_and_conditions));
        banner.setTerms(benefit.couponLegal());
        TermsDialogFragment fTerms = new TermsDialogFragment(banner);
        fTerms.show(getSupportFragmentManager(), fTerms.getTag());
    }

    public void apply(Benefit benefit) {
        counter++;
        Utils.showProgress(this);
        UserHelper.getInstance().applyBenefits(benefit.folioCoupon(), null, null, null, new UserHelper.ApplyBenefitsListener() {
            @Override
            public void onSuccess(String message) {
                Utils.dismissProgress();
                // Storing the benefit in Session makes init and BenefitListAdapter treat it as
                // applied from then on.
                Session.getInstance().appliedBenefit(benefit);
                setResult(Activity.RESULT_OK);
                disableApplyButton();
                DialogUtils.INSTANCE.showSimpleMessage(BenefitActivity.this, R.string.reward_success_aplied, null);
            }

            @Override
            public void onFailed(String error) {
                Utils.dismissProgress();
                // A coupon code mismatch offers a retry while attempts remain
                if(error.equals("couponCode no coincide") && counter<4) {
                    DialogUtils.INSTANCE.showSimpleMessage(BenefitActivity.this, error,   () -> apply(benefit));
                }else{
                    DialogUtils.INSTANCE.showSimpleMessage(BenefitActivity.this, error, null);
                }
            }
        });
    }

    private void disableApplyButton() {
        btnApply.setEnabled(false);
    }

    private Bitmap generateQRCode(String myCodeText) {

        if (AppInfo.getInstance().wowUser().userAccountId().equals("")) {
            return null;
        }

        // Both sides are two fifths of the screen width; for example, 1080 px gives a 432 by 432
        // request.
        int qrcodeSize =  (Utils.getScreenWidth()  * 2) / 5 ;
        int codeText = (Utils.getScreenWidth() * 2 ) / 5;

        QRCodeWriter writer = new QRCodeWriter();
        try {
            Map<EncodeHintType, Object> hintMap = new HashMap<EncodeHintType, Object>();
            // MARGIN 1 keeps a one-module quiet zone, and level H adds the most error-correction
            // redundancy.
            hintMap.put(EncodeHintType.MARGIN, 1);
            hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            BitMatrix bitMatrix = writer.encode(myCodeText, BarcodeFormat.QR_CODE, qrcodeSize, codeText, hintMap);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();

            // Each matrix cell becomes one pixel, black when set and white otherwise.
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            // The pixels are drawn with an identity Matrix onto a second bitmap of the same size
            // and config, and init receives that copy.
            Bitmap bmpFinal = Bitmap.createBitmap(width, height, bmp.getConfig());
            Canvas canvas = new Canvas(bmpFinal);
            canvas.drawBitmap(bmp, new Matrix(), null);

            return bmpFinal;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
