package com.downloader;

/** Bytes written so far and the file's size (-1 if the server does not say) (PRDownloader stand-in). */
public class Progress {

    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
