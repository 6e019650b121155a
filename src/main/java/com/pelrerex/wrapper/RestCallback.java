package com.pelrerex.wrapper;

import android.util.Log;

import com.pelrerex.utils.Utils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns Retrofit callbacks into two hooks: onSuccess for 2xx, and onFailure(ResponseBody) for
 * every other status code and for a request that got no usable response.
 */
public abstract class RestCallback<T> implements Callback<T> {
    private static final String TAG = RestCallback.class.getSimpleName();

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        int code = response.code();
        String message = response.message();
        // Every non-2xx code, 401 included, reaches onFailure with the error body, whatever the
        // message.
        if (code >= 200 && code < 300) {
            onSuccess(response.body(), response);
        } else if (code == 401) {
            if (!Utils.isEmpty(message)) {
                onFailure(response.errorBody());
            } else {
                onFailure(response.errorBody());
            }
        } else if (code >= 400 && code < 500) {
            if (!Utils.isEmpty(message)) {
                onFailure(response.errorBody());
            } else {
                onFailure(response.errorBody());
            }
        } else if (code >= 500 && code < 600) {
            if (!Utils.isEmpty(message)) {
                onFailure(response.errorBody());
            } else {
                onFailure(response.errorBody());
            }
        } else {
            onFailure(response.errorBody());
        }
    }

    public abstract void onSuccess(T data, Response<T> response);

    public abstract void onFailure(ResponseBody errorbody);

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (t instanceof IOException) {
            Log.i(TAG, "onFailure: ");
        } else if (t instanceof IllegalArgumentException) {
            if (Utils.isEmpty(t.getMessage())) {
                Log.i(TAG, "onFailure: ");
            } else {
                Log.i(TAG, "onFailure: ");
            }
        } else {
            Log.i(TAG, "onFailure: ");
        }
        // No connection, a timeout or a body that could not be converted: the caller is told with
        // an empty error body, which it reads as an unreadable error.
        onFailure(ResponseBody.create(null, ""));
    }
}
