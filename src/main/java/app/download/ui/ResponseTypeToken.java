/*
 * Gson TypeToken subclass that captures ResponseModel as a generic type; the constructor ignores
 * its observer argument.
 */
package app.download.ui;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dorraro.downloader.video.image.saver.model.ResponseModel;

public class ResponseTypeToken extends TypeToken<ResponseModel> {

    public ResponseTypeToken(io.reactivex.observers.DisposableObserver<JsonObject> callback) {
    }

}
