/*
 * Shows a non-cancelable, frameless dialog that plays a check-in tutorial video streamed from a
 * fixed URI, with an image covering it until the first video frame renders. The dialog closes when
 * the video finishes or when the cancel button is tapped. Both paths go through closeDialog, which
 * saves whether btnCheckNo is unchecked into Session before dismissing.
 */
package com.velromex.wowrewards.ui.lottie;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.widget.ClickButton;

public class CheckinLottieDialog extends DialogFragment implements View.OnClickListener {
    VideoView lottieAnimationView;
    private ImageView imageView;
    Switch btnCheckNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            // No frame, combined with the transparent window background set in onViewCreated, lets
            // the inflated layout define the dialog's whole visible shape.
            setStyle(STYLE_NO_FRAME,R.style.Theme_AppCompat_Light_Dialog);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.checkin_lottie_layout,container);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        lottieAnimationView =  view.findViewById(R.id.lottieAnimationView);
        imageView =  view.findViewById(R.id.ivLottieView);
        ClickButton button =  view.findViewById(R.id.btnCancel);
        btnCheckNo = view.findViewById(R.id.btnCheckNoMostrar);
        button.setOnClickListener(this);
        // Back presses and outside taps cannot dismiss it. The user leaves through the cancel
        // button or by letting the video end, and both save the switch.
        getDialog().setCancelable(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Copies the host activity's system UI flags onto the dialog window, so showing the dialog
        // keeps the same bar and fullscreen state.
        getDialog().getWindow().getDecorView().setSystemUiVisibility(getActivity().getWindow().getDecorView().getSystemUiVisibility());

        Uri intentVideo = Uri.parse("https://cdn.example/wow-plus/banners/dev/002_WOW_Video_Tutorial_checkin.mp4");

        lottieAnimationView.setVideoURI(intentVideo);
        // The surface sits on top only until playback is prepared; onPrepared clears this just
        // before starting the video.
        lottieAnimationView.setZOrderOnTop(true);
        lottieAnimationView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.d("LottieFragment", "onPrepared -------->");

                lottieAnimationView.setZOrderOnTop(false);

                lottieAnimationView.start();

                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mediaPlayer, int what, int i1) {
                        Log.d("LottieFragment", "onInfo -------->"+what);
                        // The image stays until the first frame actually renders, covering the gap
                        // between prepare and the first picture. Returning true marks this info
                        // event as handled, and any other code returns false.
                        if(what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            Log.d("LottieFragment", "onInfo1 -------->"+what);

                            imageView.setVisibility(View.GONE);
                            return true;
                        }
                        Log.d("LottieFragment", "onInfo2 -------->"+what);
                        return false;
                    }
                });
            }
        });

        lottieAnimationView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                closeDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnCancel){

            closeDialog();

        }
    }
    private void closeDialog(){
        // Stores the inverse of the switch: checked means do not show again, so the saved
        // visibility becomes false.
        Session.getInstance().setCheckinLottieVisible(!btnCheckNo.isChecked());
        // Unlike dismiss, this does not fail if the host has already saved its state, as can
        // happen when the completion callback fires while the activity is in the background.
        dismissAllowingStateLoss();

    }
}
