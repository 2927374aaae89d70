package com.branonor.ppme.app.http;

import com.branonor.ppme.app.base.Constants;
import com.branonor.ppme.app.util.SharePreferencesHelper;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The one Retrofit shared by ParentHttpMethods and TutorHttpMethods, and their common helpers.
 * The server is set by the system property ppme.baseUrl (ends with "/").
 */
abstract class HttpMethods {
    private static final Retrofit RETROFIT = new Retrofit.Builder()
            .baseUrl(System.getProperty("ppme.baseUrl", "http://127.0.0.1:8765/"))
            .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                    .registerTypeAdapter(int.class, new IntTypeAdapter())
                    .registerTypeAdapter(Integer.class, new IntTypeAdapter())
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .create()))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();

    static <S> S create(Class<S> service) {
        return RETROFIT.create(service);
    }

    static <T> Observable<T> schedule(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Hands on the data of a successful result; an unsuccessful one fails with ApiException.
     */
    static <T> Observable<T> unwrap(Observable<HttpResult<T>> observable) {
        return schedule(observable.map(new Func1<HttpResult<T>, T>() {
            @Override
            public T call(HttpResult<T> result) {
                if (!result.isSuccess()) {
                    throw new ApiException(result);
                }
                return result.getData();
            }
        }));
    }

    /**
     * A copy without null values, for @FieldMap / @QueryMap (they reject null); null gives an
     * empty map.
     */
    static Map<String, String> fields(Map<String, String> map) {
        Map<String, String> copy = new HashMap<>();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getValue() != null) {
                    copy.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return copy;
    }

    static String token() {
        return SharePreferencesHelper.getToken();
    }

    static String userCode() {
        return SharePreferencesHelper.getUserCode();
    }

    static String babyId() {
        return SharePreferencesHelper.get(Constants.DEFAULT_BABY_ID);
    }
}
