/*
 * Drives the QR check-in camera screen. After the camera permission is granted, CameraX binds a
 * back-camera preview and a frame analyzer. Each frame goes to an ML Kit scanner restricted to QR
 * codes. The first decoded value either returns a coupon code to the caller or starts a check-in
 * built from query-style values in the QR text, and the check-in ends by storing the matched
 * business in Session. Two flags stop repeat scans: the processingBarcode latch and the static
 * isScaning guard. Every exit path finishes the activity with a result: a coupon, OK after
 * check-in, or CANCELED on skip.
 */
package com.velromex.wowrewards.ui.main.home.scan;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.Image;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.common.InputImage;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.OrderType;
import com.velromex.wowrewards.events.EventsImpl;
import com.velromex.wowrewards.gps.PermissionsManager;
import com.velromex.wowrewards.helper.CartsHelper;
import com.velromex.wowrewards.helper.OrderHelper;
import com.velromex.wowrewards.helper.UserHelper;
import com.velromex.wowrewards.manager.AddressManager;
import com.velromex.wowrewards.manager.BusinessManager;
import com.velromex.wowrewards.manager.CartsManager;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.CartActive;
import com.velromex.wowrewards.models.CheckIn;
import com.velromex.wowrewards.models.CheckInContent;
import com.velromex.wowrewards.models.UserAggregatorId;
import com.velromex.wowrewards.ui.InfoDialog;
import com.velromex.wowrewards.ui.main.MainBaseActivity;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.DialogUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.ClickButton;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The activity registers itself as the frame analyzer in startCamera, so analyze runs on
 * cameraExecutor rather than the main thread.
 */
public class ScanActivity extends MainBaseActivity implements View.OnClickListener, ImageAnalysis.Analyzer {
    /**
     * Result extra key that carries the raw scanned text when it starts with "CUP"; sent with
     * RESULT_OK.
     */
    public static final String COUPON_SCANNED = "Coupon_code_scanned";
    /**
     * Result extra key set to true when the user skips scanning, so the caller can tell a skip
     * apart from other cancellations.
     */
    public static final String LOAD_RESTAURANT = "LOAD_RESTAURANT";
    /**
     * Matched in onRequestPermissionsResult so that only this activity's camera request re-runs
     * enableScan.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 10;
    private PreviewView previewView;
    private ClickButton btnSkip;

    private BarcodeScanner scanner;
    private Camera camera;
    private ExecutorService cameraExecutor;
    /**
     * Autofocus action rebuilt in onResume and replayed on each tap of the preview; it stays null
     * until the first onResume.
     */
    private FocusMeteringAction action;

    /**
     * Once set, this latch stays set for the activity instance, so only the first non-null QR
     * value decoded across all frames reaches onQrScanned.
     */
    private final AtomicBoolean processingBarcode = new AtomicBoolean(false);

    /**
     * Static, so it is shared by all instances. It is true while a scanned value is being handled
     * and cleared on each outcome of checkInUserByQR.
     */
    public static boolean isScaning = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pre_scan);

        previewView = findViewById(R.id.fragment_scan_barcode_preview_view);
        btnSkip = findViewById(R.id.btn_skip);
        btnSkip.setOnClickListener(this);
        enableScan();

        // Consuming ACTION_DOWN is needed for the view to receive the matching ACTION_UP, which
        // triggers the centre autofocus. Any failure, including a tap before the camera is bound,
        // is caught and routed to onScannerErrorOccurred.
        previewView.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    return true;
                case MotionEvent.ACTION_UP:
                    try {
                        CameraControl cameraControl = camera.getCameraControl();
                        if (cameraControl != null) {
                            cameraControl.startFocusAndMetering(action);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        onScannerErrorOccurred();
                    }
                    break;
                default:
                    return false;
            }
            return true;
        });
    }

    /**
     * Runs again after the permission is granted, reusing the scanner and executor built the first
     * time; onDestroy releases them. The scanner is restricted to QR codes, so other formats are
     * never reported.
     */
    private void enableScan() {
        if (scanner == null) {
            BarcodeScannerOptions options = new BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build();
            scanner = BarcodeScanning.getClient(options);
        }
        if (cameraExecutor == null) {
            cameraExecutor = Executors.newSingleThreadExecutor();
        }
        if (allPermissionsGranted()) {
            startCamera(); //start camera if permission has been granted by user
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSIONS);
        }
    }

    private void startCamera() {
        final ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        // The provider is obtained asynchronously, and binding runs on the main executor once the
        // future completes. Because the catch covers get() and every binding step, any failure
        // ends in onScannerErrorOccurred.
        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();

                Preview preview = new Preview.Builder().build();

                Preview.SurfaceProvider previewSurfaceProvider = previewView.getSurfaceProvider();
                if (cameraExecutor != null) {
                    preview.setSurfaceProvider(previewSurfaceProvider);
                    //image analyzer
                    ImageAnalysis imageAnalyzer = new ImageAnalysis.Builder()
                            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                            .build();

                    // The analyzer runs on the single-thread executor, so analyze calls never
                    // overlap. KEEP_ONLY_LATEST drops intermediate frames while one is still being
                    // processed. unbindAll runs before binding so that a second startCamera call
                    // does not stack use cases on an already bound camera.
                    imageAnalyzer.setAnalyzer(cameraExecutor, this);

                    //select back camera
                    CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;

                    //Just in case something is wrong
                    cameraProvider.unbindAll();
                    // Bind use cases to lifecycle camera
                    camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalyzer);
                } else {
                    onScannerErrorOccurred();
                }
            } catch (Exception e) {
                e.printStackTrace();
                onScannerErrorOccurred();
            }
        }, ContextCompat.getMainExecutor(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The metering factory is sized to the display, so the point at half width and half height
        // is the centre of the frame. For example, on a 1080x2340 display the point is (540,
        // 1170).
        MeteringPoint point = new SurfaceOrientedMeteringPointFactory(metrics.widthPixels, metrics.heightPixels).createPoint(metrics.widthPixels / 2f, metrics.heightPixels / 2f);
        // FLAG_AF limits the action to autofocus. disableAutoCancel keeps the focus locked until
        // the next tap replaces it instead of reverting after a timeout.
        action = new FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF).disableAutoCancel().build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the resources created lazily in enableScan: the analysis thread and the ML Kit
        // scanner client.
        if (cameraExecutor != null) {
            cameraExecutor.shutdown();
        }
        if (scanner != null) {
            scanner.close();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_skip) {
            skipScan();
        }
    }

    @Override
    public void onBackPressed() {
        skipScan();
    }

    private void skipScan() {
        // Skip and back share this path. The caller receives RESULT_CANCELED with LOAD_RESTAURANT
        // set, and the session is told not to reload home.
        Session.getInstance().setPreventReloadHome(true);
        Intent intent = new Intent();
        intent.putExtra(LOAD_RESTAURANT, true);
        setResult(Activity.RESULT_CANCELED, intent);
        this.finish();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When the grant covers this activity's request code, enableScan runs again, finds the
        // permission present and starts the camera. A denial shows a message whose dismissal
        // finishes the screen.
        if (PermissionsManager.isGranted(grantResults)) {
            switch (requestCode) {
                case REQUEST_CODE_PERMISSIONS:
                    enableScan();
                    break;
                default:
                    break;
            }
        } else {
            DialogUtils.INSTANCE.showSimpleMessage(this, R.string.permission_not_granted, this::finish);
        }
    }

    /**
     * Checks whether the camera permission has been granted
     */
    private boolean allPermissionsGranted() {
        return ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public void onQrScanned(final String qrData) {
        // Second guard after the processingBarcode latch; it rejects values that arrive while a
        // previous scan is still being handled.
        if (!isScaning) {
            checkInUserByQR(qrData);
        }
    }

    //region|CheckInQR
    private void checkInUserByQR(String QRString) {
        isScaning = true;
        // Unbinding all use cases halts preview and analysis frames before the value is handled,
        // so no further barcodes are decoded while dialogs or network calls are pending.
        stopCamera();

        if (QRString.startsWith("CUP")) {
            openAssociationConfirmation(QRString);
        } else if (QRString.contains("https://") && QRString.contains("&") && QRString.contains("p=")
                && QRString.contains("m=") && QRString.contains("s=") && QRString.contains("t=")) {

            Utils.showProgress(this);

            // The p, m, s and t values are read from the 3rd to 6th "&"-separated parts of the QR URL
            String[] tokens = QRString.split("&");

            final String p;
            final String m;
            final String s;
            final String t;
            try {
                // Each value is the text after the first key occurrence in its fixed "&" position.
                // For example, parts [a, b, p=1, m=2, s=3, t=4] give p="1", m="2", s="3" and
                // t="4". Fewer than six parts, or a part without its key, throws the caught
                // exception.
                p = tokens[2].split("p=")[1];
                m = tokens[3].split("m=")[1];
                s = tokens[4].split("s=")[1];
                t = tokens[5].split("t=")[1];
            } catch (ArrayIndexOutOfBoundsException e) {
                // The guard is cleared before the dialog, and dismissing the dialog finishes the
                // activity rather than resuming the scan.
                isScaning = false;
                Utils.dismissProgress();
                new InfoDialog.Builder(this)
                        .setMessage(getString(R.string.qr_code_incorrect))
                        .setOkButtonText(getString(R.string.lbl_ok))
                        .setOkButtonClicked(() -> finish()).show();
                return;
            }

            // The four QR values are sent together with the signed-in user's email, account ids,
            // user name and VIPS flag from AppInfo. Both callbacks clear isScaning and the
            // progress indicator.
            UserHelper.getInstance().userCheckinByQR(p, m, s, t, AppInfo.getInstance().user().email(),
                    AppInfo.getInstance().wowUser().userAccountId(), AppInfo.getInstance().wowUser().externalId(),
                    AppInfo.getInstance().user().userName(), AppInfo.getInstance().isWowUserDigitalVips(), new UserHelper.OnUserCheckinQRListener() {
                        @Override
                        public void onSuccess(CheckInContent checkInContent) {
                            isScaning = false;
                            Utils.dismissProgress();
                            // The s value from the QR is kept as the check-in ceco, parsed as an
                            // integer.
                            Session.getInstance().savedCheckInCeco(Integer.parseInt(s));
                            setEventUserCheckin(String.valueOf(checkInContent.brandId()), checkInContent.brandName(), String.valueOf(checkInContent.ceco()));
                            Session.getInstance().setPreventReloadHome(true);
                            // Success continues through getBusiness, then validateCheckIn, then
                            // showCheckInSuccess; the progress shown again in getBusiness is
                            // dismissed only at that last step.
                            getBusiness(checkInContent);
                        }

                        @Override
                        public void onFailed(String errorMessage) {
                            isScaning = false;
                            Utils.dismissProgress();
                            new InfoDialog.Builder(ScanActivity.this)
                                    .setMessage(errorMessage)
                                    .setOkButtonText(getString(R.string.lbl_ok))
                                    .setOkButtonClicked(() -> finish()).show();
                        }
                    });
        } else {
            isScaning = false;
            new InfoDialog.Builder(this)
                    .setMessage(getString(R.string.qr_code_incorrect))
                    .setOkButtonText(getString(R.string.lbl_ok))
                    .setOkButtonClicked(() -> finish()).show();
        }
    }
    //endregion

    private void getBusiness(final CheckInContent checkInContent) {
        Utils.showProgress(this);
        // Both outcomes store the check-in content in AppInfo. A lookup failure passes null, which
        // later leads the result screen into its failed-check-in layout.
        BusinessManager.getInstance().getBusinessByCeco(checkInContent.ceco(), new BusinessManager.BusinessByIntegrationIdListener() {
            @Override
            public void onSuccess(Business business) {
                AppInfo.getInstance().setCheckInContent(checkInContent);
                validateCheckIn(business);
            }

            @Override
            public void onFailed(String mensaje) {
                AppInfo.getInstance().setCheckInContent(checkInContent);
                validateCheckIn(null);
            }
        });
    }

    public void validateCheckIn(final Business business) {
        // The check-in status is fetched, but neither callback uses it; both continue to
        // showCheckInSuccess with the same business.
        UserHelper.getInstance().isUserCheckedIn(new UserHelper.OnIsUserCheckedInListener() {
            @Override
            public void onSuccess(CheckIn checkIn) {
                showCheckInSuccess(business);
            }

            @Override
            public void onFailed(String errorMsg) {
                showCheckInSuccess(business);
            }
        });
    }

    public void showCheckInSuccess(final Business business) {
        if (business != null) {
            // With a business, the cart's order option is switched to RESTAURANT for the selected
            // address. The cart outcome does not change the result: both callbacks store the
            // business and finish with RESULT_OK.
            CartsManager.getInstance().updateOrderOption(OrderType.RESTAURANT, AddressManager.getInstance().selectedAddress(), true, new CartsHelper.CartListListener() {
                @Override
                public void onSuccess(CartActive cart) {
                    Utils.dismissProgress();
                    Session.getInstance().setCheckInBusiness(business);
                    setResult(Activity.RESULT_OK);
                    finish();
                }

                @Override
                public void onFailed(String errorMsg) {
                    Utils.dismissProgress();
                    Session.getInstance().setCheckInBusiness(business);
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            });
        } else {
            // Without a business, the null is still written to Session.checkInBusiness and
            // RESULT_OK is returned; the result screen reads that null as a failed check-in.
            Utils.dismissProgress();
            Session.getInstance().setCheckInBusiness(business);
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void analyze(@NonNull ImageProxy imageProxy) {
        @SuppressLint("UnsafeOptInUsageError") Image mediaImage = imageProxy.getImage();
        if (mediaImage != null) {
            InputImage image = InputImage.fromMediaImage(mediaImage, imageProxy.getImageInfo().getRotationDegrees());
            // Only the first barcode of a frame is considered. The proxy is closed on completion,
            // whether the scan succeeded or failed, so CameraX can deliver the next frame. ML Kit
            // task listeners added without an executor run on the main thread, so onQrScanned and
            // the check-in flow run there.
            Task<List<Barcode>> result = scanner.process(image)
                    .addOnSuccessListener(barcodes -> {
                        if (barcodes.size() > 0) {
                            Barcode barcode = barcodes.get(0);
                            String rawValue = barcode.getRawValue();
                            if (rawValue != null && processingBarcode.compareAndSet(false, true)) {
                                onQrScanned(rawValue);
                            }
                        }
                    })
                    .addOnCompleteListener(task -> imageProxy.close())
                    .addOnFailureListener(e -> {
                        onScannerErrorOccurred();
                    });
        }
    }

    public void onScannerErrorOccurred() {

    }

    private void openAssociationConfirmation(String cuponCode) {
        isScaning = false;
        Intent intent = new Intent();
        // The coupon branch skips check-in entirely and hands the raw "CUP" text back to the
        // caller.
        intent.putExtra(COUPON_SCANNED, cuponCode);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void setEventUserCheckin(String brandId, String businessName, String businnessCheckInCeco) {
        // The check-in event is logged right away when an aggregator id is already cached in
        // Session. Otherwise the id is fetched, cached and then the event is logged.
        if (Session.getInstance().showUserAgregatorId() != null && !Session.getInstance().showUserAgregatorId().equals("") && !Session.getInstance().showUserAgregatorId().isEmpty()) {
            EventsImpl.getInstance().userChekin(brandId, businessName, businnessCheckInCeco);
        } else {
            OrderHelper.getInstance().getUserAggregatorId(AppInfo.getInstance().user().getId(), new OrderHelper.UserAggregatorListener() {
                @Override
                public void onSuccess(UserAggregatorId userAggregatorId) {
                    Session.getInstance().saveUserAgregatorId(userAggregatorId.userAggregatorId());
                    EventsImpl.getInstance().userChekin(brandId, businessName, businnessCheckInCeco);
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    // If the aggregator id cannot be fetched, only a message is shown and no
                    // check-in event is recorded; the check-in flow itself continues
                    // independently.
                    DialogUtils.INSTANCE.showSimpleMessage(ScanActivity.this, errorMessage, null);
                }
            });
        }
    }

    private void stopCamera() {
        final ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        try {
            // Waits on the provider future on the calling thread; by this point the provider has
            // already been initialised in startCamera. Interruption and execution failures are
            // only printed.
            ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
            cameraProvider.unbindAll();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
    }
}
