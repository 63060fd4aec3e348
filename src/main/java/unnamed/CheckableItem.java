/*
 * Marker interface that adds no members to Android's Checkable contract.
 */
package unnamed;

import android.widget.Checkable;

public interface CheckableItem extends Checkable {

    
}
