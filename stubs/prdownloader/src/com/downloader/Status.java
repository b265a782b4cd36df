package com.downloader;

/** State of a download (PRDownloader stand-in, see PRDownloader). */
public enum Status {
    QUEUED,
    RUNNING,
    PAUSED,
    COMPLETED,
    CANCELLED,
    FAILED,
    UNKNOWN
}
