// Stand-in for com.github.florent37.viewanimator.AnimationBuilder (ViewAnimator): the animations
// of one group of views within a ViewAnimator; andAnimate starts the next group, and the other
// calls pass through to the ViewAnimator.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {
    private final ViewAnimator viewAnimator;
    private final View[] views;
    final List<Animator> animators = new ArrayList<>();

    AnimationBuilder(ViewAnimator viewAnimator, View... views) {
        this.viewAnimator = viewAnimator;
        this.views = views;
    }

    /** Scales the views (x and y) through the given factors. */
    public AnimationBuilder scale(float... scale) {
        for (View view : views) {
            animators.add(ObjectAnimator.ofFloat(view, "scaleX", scale));
            animators.add(ObjectAnimator.ofFloat(view, "scaleY", scale));
        }
        return this;
    }

    public AnimationBuilder andAnimate(View... views) {
        return viewAnimator.addAnimationBuilder(views);
    }

    public AnimationBuilder duration(long duration) {
        viewAnimator.duration(duration);
        return this;
    }

    public AnimationBuilder onStart(AnimationListener.Start startListener) {
        viewAnimator.onStart(startListener);
        return this;
    }

    public AnimationBuilder onStop(AnimationListener.Stop stopListener) {
        viewAnimator.onStop(stopListener);
        return this;
    }

    public ViewAnimator start() {
        return viewAnimator.start();
    }
}
