package com.weltetro.petplanet.othermodules.jiguangmsg.utils;

/**
 * Kinds of files the chat writes, each with its own folder.
 */
public enum StorageType {
    TYPE_TEMP("temp/"),
    TYPE_THUMB_IMAGE("thumb/");

    private final String path;

    StorageType(String path) {
        this.path = path;
    }

    public String getStoragePath() {
        return path;
    }
}
