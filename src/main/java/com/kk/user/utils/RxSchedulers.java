package com.kk.user.utils;

import e.a.d1.b_2;
import e.a.l;
import e.a.s0.c.a_2;

/**
 * Each call returns a new transformer instance; apply one with compose so a stream's thread choice
 * is kept in one place.
 */
public class RxSchedulers {

    public static <T> e.a.r<T, T> threadOnIoMain() {
        return new e.a.r<T, T>() {
            @Override
            public l<T> apply(l<T> upstream) {
                // Upstream subscribes on io(), and everything after this transformer is observed
                // on mainThread().
                return upstream.subscribeOn(b_2.io()).observeOn(a_2.mainThread());
            }
        };
    }

    public static <T> e.a.r<T, T> threadOnIo() {
        return new e.a.r<T, T>() {
            @Override
            public l<T> apply(l<T> upstream) {
                return upstream.subscribeOn(b_2.io());
            }
        };
    }

    public static <T> e.a.r<T, T> threadONew() {
        return new e.a.r<T, T>() {
            @Override
            public l<T> apply(l<T> upstream) {
                return upstream.subscribeOn(b_2.newThread());
            }
        };
    }

    public static <T> e.a.r<T, T> threadONewMain() {
        return new e.a.r<T, T>() {
            @Override
            public l<T> apply(l<T> upstream) {
                return upstream.subscribeOn(b_2.newThread()).observeOn(a_2.mainThread());
            }
        };
    }

    public static <T> e.a.r<T, T> threadNewObserver() {
        return new e.a.r<T, T>() {
            @Override
            public l<T> apply(l<T> upstream) {
                // Both subscription and emissions move to newThread(); nothing here returns to
                // mainThread().
                return upstream.subscribeOn(b_2.newThread()).observeOn(b_2.newThread());
            }
        };
    }

    public static <T> e.a.r<T, T> threadOnMain() {
        return new e.a.r<T, T>() {
            @Override
            public l<T> apply(l<T> upstream) {
                // Only observeOn is set, so upstream keeps running on whatever thread it is
                // subscribed on.
                return upstream.observeOn(a_2.mainThread());
            }
        };
    }
}
