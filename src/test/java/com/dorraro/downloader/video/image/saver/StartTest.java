package com.dorraro.downloader.video.image.saver;

import static org.junit.Assert.assertEquals;

import com.dorraro.downloader.video.image.saver.activity.Activity_StatusSaver;
import com.dorraro.downloader.video.image.saver.activity.Permission_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensHomeWhenStorageIsGranted() {
        AppStart.grantStorage();
        assertEquals(Activity_StatusSaver.class, AppStart.start().getClass());
    }

    @Test
    public void launcherOpensPermissionScreenWithoutStorage() {
        assertEquals(Permission_Activity.class, AppStart.start().getClass());
    }
}
