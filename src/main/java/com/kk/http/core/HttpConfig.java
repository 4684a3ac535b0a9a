/*
 * Lazily builds one shared OkHttpClient and a Retrofit bound to whatever base URL RetryUrlManager
 * currently reports, rebuilding the Retrofit when that URL changes. asyncNetWork enqueues a call,
 * files it under its tag and hands the outcome to the listener. A network failure moves
 * RetryUrlManager to its next URL and calls the RetryCallback registered by init. Service
 * interfaces made before such a switch keep their old base.
 */
package com.kk.http.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.http.client.DigestAuthenticator;
import com.kk.http.client.MemoryCookieJar;
import com.kk.http.download.DownLoadService;
import com.kk.http.retry.RetryCallback;
import com.kk.http.retry.RetryUrlManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络配置：一个 OkHttpClient（带内存 Cookie 和 Digest 认证），按当前基础地址创建 Retrofit 接口，
 * 按 tag 记录正在进行的请求以便取消，连接失败时换到下一个基础地址并通知 RetryCallback 重建接口。
 */
public class HttpConfig {
    private static final String TAG = "HttpConfig";
    private static volatile HttpConfig instance;

    private RetryCallback retryCallback;
    private OkHttpClient client;
    private Retrofit retrofit;
    private String retrofitBaseUrl;
    /**
     * Guarded by locking the map itself, since calls are added on the caller's thread and removed
     * in callbacks on the main thread.
     */
    private final Map<String, List<Call<?>>> tagCalls = new HashMap<>();
    private final MemoryCookieJar cookieJar = new MemoryCookieJar();
    /**
     * Each command is posted to the main looper, and Retrofit uses this executor for callbacks, so
     * onResponse and onFailure run on the main thread.
     */
    private final Executor mainThread = command -> new Handler(Looper.getMainLooper()).post(command);

    private HttpConfig() {
    }

    public static HttpConfig getInstance() {
        if (instance == null) {
            synchronized (HttpConfig.class) {
                if (instance == null) {
                    instance = new HttpConfig();
                }
            }
        }
        return instance;
    }

    public void init(Context context, RetryCallback callback) {
        this.retryCallback = callback;
        if (callback != null) {
            // Fires onRetry once right away, the same hook used after a base-URL switch, so the
            // callback can build its services at start-up.
            callback.onRetry();
        }
    }

    private synchronized OkHttpClient client() {
        if (client == null) {
            // Built once and shared by every Retrofit instance, so cookies, connections and the
            // authenticator survive base-URL changes; the no-argument authenticator reads the
            // stored login.
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .cookieJar(cookieJar)
                    .authenticator(new DigestAuthenticator())
                    .build();
        }
        return client;
    }

    private synchronized Retrofit retrofit() {
        String base = baseURl();
        // Rebuilds when none exists, when the base changed, or when the base is null (then on
        // every call, using the placeholder host). For example, if the URL moves from A to B, the
        // next create builds for B.
        if (retrofit == null || base == null || !base.equals(retrofitBaseUrl)) {
            retrofitBaseUrl = base;
            retrofit = new Retrofit.Builder()
                    .baseUrl(base == null ? "http://localhost/" : base)
                    .client(client())
                    .callbackExecutor(mainThread)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * 当前的基础地址（RetryUrlManager 里轮换到的那个）。
     */
    public String baseURl() {
        return RetryUrlManager.getInstance().getCurrentUrl();
    }

    public <T> T create(Class<T> service) {
        return retrofit().create(service);
    }

    /**
     * 第二套接口（直播等），与 create 用同一个基础地址和客户端。
     */
    public <T> T create2(Class<T> service) {
        return retrofit().create(service);
    }

    public DownLoadService getDownLoadService() {
        return retrofit().create(DownLoadService.class);
    }

    public OkHttpClient getOkHttpClient() {
        return client();
    }

    public void clearCookie() {
        cookieJar.clear();
    }

    /**
     * 异步执行请求，结果在主线程交给 listener；成功的结果带上 requestCode。
     */
    @SuppressWarnings("unchecked")
    public <T extends HttpResponse> void asyncNetWork(final String tag, final int requestCode, final Call<T> call, final HttpDataListener listener) {
        if (call == null) {
            if (listener != null) {
                // Reported synchronously on the caller's thread, not through the main-thread
                // executor.
                listener.onDataError(requestCode, "请求无效");
            }
            return;
        }
        // Registered before enqueue, so a cancelTagCall made right after this returns still finds
        // the call.
        addCall(tag, call);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                removeCall(tag, c);
                if (listener == null) {
                    return;
                }
                T body = response.body();
                // Needs a 2xx status and a parsed body: a 204 with no body and a 500 both end here
                // as an error quoting the code, e.g. (500).
                if (response.isSuccessful() && body != null) {
                    // Stamped onto the body so one listener serving several requests can tell
                    // which one this is.
                    body.requestCode = requestCode;
                    listener.onDataReady(body);
                } else {
                    listener.onDataError(requestCode, "服务器繁忙(" + response.code() + ")，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                removeCall(tag, c);
                // Canceled calls, e.g. via cancelTagCall, end silently: the listener gets nothing.
                if (c.isCanceled()) {
                    return;
                }
                Log.e(TAG, "request failed: " + t);
                // Only IOExceptions advance RetryUrlManager. Because && short-circuits, onRetry
                // runs only when next() returns true and a callback is set. The failed request is
                // not resent.
                if (t instanceof IOException && RetryUrlManager.getInstance().next() && retryCallback != null) {
                    retryCallback.onRetry();
                }
                if (listener != null) {
                    listener.onDataError(requestCode, "网络连接失败，请稍后重试");
                }
            }
        });
    }

    private void addCall(String tag, Call<?> call) {
        if (tag == null) {
            return;
        }
        synchronized (tagCalls) {
            List<Call<?>> calls = tagCalls.get(tag);
            if (calls == null) {
                calls = new ArrayList<>();
                tagCalls.put(tag, calls);
            }
            calls.add(call);
        }
    }

    private void removeCall(String tag, Call<?> call) {
        if (tag == null) {
            return;
        }
        synchronized (tagCalls) {
            List<Call<?>> calls = tagCalls.get(tag);
            if (calls != null) {
                calls.remove(call);
                if (calls.isEmpty()) {
                    tagCalls.remove(tag);
                }
            }
        }
    }

    /**
     * 取消以这个 tag 发起的所有请求。
     */
    public void cancelTagCall(String tag) {
        if (tag == null) {
            return;
        }
        List<Call<?>> calls;
        synchronized (tagCalls) {
            // The list is taken out under the lock and canceled outside it; the removeCall in the
            // resulting onFailure then finds no entry.
            calls = tagCalls.remove(tag);
        }
        if (calls != null) {
            for (Call<?> call : calls) {
                call.cancel();
            }
        }
    }
}
