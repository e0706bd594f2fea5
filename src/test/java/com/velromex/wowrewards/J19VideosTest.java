/*
 * A single test checks the two home videos in turn. The tutorial dialog plays its video, and
 * ticking its "no mostrar" box before closing turns off the session flag that brings it back. The
 * check-in dialog then shows its own video. Ending that video closes the dialog but leaves its
 * flag on, so it shows again next time. Both dialogs are located as dialog fragments on the main
 * activity.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CompoundButton;
import android.widget.VideoView;

import com.velromex.wowrewards.ui.lottie.CheckinLottieDialog;
import com.velromex.wowrewards.ui.lottie.LottieFragment;
import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.utils.Session;

import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

/** J19: on home the tutorial video plays, then the check-in video; the user can stop the tutorial from coming back. */
public class J19VideosTest extends AppTest {

    @Test
    public void tutorialThenCheckInVideo() {
        MainActivity main = startSignedIn();

        LottieFragment tutorial = dialogFragment(main, LottieFragment.class);
        ShadowVideoView video = shadowOf((VideoView) tutorial.requireView().findViewById(R.id.lottieAnimationView));
        // Only the end of the video URI is checked, so the test does not depend on the host it is
        // served from.
        assertTrue(video.getVideoURIString(), video.getVideoURIString().endsWith("/001_WOW_Video_tutorial_funcionalidades.mp4"));
        ((CompoundButton) tutorial.requireView().findViewById(R.id.btnCheckNoMostrar)).setChecked(true);
        tutorial.requireView().findViewById(R.id.btn_close).performClick();
        idle();
        // Ticking the box before closing is what turns off the tutorial's session flag.
        assertFalse("the tutorial does not come back", Session.getInstance().showTutorialLottie());

        // the check-in video follows; when it ends the dialog closes, and it will show again next time
        CheckinLottieDialog checkIn = dialogFragment(main, CheckinLottieDialog.class);
        ShadowVideoView checkInVideo = shadowOf((VideoView) checkIn.requireView().findViewById(R.id.lottieAnimationView));
        assertTrue(checkInVideo.getVideoURIString().endsWith("/002_WOW_Video_Tutorial_checkin.mp4"));
        // Robolectric does not play video, so the completion listener is called by hand to act as
        // the end of playback; the media player argument is not used here.
        checkInVideo.getOnCompletionListener().onCompletion(null);
        // Either a removed dialog or a hidden one counts as closed.
        waitUntil("the check-in video to close", () -> checkIn.getDialog() == null || !checkIn.getDialog().isShowing());
        assertTrue(Session.getInstance().showCheckinLottie());
        // The tutorial fragment must also be gone from the fragment manager, not just hidden.
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("LottieFragment"));
    }
}
