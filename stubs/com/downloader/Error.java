// Stand-in for PRDownloader's Error: why a download failed.
package com.downloader;

/**
 * Only a message is kept here; the library's Error also tells server errors from connection
 * errors.
 */
public class Error {
    private final String message;

    public Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "Download error: " + message;
    }
}
