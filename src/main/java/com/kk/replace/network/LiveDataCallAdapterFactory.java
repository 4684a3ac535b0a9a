/*
 * Plugs into Retrofit as a call adapter factory, so service methods declared as
 * LiveData<ApiResponse<T>> need no manual enqueue. get() checks the declared return type and
 * builds a LiveDataCallAdapter around the ApiResponse type. adapt() wraps each Call in a LiveData
 * that enqueues the call when it first gets an active observer. It then posts whatever
 * ApiResponse.Companion.create builds from the response or the failure.
 */
package com.kk.replace.network;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 让 Retrofit 接口直接返回 LiveData&lt;ApiResponse&lt;T&gt;&gt;：有观察者时发起一次请求，
 * 结果（成功、HTTP 错误或异常）都包成 ApiResponse 投递。
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    public static LiveDataCallAdapterFactory create() {
        return new LiveDataCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit this factory does not handle the type, so other registered
        // call adapter factories are tried.
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        // A raw LiveData, or a LiveData of anything other than ApiResponse, fails with
        // IllegalArgumentException when Retrofit builds the adapter for the method, not when a
        // request runs.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("LiveData return type must be parameterized");
        }
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(observableType) != ApiResponse.class) {
            throw new IllegalArgumentException("LiveData type must be ApiResponse");
        }
        return new LiveDataCallAdapter<>(observableType);
    }

    /**
     * R is the ApiResponse type itself: the body is read as R, and errors become an ApiResponse
     * carrying the message or the exception.
     */
    private static final class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<R>> {
        private final Type responseType;

        LiveDataCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public LiveData<R> adapt(final Call<R> call) {
            return new LiveData<R>() {
                private final AtomicBoolean started = new AtomicBoolean(false);

                @Override
                @SuppressWarnings("unchecked")
                protected void onActive() {
                    super.onActive();
                    // 只请求一次
                    if (started.compareAndSet(false, true)) {
                        call.enqueue(new Callback<R>() {
                            @Override
                            public void onResponse(Call<R> call, Response<R> response) {
                                // postValue may be called from any thread and delivers on the main
                                // thread; the cast is unchecked because R is the ApiResponse type
                                // itself.
                                postValue((R) ApiResponse.Companion.create(response));
                            }

                            @Override
                            public void onFailure(Call<R> call, Throwable throwable) {
                                postValue((R) ApiResponse.Companion.create(throwable));
                            }
                        });
                    }
                }
            };
        }
    }
}
