/*
 * Animates views entering or leaving a transition by fading them while shifting them 10 pixels
 * vertically over 300 ms. onAppear and onDisappear both build their animator from one helper,
 * which differs only in direction and alpha formula.
 */
package ru.melrano.sdakit.paylibnative.ui.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

import androidx.transition.TransitionValues
import androidx.transition.Visibility

internal class FadeSlideVisibility : Visibility() {

    private fun getVisibilityAnimator(
        view: View,
        isVisibility: Boolean
    ): ValueAnimator {
        val startY = view.translationY
        // The animated value runs from -1 to 0: appearing, translationY goes from startY + 10 to
        // startY and alpha from 0 to 1; disappearing, translationY goes from startY - 10 to startY
        // and alpha from 1 to 0.
        val animator = ValueAnimator.ofFloat(-1f, 0f).apply {
            duration = 300
            addUpdateListener { animator ->
                val animatedFraction = animator.animatedValue as Float
                val direction = if (isVisibility) -1 else 1
                view.translationY = startY + direction * 10f * animatedFraction
                view.alpha = if (isVisibility) 1f + animatedFraction else -1f * animatedFraction
            }
            addListener(
                object : Animator.AnimatorListener {

                    override fun onAnimationRepeat(animator: Animator) = Unit

                    // On end the view is left with translationY 0 and alpha exactly 1 or 0.
                    override fun onAnimationEnd(animator: Animator) {
                        view.translationY = 0f
                        view.alpha = if (isVisibility) 1f else 0f
                    }

                    override fun onAnimationCancel(animator: Animator) = Unit

                    override fun onAnimationStart(animator: Animator) = Unit
                }
            )
        }
        return animator
    }

    override fun onAppear(
        sceneRoot: ViewGroup?,
        view: View?,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        // With no view there is nothing to animate, so no animator is returned.
        return if (view != null) {
            getVisibilityAnimator(view, isVisibility = true)
        } else {
            null
        }
    }

    override fun onDisappear(
        sceneRoot: ViewGroup?,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator {
        return getVisibilityAnimator(view, isVisibility = false)
    }

}
