package com.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry here serves. It has only what
 * the app calls. Each download runs over HTTP on its own background thread into "fileName.temp", which becomes
 * "fileName" when complete; a resumed download asks for the rest with a Range header (and starts again if the
 * server sends the whole file). Every listener is called on the main looper.
 */
public final class PRDownloader {

    private static final Map<Integer, DownloadRequest> REQUESTS = new ConcurrentHashMap<>();
    private static final AtomicInteger IDS = new AtomicInteger();

    private PRDownloader() {
    }

    /** Nothing to set up: the downloads need no configuration. */
    public static void initialize(Context context) {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /** RUNNING, PAUSED... while the download is known; UNKNOWN once it completed, failed or was cancelled. */
    public static Status getStatus(int downloadId) {
        DownloadRequest request = REQUESTS.get(downloadId);
        return request == null ? Status.UNKNOWN : request.status;
    }

    public static void pause(int downloadId) {
        DownloadRequest request = REQUESTS.get(downloadId);
        if (request == null || !change(request, Status.RUNNING, Status.PAUSED)) {
            return;
        }
        if (request.onPauseListener != null) {
            main(request.onPauseListener::onPause);
        }
    }

    public static void resume(int downloadId) {
        DownloadRequest request = REQUESTS.get(downloadId);
        if (request != null && change(request, Status.PAUSED, Status.RUNNING)) {
            work(request);
        }
    }

    public static void cancel(int downloadId) {
        DownloadRequest request = REQUESTS.remove(downloadId);
        if (request == null) {
            return;
        }
        synchronized (request) {
            request.status = Status.CANCELLED;
            request.run++;
        }
        new File(request.dirPath, request.fileName + ".temp").delete();
        if (request.onCancelListener != null) {
            main(request.onCancelListener::onCancel);
        }
    }

    static int start(DownloadRequest request) {
        request.downloadId = IDS.incrementAndGet();
        REQUESTS.put(request.downloadId, request);
        change(request, Status.QUEUED, Status.RUNNING);
        work(request);
        return request.downloadId;
    }

    /** Moves the request from one state to another and ends its current run; false if it was not in that state. */
    private static boolean change(DownloadRequest request, Status from, Status to) {
        synchronized (request) {
            if (request.status != from) {
                return false;
            }
            request.status = to;
            request.run++;
            return true;
        }
    }

    private static void work(DownloadRequest request) {
        int run = request.run;
        Thread thread = new Thread(() -> download(request, run), "PRDownloader-" + request.downloadId);
        thread.setDaemon(true);
        thread.start();
    }

    private static void download(DownloadRequest request, int run) {
        if (request.onStartOrResumeListener != null) {
            deliver(request, run, request.onStartOrResumeListener::onStartOrResume);
        }
        File temp = new File(request.dirPath, request.fileName + ".temp");
        HttpURLConnection connection = null;
        try {
            new File(request.dirPath).mkdirs();
            long done = temp.length();
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + request.url);
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                done = 0;
            }
            long length = connection.getContentLengthLong();
            long total = length < 0 ? -1 : done + length;
            try (InputStream in = connection.getInputStream(); OutputStream out = open(request, run, temp, append)) {
                byte[] buffer = new byte[8192];
                for (int read; out != null && (read = in.read(buffer)) != -1; ) {
                    synchronized (request) {
                        if (request.run != run) {
                            return;
                        }
                        out.write(buffer, 0, read);
                    }
                    done += read;
                    if (request.onProgressListener != null) {
                        Progress progress = new Progress(done, total);
                        deliver(request, run, () -> request.onProgressListener.onProgress(progress));
                    }
                }
            }
            synchronized (request) {
                if (request.run != run) {
                    return;
                }
                File file = new File(request.dirPath, request.fileName);
                file.delete();
                if (!temp.renameTo(file)) {
                    throw new IOException("cannot write " + file);
                }
                request.status = Status.COMPLETED;
            }
            REQUESTS.remove(request.downloadId);
            deliver(request, run, request.onDownloadListener::onDownloadComplete);
        } catch (IOException e) {
            synchronized (request) {
                if (request.run != run) {
                    return;
                }
                request.status = Status.FAILED;
            }
            REQUESTS.remove(request.downloadId);
            deliver(request, run, () -> request.onDownloadListener.onError(new Error()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The temp file to write, unless the run has ended (then null). */
    private static OutputStream open(DownloadRequest request, int run, File temp, boolean append) throws IOException {
        synchronized (request) {
            return request.run == run ? new FileOutputStream(temp, append) : null;
        }
    }

    /** Calls back on the main looper unless the run has ended by then. */
    private static void deliver(DownloadRequest request, int run, Runnable callback) {
        main(() -> {
            if (request.run == run) {
                callback.run();
            }
        });
    }

    private static void main(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
