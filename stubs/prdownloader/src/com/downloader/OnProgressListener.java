package com.downloader;

/** Called on the main looper as a download writes its bytes (PRDownloader stand-in). */
public interface OnProgressListener {
    void onProgress(Progress progress);
}
