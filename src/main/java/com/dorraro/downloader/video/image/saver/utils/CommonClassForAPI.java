/*
 * Builds three Instagram GET requests through RestClient's service, each carrying the cookie the
 * caller passes and a fixed user agent. All three go through deliver, which subscribes on the io
 * scheduler, observes on the main thread and wraps the caller's observer in a ForwardObserver. The
 * caller's observer is never subscribed itself; disposing it makes every wrapper still pending
 * drop its events, so one dispose silences all outstanding calls.
 */
package com.dorraro.downloader.video.image.saver.utils;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.dorraro.downloader.video.image.saver.model.FullDetailModel;
import com.dorraro.downloader.video.image.saver.model.StoryModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Instagram requests of the download screen. Each call fetches on an io thread and hands the result
 * to the given observer on the main thread, through a subscription of its own, so the same
 * observer can serve any number of calls.
 */
public class CommonClassForAPI {

    /**
     * These are public and not final, so any code can reassign them, and every later request uses
     * the new value.
     */
    public static String USER_AGENT = "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+";
    public static String STORIES_URL = "https://i.instagram.com/api/v1/feed/reels_tray/";
    public static String FULL_DETAIL_URL = "https://i.instagram.com/api/v1/users/";
    public static String FULL_DETAIL_SUFFIX = "/full_detail_info/";

    public final Activity activity;

    private CommonClassForAPI(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new object on every call and caches nothing; its only state is the activity passed
     * on to RestClient.
     */
    public static CommonClassForAPI getInstance(Activity activity) {
        return new CommonClassForAPI(activity);
    }

    /**
     * Fetches the JSON of a post link (already ending in "?__a=1").
     */
    public void callResult(DisposableObserver<JsonObject> observer, String url, String cookie) {
        deliver(RestClient.getInstance(activity).getService().fetchJson(url, cookie, USER_AGENT), observer);
    }

    /**
     * Fetches the tray of users with stories.
     */
    public void getStories(DisposableObserver<StoryModel> observer, String cookie) {
        deliver(RestClient.getInstance(activity).getService().fetchStory(STORIES_URL, cookie, USER_AGENT), observer);
    }

    /**
     * Fetches one user's details, whose reel_feed holds the story items.
     */
    public void getFullDetailFeed(DisposableObserver<FullDetailModel> observer, String userId, String cookie) {
        // The URL is FULL_DETAIL_URL, then the user id, then FULL_DETAIL_SUFFIX; for user id 123
        // the path ends in users/123/full_detail_info/.
        deliver(RestClient.getInstance(activity).getService().fetchFullDetail(FULL_DETAIL_URL + userId + FULL_DETAIL_SUFFIX, cookie, USER_AGENT), observer);
    }

    private <T> void deliver(Observable<T> observable, DisposableObserver<T> observer) {
        // subscribeOn moves the network call off the main thread, and observeOn brings every
        // callback back to it, so observers may touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForwardObserver<>(observer));
    }

    /**
     * A fresh subscriber per call that passes every event on, until the target is disposed.
     */
    private static final class ForwardObserver<T> extends DisposableObserver<T> {
        private final DisposableObserver<T> target;

        ForwardObserver(DisposableObserver<T> target) {
            this.target = target;
        }

        @Override
        public void onNext(T t) {
            // The check runs per event, so a target disposed after subscribing receives nothing
            // further.
            if (!target.isDisposed()) {
                target.onNext(t);
            } else {
                // Disposing the wrapper also cancels its upstream request, so no more events are
                // produced for a target that is gone.
                dispose();
            }
        }

        @Override
        public void onError(Throwable e) {
            // A disposed target never sees the error, so a failure that arrives after the screen
            // is gone passes silently.
            if (!target.isDisposed()) {
                target.onError(e);
            }
        }

        @Override
        public void onComplete() {
            if (!target.isDisposed()) {
                target.onComplete();
            }
        }
    }
}
