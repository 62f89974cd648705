/*
 * Serializable with a fixed version number. baseId is the key MessageManager.markRead compares,
 * and read is the only field with a setter, so it is the one value that changes after creation.
 */
package com.sohu.pumpkin.model;

import java.io.Serializable;

/**
 * A push message: a notification (when displayNoticeBoard) whose tap opens url.
 */
public class Message implements Serializable {

    private static final long serialVersionUID = 1L;

    private long baseId;
    private String title;
    private String content;
    private String image;
    private String url;
    private boolean displayNoticeBoard;
    private boolean imageMessage;
    /**
     * False for a new message until setRead(true), which markRead calls.
     */
    private boolean read;

    public long getBaseId() {
        return baseId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDisplayNoticeBoard() {
        return displayNoticeBoard;
    }

    public boolean isImageMessage() {
        return imageMessage;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
