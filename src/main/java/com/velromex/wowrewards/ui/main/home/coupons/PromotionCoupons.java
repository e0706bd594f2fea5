/*
 * Shows one coupon taken from the Session: its name, validity range, a banner image, and a QR code
 * built from the coupon code with ZXing. onCreate loads the session, the address info and the app
 * language, inflates the layout, binds the views, wires the more, alert and close buttons, and
 * then calls init to fill them. The more button shows an in-page alert with the coupon's legal
 * text, the alert's button hides it again, and close finishes the activity.
 */
package com.velromex.wowrewards.ui.main.home.coupons;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dynatrace.android.callback.Callback;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.manager.AddressManager;
import com.velromex.wowrewards.models.Coupon;
import com.velromex.wowrewards.ui.main.BaseActivity;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.HeaderUtilsKt;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class PromotionCoupons extends BaseActivity implements View.OnClickListener{

    private ImageView banner, qrCode, btnClose;
    private TextView txtCouponName, txtCouponValidity, txtAlert, btnAlert, btnMore;
    private RelativeLayout alert;
    private Coupon coupon;
    /**
     * Filled from the coupon's legal text in init and shown by showAlert.
     */
    private String lblSeemore = "";


    @Override    protected void onCreate(Bundle savedInstanceState)    {        super.onCreate(savedInstanceState);
        // The session is loaded here, before init reads the coupon from it.
        HeaderUtilsKt.setLayoutNoLimits(this);        Session.getInstance().load();
        AddressManager.getInstance().loadAddressInfo();        AppInfo.getInstance().changeLanguage(this);
        setContentView(R.layout.activity_promocoupons);        LangUtils.getInstance().setActivity(this);
        banner = findViewById(R.id.banner);        qrCode = findViewById(R.id.img_qr_code);        txtCouponName =
                findViewById(R.id.txt_coupon_name);        txtCouponValidity = findViewById(R.id.txt_coupon_validity);
        alert = findViewById(R.id.alert);        txtAlert = findViewById(R.id.alert_txt);        btnAlert = findViewById(R.id.alert_btn);
        btnClose = findViewById(R.id.btn_close);        btnMore = findViewById(R.id.btn_more);        btnAlert.setOnClickListener(this);
        btnClose.setOnClickListener(this);        btnMore.setOnClickListener(this);        init();
    }

    /**
     * Dispatches by view id, and ids other than the three wired buttons do nothing.
     */
    @Override
    public void onClick(View view) {
        Callback.onClick_ENTER(view);
        try {
            if (view.getId()== R.id.btn_more)
                showAlert();
            else if (view.getId()== R.id.alert_btn)
                alert.setVisibility(View.GONE);
            else if (view.getId()== R.id.btn_close)
                finish();
        } finally {
            Callback.onClick_EXIT();
        }
    }

    private void init(){
        // The coupon must be present in the Session, because its fields are read right away.
        coupon = Session.getInstance().coupon();
        if(Utils.checkString(coupon.cuponImage())){
            banner.setImageResource(R.drawable.banner_coupon_sample);
        }else{
            banner.setImageResource(R.drawable.banner_coupon_sample);
        }
        txtCouponName.setText(coupon.cuponName());
        // The validity is shown as the start and end values joined by " - ", exactly as the model
        // returns them.
        txtCouponValidity.setText(coupon.dateStart()+" - "+coupon.dateEnd());
        lblSeemore = coupon.cuponLegal();

        // A QR image is only drawn for a non-empty code; otherwise the image view keeps whatever
        // the layout gives it.
        if(!coupon.cuponCode().equalsIgnoreCase(""))
            generateQRCode(coupon.cuponCode());
    }
    private void generateQRCode(String code){
        if(!code.isEmpty() && !code.equalsIgnoreCase("")) {
            // The code is a square of two fifths of the screen width, so a 1080 px screen gives
            // 1080 * 2 / 5 = 432 px, with integer division cutting off any remainder.
            int qrWidth = Utils.getScreenWidth() * 2 / 5;
            int qrHeight = Utils.getScreenWidth() * 2 / 5;
            int heightPB = qrWidth / 6;

            QRCodeWriter writer = new QRCodeWriter();
            try {
                Map<EncodeHintType, Object> hintMap = new HashMap<EncodeHintType, Object>();
                // A quiet zone of one module and error correction level H, the highest ZXing
                // offers.
                hintMap.put(EncodeHintType.MARGIN, 1);
                hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);


                BitMatrix bitMatrix = writer.encode(code, BarcodeFormat.QR_CODE, qrWidth, qrHeight, hintMap);
                // The size is read back from the matrix instead of reusing qrWidth and qrHeight,
                // so the loops cover exactly the bitmap that is created.
                int width = bitMatrix.getWidth();
                int height = bitMatrix.getHeight();
                // RGB_565 has no alpha, which is enough because every pixel is set to plain black
                // or white below.
                Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                for (int x = 0; x < width; x++) {
                    for (int y = 0; y < height; y++) {
                        bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                    }
                }
                Bitmap logo = bmp;

                // The QR bitmap is drawn unchanged onto a new bitmap of the same size and config,
                // and that copy is the one displayed.
                Bitmap overlay = Bitmap.createBitmap(logo.getWidth(), logo.getHeight(), logo.getConfig());
                Canvas canvas = new Canvas(overlay);
                int QRwidth = canvas.getWidth();
                int QRheight = canvas.getHeight();
                canvas.drawBitmap(logo, new Matrix(), null);

                qrCode.setImageBitmap(overlay);

            } catch (WriterException e) {
                // If encoding fails the error is only logged, and the QR view is left as it was.
                e.printStackTrace();
            }
        }
    }
    /**
     * The alert overlay is shown with the legal text, which stays until the alert's own button
     * hides it.
     */
    private void showAlert(){
        alert.setVisibility(View.VISIBLE);
        txtAlert.setText(lblSeemore);
    }
}
