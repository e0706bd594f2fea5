/*
 * Shows a claimed reward: the selected item's name or the applied offer, the benefit's expiration,
 * a QR code for the coupon and a terms link. It reads the "selected_item" and "coupon_applied"
 * extras, finds the product through the session business and takes the offer from RewardManager's
 * offerDetailsApplied. The offer supplies expiration and terms even when a product is found, so it
 * has to be in place before this screen opens. The apply button returns RESULT_OK and closes the
 * screen.
 */
package com.velromex.wowrewards.ui.main.home.business.reward;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.manager.RewardManager;
import com.velromex.wowrewards.models.Banner;
import com.velromex.wowrewards.models.OfferDetails;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.ui.main.MainBaseActivity;
import com.velromex.wowrewards.ui.main.home.TermsDialogFragment;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class BehaviorClaimedActivity extends MainBaseActivity {

    private ImageView offerImage;
    private TextView offerName;
    private TextView offerLife;
    private TextView offerTerms;
    private ImageView imgQRCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_behavior_claimed);

        offerImage = findViewById(R.id.offer_image);
        offerName = findViewById(R.id.offer_name);
        offerLife = findViewById(R.id.offer_life);
        offerTerms = findViewById(R.id.offer_terms);
        imgQRCode = findViewById(R.id.img_qr_code);
        View btnApply = findViewById(R.id.btn_apply);

        View btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(view -> onBackPressed());
        btnApply.setOnClickListener(view -> onContinue());

        // Runs after offerName is bound, because it sets that view's text color.
        validateIfVipsPlus();

        initData();
    }

    private void initData() {

        String productName = getIntent().getStringExtra("selected_item");
        String qrCode = getIntent().getStringExtra("coupon_applied");

        OfferDetails offer = RewardManager.getInstance().offerDetailsApplied();
        // The product is looked up by the name passed in "selected_item".
        Product product = Session.getInstance().business().productForBadges(productName);

        // With no matching product, the offer's own description and media are shown instead.
        if (product != null) {
            offerName.setText(product.getName());
            Glide.with(this)
                    .load(product.logo())
                    .into(offerImage);
        } else {
            offerName.setText(offer.description());
            Glide.with(this)
                    .load(offer.offerMedia())
                    .into(offerImage);
        }

        // The expiration always comes from the offer, whichever branch above ran.
        offerLife.setText(getString(R.string.benefit_life, offer.expirationDate()));

        // A null bitmap, from a missing account id or a failed encoding, hides the QR view.
        Bitmap bitmapQRCode = generateQRCode(qrCode);
        if (bitmapQRCode != null) {
            imgQRCode.setImageBitmap(bitmapQRCode);
        } else {
            imgQRCode.setVisibility(View.GONE);
        }

        // The terms dialog is built on each tap from the offer's terms.
        offerTerms.setOnClickListener(view -> {

            Banner banner = new Banner();
            banner.setTitle(getString(R.string.terms_and_conditions));
            banner.setTerms(offer.terms());

            TermsDialogFragment dialog = new TermsDialogFragment(banner);
            dialog.show(getSupportFragmentManager(), dialog.getTag());
        });

    }

    private Bitmap generateQRCode(String qrCode) {

        // A user with an empty account id gets no QR code.
        if (AppInfo.getInstance().wowUser().userAccountId().equals("")) {
            return null;
        }

        // The code is square and two fifths of the screen width, in integer math; a 1080 px wide
        // screen gives 1080*2/5 = 432 px.
        int w = Utils.getScreenWidth() * 2 / 5;
        int h = Utils.getScreenWidth() * 2 / 5;

        QRCodeWriter writer = new QRCodeWriter();
        try {

            Map<EncodeHintType, Object> hints = new HashMap<>();
            // Margin 1 keeps a thin quiet zone around the code, and level H is ZXing's highest
            // error correction.
            hints.put(EncodeHintType.MARGIN, 1);
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            BitMatrix matrix = writer.encode(qrCode, BarcodeFormat.QR_CODE, w, h, hints);
            // The bitmap uses the matrix's own size rather than w and h, so every module the
            // writer produced is copied.
            int WIDTH = matrix.getWidth();
            int HEIGHT = matrix.getHeight();

            // RGB_565 has no alpha, which is enough because only black and white are written.
            Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.RGB_565);

            int black = 0xFF000000;
            int white = 0xFFFFFFFF;

            // Set modules become black and all other pixels white.
            for (int x = 0; x < WIDTH; x++) {
                for (int y = 0; y < HEIGHT; y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? black : white);
                }
            }

            // The first bitmap is drawn with an identity matrix onto a second one of the same size
            // and config, and that second bitmap is returned.
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas = new Canvas(output);
            Matrix matrixCanvas = new Matrix();
            canvas.drawBitmap(bitmap, matrixCanvas, null);

            return output;

        } catch (WriterException e) {
            // An encoding failure returns null, which initData handles by hiding the QR view.
            e.printStackTrace();
            return null;
        }
    }

    private void onContinue() {
        // RESULT_OK tells the calling screen the reward was accepted.
        setResult(RESULT_OK);
        finish();
    }

    private void validateIfVipsPlus() {

        // In VIPS check-in mode the name takes the VIPS color; otherwise it takes the primary dark
        // color.
        if (Session.getInstance().isCheckInVipsActive()) {
            offerName.setTextColor(ContextCompat.getColor(App.context(), R.color.vips_plus_color));
        } else {
            offerName.setTextColor(ContextCompat.getColor(App.context(), R.color.colorPrimaryDark));
        }
    }
}
