// Stand-in for the PRDownloader library: entry point that hands out download requests.
package com.downloader;

import android.content.Context;

import com.downloader.request.DownloadRequestBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PRDownloader {
    private static ExecutorService executor;

    private PRDownloader() {
    }

    /**
     * Sets up the background threads the downloads run on.
     */
    public static synchronized void initialize(Context context) {
        // The context goes unused in this stub, unlike the library, which keeps it for its
        // settings.
        if (executor == null) {
            executor = Executors.newFixedThreadPool(3);
        }
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /**
     * Runs a download job in the background; sets the threads up first if initialize was not called.
     */
    public static synchronized void execute(Runnable job) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(3);
        }
        executor.execute(job);
    }
}
