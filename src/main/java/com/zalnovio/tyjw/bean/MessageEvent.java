package com.zalnovio.tyjw.bean;

/**
 * Posted on the EventBus by a list row: message names the action, position the row.
 */
public class MessageEvent {
    /**
     * Final and set only in the constructor, so an event can't change after it is posted.
     */
    private final String message;
    private final int position;

    public MessageEvent(String message, int position) {
        this.message = message;
        this.position = position;
    }

    public String getMessage() {
        return message;
    }

    public int getPosition() {
        return position;
    }
}
