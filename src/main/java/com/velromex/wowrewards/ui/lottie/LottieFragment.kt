/*
 * Shows a non-cancelable dialog that plays a remote tutorial video, with an image kept visible
 * over it until the first video frame renders. The end of playback and both buttons all lead to
 * one close path. That path notifies the listener and saves in the session whether the tutorial
 * should appear again, based on the opt-out checkbox. Without a listener the dialog dismisses
 * itself before any video is set up.
 */
package com.velromex.wowrewards.ui.lottie

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.velromex.wowrewards.databinding.ActivityLottieBinding
import com.velromex.wowrewards.listener.OnMainLottieListener
import com.velromex.wowrewards.utils.Session

class LottieFragment(val listener: OnMainLottieListener? = null) : DialogFragment() {

    private var _binding: ActivityLottieBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    companion object {
        const val TAG = "LottieFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ActivityLottieBinding.inflate(inflater, container, false)
        // Configura el fondo del diálogo como transparente directamente en el método onCreateView
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // El diálogo no es cancelable
        dialog?.setCancelable(false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    private fun initView() {
        // Without a listener, clearLottieAndClose does nothing, so the buttons could not close
        // this non-cancelable dialog; it is dismissed here instead.
        if (listener == null) {
            dismiss()
            return
        }
        val videoUrl =
            "https://media.example/wow-plus/banners/dev/001_WOW_Video_tutorial_funcionalidades.mp4"
        val videoUri = Uri.parse(videoUrl)

        binding.lottieAnimationView.setVideoURI(videoUri)
        binding.lottieAnimationView.requestFocus()
        // The surface stays above the window only until the player is prepared; the prepared
        // callback lowers it before starting playback.
        binding.lottieAnimationView.setZOrderOnTop(true)
        binding.lottieAnimationView.setOnPreparedListener { mp ->
            Log.d(TAG, "onPrepared -------->")
            binding.lottieAnimationView.setZOrderOnTop(false)
            binding.lottieAnimationView.start()
            // Returns true only for the first rendered frame; every other info code is logged and
            // returns false.
            mp.setOnInfoListener(MediaPlayer.OnInfoListener { mp, what, speed -> // Cuando inicia el video ocultamos la imagen
                Log.d(TAG, "onInfo -------->" + what);
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    Log.d(TAG, "onInfo1 -------->" + what);
                    // Oculta la imagen
                    binding.ivLottieView.visibility =
                        View.GONE;

                    return@OnInfoListener true;
                } else {
                    Log.d(TAG, "onInfo2 -------->" + what);
                }
                false
            })
        }

        // Listener para detectar el final del video
        binding.lottieAnimationView.setOnCompletionListener {
            clearLottieAndClose()
        }


        binding.btnCancel.setOnClickListener { clearLottieAndClose() }

        binding.btnClose.setOnClickListener { clearLottieAndClose() }
    }

    private fun clearLottieAndClose() {
        listener?.let {
            it.onLottieClose()
            // Saves the inverse of the checkbox: a checked "do not show" box stores false.
            Session.getInstance().setTutorialLottieVisible(!binding.btnCheckNoMostrar.isChecked)
            dialog!!.dismiss()
        }
    }
}
