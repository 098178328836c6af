// Stand-in for com.github.florent37.viewanimator.AnimationListener (ViewAnimator): callbacks for
// the start and the end of a ViewAnimator animation.
package com.github.florent37.viewanimator;

public interface AnimationListener {
    interface Start {
        void onStart();
    }

    interface Stop {
        void onStop();
    }
}
