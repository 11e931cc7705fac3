/*
 * Wraps an OkHttp call together with the type its JSON body is parsed into. enqueue runs the call
 * on OkHttp's threads and moves every outcome to the main looper, so callbacks may touch views.
 * OkHttp lets a call run only once, so each ResponseCall can be enqueued once.
 */
package http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.qisi.request.RequestManager;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A request whose JSON answer is read as the given type.
 */
public final class ResponseCall {
    private final Call call;
    private final Type type;

    public ResponseCall(Call call, Type type) {
        this.call = call;
        this.type = type;
    }

    // Runs off the main thread; a network error, a bad status or an unreadable body ends in
    // onFailure.
    public void enqueue(RequestManager.Callback callback) {
        // Built from the main looper, so posts land on the main thread whichever thread calls
        // enqueue.
        Handler main = new Handler(Looper.getMainLooper());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(callback::onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the early return and
                // a failed read.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        main.post(callback::onFailure);
                        return;
                    }
                    // body.string reads the whole body into memory; Gson gives null for an empty
                    // body, and onSuccess then receives null.
                    Object result = new Gson().fromJson(body.string(), type);
                    // This wrapper is passed along, so the callback can tell which request
                    // answered.
                    main.post(() -> callback.onSuccess(ResponseCall.this, result));
                } catch (IOException | JsonParseException e) {
                    main.post(callback::onFailure);
                }
            }
        });
    }
}
