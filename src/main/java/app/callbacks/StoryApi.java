/*
 * Retrofit service for fetching story and detail data as RxJava Observables; every call takes a
 * full URL plus Cookie and User-Agent header values that the caller supplies.
 */
package app.callbacks;

import com.google.gson.JsonObject;
import com.dorraro.downloader.video.image.saver.model.FullDetailModel;
import com.dorraro.downloader.video.image.saver.model.StoryModel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface StoryApi {

    /**
     * Returns the untyped Gson tree; the two typed calls rely on the Retrofit instance's converter
     * to build the model classes. With Retrofit's RxJava adapter, a request is sent only when the
     * Observable is subscribed.
     */
    @GET
    Observable<JsonObject> fetchJson(@Url String storyUrl,
                                     @Header("Cookie") String cookie,
                                     @Header("User-Agent") String userAgent);

    @GET
    Observable<FullDetailModel> fetchFullDetail(@Url String detailUrl,
                                                @Header("Cookie") String cookie,
                                                @Header("User-Agent") String userAgent);

    @GET
    Observable<StoryModel> fetchStory(@Url String storyUrl,
                                      @Header("Cookie") String cookie,
                                      @Header("User-Agent") String userAgent);

}
