/*
 * Gives tests one reusable path through the app. start builds the splash, advances the main looper
 * past its delay, and then follow drains every queued start request and builds each target with
 * its own intent, so the returned activity is whichever ended up on top. save draws only when run
 * has set the static saveScreens flag, so other test classes can reuse start and follow without
 * writing files. grantStorage must run before start for the permission state to count.
 */
package com.dorraro.downloader.video.image.saver;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dorraro.downloader.video.image.saver.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The host's part of a start: launches the app from its launcher entry under Robolectric as
 * Android would, lets the splash's 5 s pass, opens each screen the app starts, prints the one in
 * front and saves a PNG of every screen to target/screens/. Run it with
 * {@code mvn -B -q test -Dtest=AppStart} (add {@code -Dstart.grant=true} to hold the storage
 * permissions, as after the user granted them).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * This is relative to the working directory, which under Maven is the module root.
     */
    static final File SCREENS = new File("target/screens");
    /** Only the start itself draws (natively) and saves screens; tests that start the app don't. */
    static boolean saveScreens;

    @Test
    public void run() {
        // Set before start so the splash and every later screen in this run are saved.
        saveScreens = true;
        // Boolean.getBoolean reads the system property and is true only for the text "true" in any
        // case; an absent property means false.
        if (Boolean.getBoolean("start.grant")) {
            grantStorage();
        }
        Activity front = start();
        System.out.println("In front: " + front.getClass().getName());
    }

    public static void grantStorage() {
        // Grants the permissions through the shadow application, so permission checks report
        // granted without any dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Installs an app with a launcher activity, as on a phone that has it; returns that activity. */
    public static ComponentName installLauncher(String pkg) {
        // The class name pkg.Main is only registered with the package manager, never loaded, so no
        // such class needs to exist.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // The activity must be known before a filter can be attached to it, and the filter is what
        // lets it answer a MAIN/LAUNCHER query.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, launcher);
        return main;
    }

    /** Launches SplashActivity with the launcher intent and returns the activity in front after 5 s. */
    public static Activity start() {
        // The explicit class name makes Robolectric build SplashActivity, while the action and
        // category match a launcher start, so code that inspects the launch intent sees the usual
        // values.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        // setup runs create, start, postCreate, resume and visible, so the splash is laid out and
        // its delayed work is posted before the looper moves.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        save(splash);
        // Advances the paused main looper clock by 5 seconds, which runs the splash's delayed
        // tasks. Any start request they make is only recorded, not carried out.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return follow(splash);
    }

    /** Opens every activity the app has asked to start, as Android does; returns the last one. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity front) {
        Intent next;
        // Robolectric never opens activities on its own: each startActivity is only recorded, and
        // getNextStartedActivity removes one per call. The loop therefore ends once every recorded
        // intent is consumed, including those that newly built screens add.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // An implicit intent, such as a share or a settings screen, has no component to build
            // here, so it is consumed, logged and skipped.
            if (next.getComponent() == null) {
                System.out.println("Handed to another app: " + next);
                continue;
            }
            try {
                // The cast assumes the component names an Activity subclass; a class that is not
                // on the classpath ends the test with IllegalStateException.
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                // The new activity receives the very intent that was sent, so its extras are
                // exactly what the sender put in.
                front = Robolectric.buildActivity(type, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            // Runs whatever the new screen posted for now but does not advance time, unlike the 5
            // s step in start.
            ShadowLooper.idleMainLooper();
            save(front);
        }
        return front;
    }

    /** Draws the activity's window into target/screens/<activity>.png. */
    public static void save(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // A window that was never laid out has zero size, and createBitmap rejects zero
        // dimensions, so such screens are skipped.
        if (!saveScreens || root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the decor view includes the window background along with the content layout.
        root.draw(new Canvas(bitmap));
        // mkdirs returns false when the folder already exists. A real failure to create it
        // surfaces as an exception when the stream below opens.
        SCREENS.mkdirs();
        // The file is named by simple class name, so a second visit to the same screen overwrites
        // its earlier picture.
        try (FileOutputStream out = new FileOutputStream(new File(SCREENS, activity.getClass().getSimpleName() + ".png"))) {
            // The quality value is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
