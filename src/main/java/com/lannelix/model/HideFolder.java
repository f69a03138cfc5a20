/*
 * Extends Folder with one boolean flag, isAds, which starts false and changes only through setAds.
 */
package com.lannelix.model;

public class HideFolder extends Folder {
    private boolean isAds;

    public HideFolder() {
    }

    public HideFolder(String folderName, int fileSum) {
        super(folderName, fileSum);
    }

    public boolean isAds() {
        return this.isAds;
    }

    public void setAds(boolean isAds) {
        this.isAds = isAds;
    }
}
