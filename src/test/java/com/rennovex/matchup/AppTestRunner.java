/*
 * Starts one stub backend for the whole JVM and publishes its base URL as the app.server property.
 * Keeping the stubserver package and this runner out of the sandbox class loader makes every
 * sandbox and the tests share that one server and its state.
 */
package com.rennovex.matchup;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubserver.BackendServer;

/** Robolectric with one server replacement for the whole run, shared by every sandbox; app.server points the app at it. */
public class AppTestRunner extends RobolectricTestRunner {
    public static final BackendServer server = BackendServer.start(0);

    static {
        // Set in the static initializer, so the property exists before the runner builds any
        // sandbox or application.
        System.setProperty("app.server", server.baseUrl());
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver").doNotAcquireClass(AppTestRunner.class.getName()).build();
    }
}
