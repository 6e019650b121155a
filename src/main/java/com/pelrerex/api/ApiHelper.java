package com.pelrerex.api;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for ApiService. Bodies go through Gson, so Map replies arrive as
 * LinkedTreeMap with numbers as doubles. The base URL is ApiEndPoints.BASE_URL unless the system
 * property "pelrerex.api.url" names another one (for example a local server); it must end with "/".
 */
public class ApiHelper {

    /**
     * One service per base URL and logging choice, built on first use.
     */
    private final Map<String, ApiService> services = new HashMap<>();

    /**
     * logBodies true logs each request and reply with its body, as the fee, payment and profile
     * calls ask for; false logs only the request line and the status.
     */
    public synchronized ApiService getRestApiService(boolean logBodies) {
        String baseUrl = System.getProperty("pelrerex.api.url", ApiEndPoints.BASE_URL);
        String key = logBodies + baseUrl;
        ApiService service = services.get(key);
        if (service == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(logBodies ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.BASIC);
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(logging).build();
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build()
                    .create(ApiService.class);
            services.put(key, service);
        }
        return service;
    }
}
