// Stand-in for PRDownloader's OnStartOrResumeListener: a download began, on the main thread.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
