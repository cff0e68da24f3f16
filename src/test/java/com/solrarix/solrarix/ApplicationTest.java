/*
 * Checks, under Robolectric, that the application built from the manifest has the expected package
 * name, label, theme and launcher icon, resolving the theme and icon ids back to resource entry
 * names.
 */
package com.solrarix.solrarix;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

    @Test
    public void startsFromTheManifestWithItsLabelThemeAndIcon() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = app.getApplicationInfo();
        Resources res = app.getResources();

        assertEquals("com.solrarix.solrarix", app.getPackageName());
        assertEquals("Solrarix", info.loadLabel(app.getPackageManager()).toString());
        // info.theme and info.icon are resource ids, so they are checked by entry name rather than
        // by numeric value.
        assertEquals("AppTheme", res.getResourceEntryName(info.theme));
        assertEquals("ic_launcher", res.getResourceEntryName(info.icon));
    }
}
