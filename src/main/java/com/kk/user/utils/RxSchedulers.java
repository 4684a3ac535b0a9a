/*
 * Supplies reusable FlowableTransformers, applied with compose, that set where a Flowable chain
 * subscribes and where its downstream observes. subscribeOn chooses the thread that starts the
 * upstream work. observeOn moves every later emission to the given scheduler, so the operators and
 * subscriber after compose run there.
 */
package com.kk.user.utils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxSchedulers {

    /**
     * Work runs on the io pool, for blocking tasks such as network or disk, and results are
     * delivered on the Android main thread.
     */
    public static <T> io.reactivex.FlowableTransformer<T, T> threadOnIoMain() {
        return new io.reactivex.FlowableTransformer<T, T>() {
            @Override
            public Flowable<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Only the subscription moves to io; emissions stay on the thread that produced them.
     */
    public static <T> io.reactivex.FlowableTransformer<T, T> threadOnIo() {
        return new io.reactivex.FlowableTransformer<T, T>() {
            @Override
            public Flowable<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io());
            }
        };
    }

    /**
     * Schedulers.newThread starts a fresh thread for each subscription.
     */
    public static <T> io.reactivex.FlowableTransformer<T, T> threadONew() {
        return new io.reactivex.FlowableTransformer<T, T>() {
            @Override
            public Flowable<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.newThread());
            }
        };
    }

    public static <T> io.reactivex.FlowableTransformer<T, T> threadONewMain() {
        return new io.reactivex.FlowableTransformer<T, T>() {
            @Override
            public Flowable<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * The work and the consumer each get a new thread, so neither runs on the main thread.
     */
    public static <T> io.reactivex.FlowableTransformer<T, T> threadNewObserver() {
        return new io.reactivex.FlowableTransformer<T, T>() {
            @Override
            public Flowable<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread());
            }
        };
    }

    /**
     * Leaves the subscription where it is and only moves delivery to the main thread.
     */
    public static <T> io.reactivex.FlowableTransformer<T, T> threadOnMain() {
        return new io.reactivex.FlowableTransformer<T, T>() {
            @Override
            public Flowable<T> apply(Flowable<T> upstream) {
                return upstream.observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
