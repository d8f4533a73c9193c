/*
 * Handles the JSON reply of an async HTTP request for Video_View: on success it reads
 * graphql.shortcode_media.video_url and sets it as the player's source. Setting the URI starts
 * loading; closing the loading dialog on success is left to the player's prepared callback, such
 * as VideoPreparedListener when it is registered.
 */
package app.cache.album;

import android.net.Uri;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.dorraro.downloader.video.image.saver.wclearcatch.Video_View;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoUrlResponseHandler extends JsonHttpResponseHandler {
    public final Video_View videoView;

    public VideoUrlResponseHandler(Video_View videoView2) {
        this.videoView = videoView2;
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, JSONObject jSONObject) {
        super.onSuccess(i, headerArr, jSONObject);
        try {
            // A missing key at any level throws JSONException: the video stays unset, so the
            // loading dialog closes and the user is told.
            String string = jSONObject.getJSONObject("graphql").getJSONObject("shortcode_media").getString("video_url");
            // Uri.parse does not validate the address, so a bad value surfaces later as a player
            // error, not as a JSONException here.
            this.videoView.videoView.setVideoURI(Uri.parse(string));
        } catch (JSONException e) {
            e.printStackTrace();
            this.videoView.progressDialog.dismiss();
            Toast.makeText(this.videoView, "Something went wrong...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(int i, Header[] headerArr, String str, Throwable th) {
        // This and the start and finish overrides only delegate to the library, so the video view
        // is not touched on these events.
        super.onFailure(i, headerArr, str, th);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
