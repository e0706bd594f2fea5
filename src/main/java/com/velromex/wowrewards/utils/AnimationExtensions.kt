/*
 * Adds View extensions that play a 500 ms fade and set visibility around it: fade-in holds the
 * view INVISIBLE until the animation ends and then makes it VISIBLE, while fade-out starts from
 * VISIBLE and sets GONE at the end.
 */
package com.velromex.wowrewards.utils

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator

fun View.startFadeIn() {

    // The view only becomes VISIBLE, and so takes touches, in onAnimationEnd below.
    visibility = View.INVISIBLE
    val fadeIn = AlphaAnimation(0f, 1f)
    fadeIn.interpolator = DecelerateInterpolator()
    fadeIn.duration = 500

    // Passing false lets each child keep its own interpolator, so the DecelerateInterpolator above
    // is the one used.
    val animation = AnimationSet(false)
    animation.addAnimation(fadeIn)
    animation.setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationEnd(p0: Animation?) {
                    visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(p0: Animation?) {

                }

                override fun onAnimationStart(p0: Animation?) {
                }

            }
    )
    // Attaching the set to the view and then calling start makes it run from the next frame the
    // view draws.
    this.animation = animation
    animation.start()
}

fun View.startFadeOut() {
    visibility = View.VISIBLE
    val fadeOut = AlphaAnimation(1f, 0f)
    fadeOut.interpolator = AccelerateInterpolator()
    fadeOut.duration = 500

    val animation = AnimationSet(false)
    animation.addAnimation(fadeOut)
    animation.setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationEnd(p0: Animation?) {
                    // GONE also frees the view's layout space, and without it the view would
                    // return to full opacity, since the animation does not keep its end state.
                    visibility = View.GONE
                }

                override fun onAnimationRepeat(p0: Animation?) {

                }

                override fun onAnimationStart(p0: Animation?) {
                }

            }
    )
    this.animation = animation
    animation.start()
    // A view that was already shown isn't redrawn by the visibility above, so the fade is asked for.
    invalidate()
}
