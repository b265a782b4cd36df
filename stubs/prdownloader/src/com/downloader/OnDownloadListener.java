package com.downloader;

/** Called on the main looper when a download is complete or has failed (PRDownloader stand-in). */
public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
