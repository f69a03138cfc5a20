/*
 * A plain holder whose setters store the folder's name, avatar path, directory and count, while
 * addFile appends to a list that getListFile hands out directly.
 */
package com.lannelix.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One device folder of images or videos as read from the media store: its name, the path of the
 * file shown as its avatar, its directory, its files and their count.
 */
public class GalleryFolder {
    private String folderName;
    private String avatar;
    private String path;
    /**
     * Set only through setFileSum; addFile leaves it unchanged, so it need not match the list's
     * size.
     */
    private int fileSum;
    /**
     * Made empty with the object and never replaced; getListFile returns this same list, so a
     * caller that changes it changes the folder.
     */
    private final List<GalleryModel> listFile = new ArrayList<>();

    public GalleryFolder() {
    }

    public String getFolderName() {
        return this.folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void addFile(GalleryModel file) {
        this.listFile.add(file);
    }

    public List<GalleryModel> getListFile() {
        return this.listFile;
    }

    public int getFileSum() {
        return this.fileSum;
    }

    public void setFileSum(int fileSum) {
        this.fileSum = fileSum;
    }
}
