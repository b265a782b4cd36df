package com.downloader;

/** Called on the main looper when a download starts or resumes (PRDownloader stand-in). */
public interface OnStartOrResumeListener {
    void onStartOrResume();
}
