package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
