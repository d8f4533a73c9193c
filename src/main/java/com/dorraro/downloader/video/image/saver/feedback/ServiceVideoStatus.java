/*
 * Declares one Retrofit call that posts a form-encoded body to the relative path feedback and
 * decodes the reply as ModelFeedback. Each of the seven string arguments is sent under the field
 * name in its @Field annotation.
 */
package com.dorraro.downloader.video.image.saver.feedback;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ServiceVideoStatus {

    /**
     * Retrofit leaves out any field whose argument is null rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("feedback")
    Call<ModelFeedback> sendFeedback(@Field("app_name") String app_name,
                                     @Field("package_name") String package_name,
                                     @Field("title") String title,
                                     @Field("description") String description,
                                     @Field("device_name") String device_name,
                                     @Field("android_version") String android_version,
                                     @Field("version") String version);

}
