/*
 * Broadcasts item-change events to the ItemObserver instances registered through
 * android.database.Observable. Each notify method walks the observer list from last to first and
 * calls one observer method. notifyChanged calls onReset, range changes call onProgressWithData
 * with an optional payload, insertions call onScroll, removals call onSwipe, and flagged ranges
 * call onRange with a fixed value of 1. Each entry is cast, so every registered observer must be
 * an ItemObserver.
 */
package unnamed;

import android.database.Observable;

public class ItemObservable extends Observable {
   ItemObservable() {
   }

   public boolean hasObservers() {
      return !this.mObservers.isEmpty();
   }

   public void notifyChanged() {
      // The loop runs backwards, so an observer that unregisters itself during its callback only
      // shifts entries already visited.
      int i = this.mObservers.size() - 1;
      while(i >= 0) {
         ((ItemObserver) this.mObservers.get(i)).onReset();
         --i;
      }
   }

   public void notifyRangeChanged(int positionStart, int itemCount) {
      // Passes a null payload, so observers see a plain range change.
      this.notifyRangeChangedWithPayload(positionStart, itemCount, ((Object)null));
   }

   public void notifyRangeChangedWithPayload(int positionStart, int itemCount, Object payload) {
      int i = this.mObservers.size() - 1;
      while(i >= 0) {
         ((ItemObserver) this.mObservers.get(i)).onProgressWithData(positionStart, itemCount, payload);
         --i;
      }
   }

   public void notifyRangeInserted(int positionStart, int itemCount) {
      int i = this.mObservers.size() - 1;
      while(i >= 0) {
         ((ItemObserver) this.mObservers.get(i)).onScroll(positionStart, itemCount);
         --i;
      }
   }

   public void notifyRangeRemoved(int positionStart, int itemCount) {
      int i = this.mObservers.size() - 1;
      while(i >= 0) {
         ((ItemObserver) this.mObservers.get(i)).onSwipe(positionStart, itemCount);
         --i;
      }
   }

   public void notifyRangeFlagged(int positionStart, int itemCount) {
      int i = this.mObservers.size() - 1;
      while(i >= 0) {
         ((ItemObserver) this.mObservers.get(i)).onRange(positionStart, itemCount, 1);
         --i;
      }
   }
}
