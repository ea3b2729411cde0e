/*
 * Carries a load result. A success holds an action and a class name, and a failure holds an event
 * key and a message.
 */
package com.oblenia.coloringbook.item;

/**
 * Tells that data arrived (action, className) or that a load failed (eventKey, message).
 */
public final class DataResponseEvent {

    private final String action;

    public final String eventKey;

    public final String message;

    private final boolean success;

    public final String className;

    public DataResponseEvent(String action, String eventKey, String message, boolean success, String className) {
        this.action = action;
        this.eventKey = eventKey;
        this.message = message;
        this.success = success;
        this.className = className;
    }

    /**
     * Builds a success event whose eventKey and message are null.
     */
    public DataResponseEvent(String action, String className) {
        this(action, null, null, true, className);
    }

    public String getAction() {
        return action;
    }

    public boolean isSuccess() {
        return success;
    }
}
