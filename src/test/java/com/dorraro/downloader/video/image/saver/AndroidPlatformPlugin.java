/*
 * Runs while Robolectric sets up each test's application state. It sets the VM name to Dalvik only
 * for as long as retrofit2.Platform takes to load and initialize, then restores the name.
 */
package com.dorraro.downloader.video.image.saver;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Host part: Retrofit calls back on the main thread only where it sees Android (java.vm.name
 * "Dalvik", as on a phone), and reads that once per sandbox. This lets it see Android in every
 * Robolectric sandbox, and leaves the property as it was for everything else.
 */
public class AndroidPlatformPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Passing true runs the class's static initialization now, while the property is set.
            // The context class loader belongs to the sandbox, so this is the copy the tests will
            // use.
            Class.forName("retrofit2.Platform", true, Thread.currentThread().getContextClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            // finally restores the saved name even when loading throws.
            System.setProperty("java.vm.name", vm);
        }
    }
}
