package app.callbacks;

import com.google.gson.JsonObject;
import com.dorraro.downloader.video.image.saver.model.FullDetailModel;
import com.dorraro.downloader.video.image.saver.model.StoryModel;

import i.b.k_2;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

/**
 * Retrofit GETs to a full URL passed per call, with the caller's cookie and user agent sent as
 * headers. The methods differ only in the parsed body type.
 */
public interface StoryApi {

    @GET
    k_2<JsonObject> fetchJson(@Url String storyUrl,
                                     @Header("Cookie") String cookie,
                                     @Header("User-Agent") String userAgent);

    @GET
    k_2<FullDetailModel> fetchFullDetail(@Url String detailUrl,
                                                @Header("Cookie") String cookie,
                                                @Header("User-Agent") String userAgent);

    @GET
    k_2<StoryModel> fetchStory(@Url String storyUrl,
                                      @Header("Cookie") String cookie,
                                      @Header("User-Agent") String userAgent);

}
