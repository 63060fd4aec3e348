/*
 * Listener for the add animation of one item. It reports start and finish for its holder to the
 * ReportQueue, drops the holder from the queue's pending add set, then lets the queue finish if
 * nothing else is running.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.view.View;

class AddAnimatorListener extends AnimationListenerBase {
    final ViewHolder2 holder;
    final ReportQueue animator;
    final ViewPropertyAnimatorCompat viewAnimator;

    AddAnimatorListener(ReportQueue animator, ViewHolder2 holder, ViewPropertyAnimatorCompat viewAnimator) {
        this.animator = animator;
        this.holder = holder;
        this.viewAnimator = viewAnimator;
    }

    @Override
    public void onAnimationStart(View view) {
        this.animator.onAddStarting(this.holder);
    }

    @Override
    public void onAnimationCancel(View view) {
        // A cancelled fade-in is snapped to full opacity so the item is not left partly
        // transparent.
        ViewCompat.setAlpha(view, 1.0f);
    }

    @Override
    public void onAnimationEnd(View view) {
        // The view animator keeps its listener between runs, so it is cleared first to stop this
        // instance firing for a later animation on the same view.
        this.viewAnimator.setListener(null);
        this.animator.onAddFinished(this.holder);
        // The holder must leave addAnimations before finishIfIdle, or the queue would still count
        // it as running.
        this.animator.addAnimations.remove(this.holder);
        this.animator.finishIfIdle();
    }
}
