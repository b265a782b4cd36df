package com.downloader;

/** Called on the main looper when a download is paused (PRDownloader stand-in). */
public interface OnPauseListener {
    void onPause();
}
