/*
 * Observable that notifies its observers with a Boolean payload.
 */
package unnamed;

import java.util.Observable;

class BooleanObservable extends Observable
{

    /**
     * setChanged must come first, because java.util.Observable skips notification while the
     * changed flag is clear.
     */
    public void notifyValue(boolean flag)
    {
        setChanged();
        super.notifyObservers(flag);
    }
}
