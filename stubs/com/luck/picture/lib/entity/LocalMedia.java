/*
 * Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib.entity): one picked item.
 */
package com.luck.picture.lib.entity;

/**
 * path is the content URI the system picker answered; realPath the file the picked content was
 * copied to.
 */
public class LocalMedia {

    private String path;
    private String realPath;
    private String mimeType;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
