package com.qihoo360.mobilesafe.update.impl;

import java.util.ArrayList;
import java.util.List;

import unnamed.StateTransition;
import unnamed.UpdateRequest;
import unnamed.UpdateStepRegistry;

/**
 * The state machine of one update session: a table of StateTransition rows. handleEvent finds the
 * row for the current state and event, moves to its target state and runs its step, which raises
 * the next event itself (BroadcastStep ends the session).
 */
public class UpdateTranslation {

    /** Where the session stands. */
    public enum State {
        IDLE, GATHERING_INFO, DOWNLOADING_INI, PARSING_INI, DELETING_FILE, DOWNLOADING_FILE, DOWNLOADING_PACKAGE, FINISHED
    }

    /** What a step reports. */
    public enum Event {
        START,
        GATHER_INFO_SUCCESS, GATHER_INFO_FAIL,
        DOWN_INI_SUCCESS, DOWN_INI_FAIL,
        PARSER_INI_SUCCESS, PARSER_INI_FAIL,
        DELETE_FILE_SUCCESS, DELETE_FILE_FAIL,
        DOWNLOAD_FILE_SUCCESS, DOWNLOAD_FILE_FAIL,
        DOWNLOAD_PACKAGE_SUCCESS, DOWNLOAD_PACKAGE_FAIL
    }

    private final List<StateTransition> transitions = new ArrayList<StateTransition>();
    private State state = State.IDLE;

    public UpdateTranslation(UpdateStepRegistry registry) {
        add(State.IDLE, Event.START, State.GATHERING_INFO, registry.gatherInfoStep);
        add(State.GATHERING_INFO, Event.GATHER_INFO_SUCCESS, State.DOWNLOADING_INI, registry.downIniStep);
        add(State.GATHERING_INFO, Event.GATHER_INFO_FAIL, State.FINISHED, registry.broadcastStep);
        add(State.DOWNLOADING_INI, Event.DOWN_INI_SUCCESS, State.PARSING_INI, registry.parseIniStep);
        add(State.DOWNLOADING_INI, Event.DOWN_INI_FAIL, State.FINISHED, registry.broadcastStep);
        add(State.PARSING_INI, Event.PARSER_INI_SUCCESS, State.DELETING_FILE, registry.deleteFileStep);
        add(State.PARSING_INI, Event.PARSER_INI_FAIL, State.FINISHED, registry.broadcastStep);
        add(State.DELETING_FILE, Event.DELETE_FILE_SUCCESS, State.DOWNLOADING_FILE, registry.downloadFileStep);
        add(State.DELETING_FILE, Event.DELETE_FILE_FAIL, State.FINISHED, registry.broadcastStep);
        add(State.DOWNLOADING_FILE, Event.DOWNLOAD_FILE_SUCCESS, State.DOWNLOADING_PACKAGE, registry.downloadPackageStep);
        add(State.DOWNLOADING_FILE, Event.DOWNLOAD_FILE_FAIL, State.FINISHED, registry.broadcastStep);
        add(State.DOWNLOADING_PACKAGE, Event.DOWNLOAD_PACKAGE_SUCCESS, State.FINISHED, registry.broadcastStep);
        add(State.DOWNLOADING_PACKAGE, Event.DOWNLOAD_PACKAGE_FAIL, State.FINISHED, registry.broadcastStep);
    }

    private void add(State from, Event event, State to, unnamed.UpdateStep step) {
        transitions.add(new StateTransition(this, from, event, to, step));
    }

    /** The current state. */
    public State getState() {
        return state;
    }

    /** Moves along the row for (current state, event) and runs its step; other events are ignored. */
    public void handleEvent(UpdateTranslation translation, Event event, UpdateRequest request) {
        for (StateTransition row : transitions) {
            if (row.fromState == state && row.event == event) {
                state = row.toState;
                row.step.execute(translation, event, request);
                return;
            }
        }
    }
}
