package com.kk.user.host;

import com.kk.server.KKServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with the server replacement: the server starts (and kk.server is set) before the
 * application is created, and its classes stay outside the sandboxes, so that every test of the
 * JVM talks to the one server.
 */
public class KKTestRunner extends RobolectricTestRunner {

    public KKTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        KKServer.get();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.kk.server")
                .doNotAcquirePackage("com.google.gson")
                .build();
    }
}
