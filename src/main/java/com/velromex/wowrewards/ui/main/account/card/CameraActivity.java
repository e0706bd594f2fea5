/*
 * Opens the device camera full-screen with a live preview and lets the user tap to focus. On
 * capture it turns the JPEG into a bitmap, rotates it and runs text recognition on it. The
 * recognized digits are written to a static field of LoyaltyCardListActivity and the activity
 * finishes; on a recognition failure the preview is restarted so the user can try again. A
 * progress indicator spans the capture, from startCapture until the recognition result.
 */
package com.velromex.wowrewards.ui.main.account.card;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.utils.CameraScanner.CameraPreview;
import com.velromex.wowrewards.utils.CameraScanner.TextRegconition;
import com.velromex.wowrewards.utils.HeaderUtilsKt;
import com.velromex.wowrewards.utils.Utils;

public class CameraActivity extends Activity implements View.OnClickListener {
    public static final String COMING_FROM_CHAT = "comingFromChat";
    public static final String IMAGE_FROM_CAMERA = "imageFromCamera";

    private Camera mCamera;
    private CameraPreview mPreview;
    private ImageView btnCapture;
    private ImageView btnBack;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //We use this function to show in full screen
        HeaderUtilsKt.setLayoutNoLimits(this);

        setContentView(R.layout.view_camera_preview);

        // Create an instance of Camera
        mCamera = getCameraInstance();
        // Without a camera there is nothing to show, so the activity closes before any view or
        // listener is set up.
        if (mCamera == null) {
            finish();
            return;
        }

        // Create our Preview view and set it as the content of our activity.
        mPreview = new CameraPreview(this, mCamera);
        // Focus the camera on the touched area
        mPreview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    float x = event.getX();
                    float y = event.getY();

                    // A 200-pixel square centred on the touch point. For a 1000-pixel-wide view, a
                    // touch at x = 500 gives left 400 and right 600, which the mapping below turns
                    // into -200 and 200.
                    Rect touchRect = new Rect((int)(x - 100f), (int)(y - 100f), (int)(x + 100f), (int)(y + 100f));

                    // Map view coordinates to the camera's -1000..1000 focus area space
                    final Rect targetFocusRect = new Rect(
                            touchRect.left * 2000/v.getWidth() - 1000,
                            touchRect.top * 2000/v.getHeight() - 1000,
                            touchRect.right * 2000/v.getWidth() - 1000,
                            touchRect.bottom * 2000/v.getHeight() - 1000);

                    mPreview.doTouchFocus(targetFocusRect);
                }
                // Returning false leaves the touch unconsumed.
                return false;
            }
        });

        btnCapture = (ImageView) findViewById(R.id.btn_capture);
        btnBack = (ImageView) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        btnCapture.setOnClickListener(this);

        FrameLayout preview = (FrameLayout) findViewById(R.id.camera_preview);
        preview.addView(mPreview);
    }

    /**
     * A safe way to get an instance of the Camera object.
     */
    public static Camera getCameraInstance(){
        // Camera.open() with no argument opens the first back-facing camera; any exception is
        // swallowed, so a null result is the caller's only sign of failure.
        Camera c = null;
        try {
            c = Camera.open(); // attempt to get a Camera instance
        }
        catch (Exception e){
        // Camera is not available (in use or does not exist)
        }
        return c; // returns null if camera is unavailable
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        if(id == R.id.btn_capture) {
            startCapture();

        } else if(id == R.id.btn_back) {
            onBackPressed();
        }
    }

    private void startCapture() {

        Utils.showProgress(this);

        // Only the JPEG callback is given; no shutter or raw callback is used.
        mCamera.takePicture(null, null, jpegCallback);
    }

    Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // The preview is stopped before decoding and restarted only on the recognition failure
            // path.
            mPreview.stopCamera();

            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

            recognizeBitmap(bitmap);
        }
    };

    private void recognizeBitmap(Bitmap bitmap) {

        Matrix matrix = new Matrix();
        // The captured image is turned a quarter turn clockwise before recognition.
        matrix.postRotate(90);

        Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),bitmap.getHeight(), matrix, true);

        TextRegconition.runTextRecognition(rotateBitmap, new TextRegconition.TextRegconitionListener() {
            @Override
            public void onSuccess(String text) {
                // Keeps only digits and dots, e.g. "No. 1234 5678" becomes ".12345678".
                LoyaltyCardListActivity.cameraReadString = text.replaceAll("[^0-9.]", "");

                CameraActivity.this.finish();

                Utils.dismissProgress();
            }

            @Override
            public void onFailed(String error) {
                // On failure the activity stays open and the preview is refreshed for another
                // capture.
                Utils.dismissProgress();
                Utils.showToast(error);
                mPreview.refreshCamera();
            }
        });


    }



}
