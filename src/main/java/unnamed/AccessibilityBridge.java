/*
 * Accessibility delegate for RecyclerView items that runs the default handling first and then
 * hands node setup and actions to the RecyclerView's layout manager. It reads the layout manager
 * from the delegate's RecyclerView on every call, so a layout manager attached later is picked up.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v7.widget.RecyclerViewAccessibilityDelegate;
import android.view.View;

public class AccessibilityBridge extends AccessibilityDelegateCompat {
    final RecyclerViewAccessibilityDelegate delegate;

    public AccessibilityBridge(RecyclerViewAccessibilityDelegate delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
        // Forwarding happens only when RecyclerViewAccessibilityDelegate.a returns false for the
        // owning delegate and a layout manager is attached; otherwise the node keeps only the
        // default info.
        if (!RecyclerViewAccessibilityDelegate.a(delegate) && delegate.mRecyclerView.getLayoutManager() != null) {
            delegate.mRecyclerView.getLayoutManager().onInitializeAccessibilityNodeInfoForItem(view, accessibilityNodeInfoCompat);
        }
    }

    @Override
    public boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        boolean b = super.performAccessibilityAction(view, i, bundle);
        label0: {
            // An action the default delegate already handled returns true without asking the
            // layout manager.
            if (b) {
                break label0;
            }
            if (!RecyclerViewAccessibilityDelegate.a(delegate) && delegate.mRecyclerView.getLayoutManager() != null) {
                b = delegate.mRecyclerView.getLayoutManager().performAccessibilityActionForItem(view, i, bundle);
                break label0;
            } else {
                // With no layout manager, or when the a check returns true, the action is reported
                // as unhandled.
                b = false;
            }
        }
        return b;
    }
}
