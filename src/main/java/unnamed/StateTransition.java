/*
 * One transition of the update state machine: in fromState, the event leads to toState and runs
 * the step. The owning UpdateTranslation is kept alongside.
 */
package unnamed;

import com.qihoo360.mobilesafe.update.impl.UpdateTranslation;
import com.qihoo360.mobilesafe.update.impl.UpdateTranslation.Event;
import com.qihoo360.mobilesafe.update.impl.UpdateTranslation.State;

public class StateTransition {

    final UpdateTranslation translation;
    public State fromState;
    public Event event;
    public State toState;
    public UpdateStep step;

    public StateTransition(UpdateTranslation impl, State from, Event event, State to, UpdateStep step) {
        translation = impl;
        fromState = from;
        this.event = event;
        toState = to;
        this.step = step;
    }
}
