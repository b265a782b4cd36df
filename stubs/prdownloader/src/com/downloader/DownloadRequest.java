package com.downloader;

/** One download: where from, where to, its listeners and its state (PRDownloader stand-in). */
public class DownloadRequest {

    final String url;
    final String dirPath;
    final String fileName;
    int downloadId;
    /** Both change only under the request's lock. A worker whose run is no longer the current one stops. */
    volatile Status status = Status.QUEUED;
    volatile int run;
    OnStartOrResumeListener onStartOrResumeListener;
    OnPauseListener onPauseListener;
    OnCancelListener onCancelListener;
    OnProgressListener onProgressListener;
    OnDownloadListener onDownloadListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /** Starts the download on a background thread; returns its id. */
    public int start(OnDownloadListener listener) {
        onDownloadListener = listener;
        return PRDownloader.start(this);
    }
}
