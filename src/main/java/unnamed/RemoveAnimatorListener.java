/*
 * Listener for the remove animation of one item. It reports start and finish for its holder to the
 * ReportQueue, drops the holder from the queue's pending remove set, then lets the queue finish if
 * nothing else is running.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.view.View;

class RemoveAnimatorListener extends AnimationListenerBase {
    final ViewHolder2 holder;
    final ReportQueue animator;
    final ViewPropertyAnimatorCompat viewAnimator;

    RemoveAnimatorListener(ReportQueue animator, ViewHolder2 holder, ViewPropertyAnimatorCompat viewAnimator) {
        this.animator = animator;
        this.holder = holder;
        this.viewAnimator = viewAnimator;
    }

    @Override
    public void onAnimationStart(View view) {
        this.animator.onRemoveStarting(this.holder);
    }

    @Override
    public void onAnimationEnd(View view) {
        // The view animator keeps its listener between runs, so it is cleared to stop this
        // instance firing for a later animation on the same view.
        this.viewAnimator.setListener(null);
        // Alpha goes back to 1 after the fade-out, so the view shows normally if it is used again.
        ViewCompat.setAlpha(view, 1.0f);
        this.animator.onRemoveFinished(this.holder);
        // The holder must leave removeAnimations before finishIfIdle, or the queue would still
        // count it as running.
        this.animator.removeAnimations.remove(this.holder);
        this.animator.finishIfIdle();
    }
}
