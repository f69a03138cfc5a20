/*
 * Keeps one process-wide CountdownCallback in a lazily created singleton, so CountTimeService can
 * reach whichever callback was last registered through setController.
 */
package com.lannelix.service;

import callback.CountdownCallback;

public class ControllerHolder {
    private static ControllerHolder instance;
    private CountdownCallback controller;

    public static ControllerHolder getInstance() {
        if (instance == null) {
            instance = new ControllerHolder();
        }
        return instance;
    }

    private ControllerHolder() {
    }

    public CountdownCallback getController() {
        return this.controller;
    }

    /**
     * Replaces any earlier controller; only the latest one receives ticks.
     */
    public void setController(CountdownCallback controller) {
        this.controller = controller;
    }
}
