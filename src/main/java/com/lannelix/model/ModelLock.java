/*
 * Groups three integers (typeLock, styleLock and image) with an app-lock flag; all are plain
 * fields with getters and setters and no checks.
 */
package com.lannelix.model;

public class ModelLock {
    private int image;
    private boolean isAppLock;
    private int styleLock;
    private int typeLock;

    /**
     * isAppLock is not taken here, so it starts false until setAppLock is called.
     */
    public ModelLock(int typeLock, int styleLock, int image) {
        this.typeLock = typeLock;
        this.styleLock = styleLock;
        this.image = image;
    }

    public int getImage() {
        return this.image;
    }

    public int getStyleLock() {
        return this.styleLock;
    }

    public int getTypeLock() {
        return this.typeLock;
    }

    public boolean isAppLock() {
        return this.isAppLock;
    }

    public void setAppLock(boolean appLock) {
        this.isAppLock = appLock;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setStyleLock(int styleLock) {
        this.styleLock = styleLock;
    }

    public void setTypeLock(int typeLock) {
        this.typeLock = typeLock;
    }
}
