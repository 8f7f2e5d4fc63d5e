package com.drabetro.acdesigntool.server;

import android.os.Handler;
import android.os.Looper;

import com.drabetro.acdesigntool.Config;
import com.drabetro.acdesigntool.model.History;
import com.drabetro.acdesigntool.model.Wood;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client on Config.API_URL; JSON keys are the field names of Wood and History.
 */
public class WoodServiceHelper {

    private static WoodServiceHelper instance;

    private final String baseUrl;
    private final WoodService service;

    /**
     * Retrofit requires baseUrl to end in "/". "search" and "history" resolve relative to it.
     */
    private WoodServiceHelper(String baseUrl) {
        this.baseUrl = baseUrl;
        // Bound to the main looper, not the caller's, so the helper can be built on any thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                // The callbacks touch views: they run on the main thread, as on Android, on any host.
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(WoodService.class);
    }

    /**
     * Config fields may change at run time, so the client is made anew when API_URL has changed.
     */
    public static synchronized WoodServiceHelper getInstance() {
        // The client is rebuilt only when the URL text differs, so two calls with the same URL
        // share one client.
        if (instance == null || !instance.baseUrl.equals(Config.API_URL)) {
            instance = new WoodServiceHelper(Config.API_URL);
        }
        return instance;
    }

    /**
     * Uploads the image file with the device id; the server answers its closest woods.
     */
    public Call<List<Wood>> search(String imagePath, String deviceId) {
        File file = new File(imagePath);
        // The file is read when the call runs, not here. A missing file fails then, through the
        // callback's onFailure.
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        // The device id goes as a text/plain part named "deviceId".
        return service.search(image, RequestBody.create(MediaType.parse("text/plain"), deviceId));
    }

    public Call<List<History>> getHistory(String deviceId) {
        return service.getHistory(deviceId);
    }
}
