/*
 * Animator listener that finishes a fragment view's transition when its animation ends. It ends
 * the container's view transition, calls DurationText.applyTo on the view for pop operations,
 * signals the completion object, and then logs at verbose level.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public final class FragmentTransitionListener extends AnimatorListenerAdapter {
    public final ViewGroup container;
    public final androidx.fragment.app.d completion;
    public final boolean isPop;
    public final androidx.fragment.app.A operation;
    public final View view;

    public FragmentTransitionListener(ViewGroup container, View view, boolean isPop, androidx.fragment.app.A operation, androidx.fragment.app.d completion) {
        this.container = container;
        this.view = view;
        this.isPop = isPop;
        this.operation = operation;
        this.completion = completion;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Releases the view the container had held for the transition before any further step
        // runs.
        this.container.endViewTransition(this.view);
        androidx.fragment.app.A operation = this.operation;
        if (this.isPop) {
            DurationText.applyTo(operation.a, this.view);
        }
        // Completion is signalled on every end, pop or not, and before the optional log line.
        this.completion.a();
        // Level 2 is Log.VERBOSE, so the message appears only when verbose logging is enabled for
        // the FragmentManager tag.
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Animator from operation " + operation + " has ended.");
        }
    }
}
