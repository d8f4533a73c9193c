/*
 * Declares a Retrofit GET of get-selfie-data, decoded as Game_Model, together with its base URL.
 */
package com.dorraro.downloader.video.image.saver.game;

import retrofit2.Call;
import retrofit2.http.GET;

public interface Game_Interface {
    public static final String Base_Url = "http://service.example/api/";


    @GET("get-selfie-data")
    Call<Game_Model> getGameData();

}
