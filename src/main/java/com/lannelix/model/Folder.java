/*
 * Holds a folder's name and a file count, plus an integer id that is only set through setId.
 */
package com.lannelix.model;

public class Folder {
    private int id;

    private String folderName;
    private int fileSum;

    public Folder() {
    }

    /**
     * Leaves id at its default 0, so callers that need an id must call setId afterwards.
     */
    public Folder(String folderName, int fileSum) {
        super();
        this.folderName = folderName;
        this.fileSum = fileSum;
    }

    public int getFileSum() {
        return fileSum;
    }

    public String getFolderName() {
        return folderName;
    }

    public int getId() {
        return id;
    }

    public void setFileSum(int fileSum) {
        this.fileSum = fileSum;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setId(int id) {
        this.id = id;
    }
}
