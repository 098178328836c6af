/*
 * Slides a view open or shut by animating its layout height between zero and its natural size,
 * showing it when expanding starts and hiding it with GONE when collapsing ends. Both public
 * methods start the shared private animator and return a fixed Boolean at once, before the
 * animation finishes.
 */
package com.quamerel.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View

object AnimationUtils {

    fun expand(view: View): Boolean {
        val isVisible =  false
        // UNSPECIFIED specs let the view report its full content height regardless of parent
        // limits, and that height becomes the animation target.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, heightSpec)
        val slideAnimator = slideAnimator(0, view.measuredHeight, view)
        slideAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        slideAnimator.start()
        return isVisible
    }


    fun collapse(view: View): Boolean {
        val isVisible =  true
        // Starts from the laid-out height, so a view that has not been laid out animates from 0 to
        // 0.
        val finalHeight = view.height
        val mAnimator = slideAnimator(finalHeight, 0, view)
        mAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        mAnimator.start()
        return isVisible
    }

    private fun slideAnimator(start: Int, end: Int, view: View): ValueAnimator {
        val animator = ValueAnimator.ofInt(start, end)
        // Each frame reassigns the layout params so that the new height is applied through a fresh
        // layout pass.
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            val layoutParams = view.layoutParams
            layoutParams.height = value
            view.layoutParams = layoutParams
        }
        return animator
    }

}
