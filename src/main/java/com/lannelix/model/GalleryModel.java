/*
 * Carries the fields that describe one gallery item: names, original and hidden paths, a root
 * path, type, size, URI, an edit flag and a createDay value used for ordering. It is Serializable,
 * so Java serialization writes its whole field set, and Comparable, so sorting a list of these
 * puts the largest createDay first.
 */
package com.lannelix.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class GalleryModel implements Comparable<GalleryModel>, Serializable {
    private String avatarName;
    private long createDay;
    private int fileType;
    private String galleryFolderName;
    private String galleryPath;
    private int hiddenFolderId;
    private String hiddenPath;
    private int id;
    private boolean isEdited;
    private String md5Name;
    private String rootPath;
    private long size;
    private String uri;

    /**
     * Sets only the four given fields; id, createDay, size, fileType and hiddenFolderId stay 0,
     * isEdited stays false, and the other strings stay null until their setters run.
     */
    public GalleryModel(String galleryFolderName, String avatarName, String galleryPath, String hiddenPath) {
        this.galleryFolderName = galleryFolderName;
        this.galleryPath = galleryPath;
        this.avatarName = avatarName;
        this.hiddenPath = hiddenPath;
    }

    @Override
    public int compareTo(@NonNull GalleryModel o) {
        if (this.createDay < o.getCreateDay()) {
            return 1;
        }
        return this.createDay > o.getCreateDay() ? -1 : 0;
    }

    public GalleryModel() {
    }

    public String getAvatarName() {
        return this.avatarName;
    }

    public long getCreateDay() {
        return this.createDay;
    }

    public int getFileType() {
        return this.fileType;
    }

    public String getGalleryFolderName() {
        return this.galleryFolderName;
    }

    public int getHiddenFolderId() {
        return this.hiddenFolderId;
    }

    public String getHiddenPath() {
        return this.hiddenPath;
    }

    public int getId() {
        return this.id;
    }

    public String getMd5Name() {
        return this.md5Name;
    }

    /**
     * Exposes the galleryPath field under the origin-path name; setOriginPath writes the same
     * field.
     */
    public String getOriginPath() {
        return this.galleryPath;
    }

    public String getRootPath() {
        return this.rootPath;
    }

    public long getSize() {
        return this.size;
    }

    public String getUri() {
        return this.uri;
    }

    public boolean isEdited() {
        return this.isEdited;
    }

    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }

    public void setCreateDay(long createDay) {
        this.createDay = createDay;
    }

    public void setEdited(boolean edited) {
        this.isEdited = edited;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setGalleryFolderName(String galleryFolderName) {
        this.galleryFolderName = galleryFolderName;
    }

    public void setHiddenFolderId(int hiddenFolderId) {
        this.hiddenFolderId = hiddenFolderId;
    }

    public void setHiddenPath(String hiddenPath) {
        this.hiddenPath = hiddenPath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMd5Name(String md5Name) {
        this.md5Name = md5Name;
    }

    public void setOriginPath(String galleryPath) {
        this.galleryPath = galleryPath;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
