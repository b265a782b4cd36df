package com.downloader;

/** Called on the main looper when a download is cancelled (PRDownloader stand-in). */
public interface OnCancelListener {
    void onCancel();
}
