/*
 * Checks under Robolectric that the app's packaged resources agree with the manifest and with the
 * generated R classes. It covers the launcher label, icon, banner and Play services meta-data, and
 * whether each generated id resolves to an entry of the same name. It also checks that two themes
 * set their window flags and that the ad attributes parse as declared.
 */
package com.melnoren.birdshunt17;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void launcherEntry() throws Exception {
        var info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        assertEquals(res.getString(R.string.app_name), info.loadLabel(app.getPackageManager()));
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.drawable.app_banner, info.banner);
        assertEquals(res.getInteger(R.integer.google_play_services_version), info.metaData.getInt("com.google.android.gms.version"));
    }

    @Test
    public void everyIdNamesItsOwnResource() throws Exception {
        for (Class<?> type : new Class<?>[] {R.attr.class, R.drawable.class, R.integer.class, R.string.class, R.style.class}) {
            for (Field field : type.getFields()) {
                // The fields are static, so getInt(null) reads them. Entry names may contain dots,
                // which field names carry as underscores, so Theme.IAPTheme must map to
                // Theme_IAPTheme.
                assertEquals(field.getName(), res.getResourceEntryName(field.getInt(null)).replace('.', '_'));
            }
        }
    }

    @Test
    public void themes() {
        assertTrue(themeFlag(R.style.UnityThemeSelector, android.R.attr.windowFullscreen));
        assertTrue(themeFlag(R.style.Theme_IAPTheme, android.R.attr.windowIsTranslucent));
    }

    private boolean themeFlag(int style, int attr) {
        Resources.Theme theme = res.newTheme();
        theme.applyStyle(style, true);
        // With one requested attribute the value sits at index 0. The false default makes an unset
        // flag fail the assertion.
        return theme.obtainStyledAttributes(new int[] {attr}).getBoolean(0, false);
    }

    @Test
    public void adAttributes() {
        var attrs = app.obtainStyledAttributes(
                Robolectric.buildAttributeSet().addAttribute(R.attr.adSize, "BANNER").build(), R.styleable.AdsAttrs);
        assertEquals("BANNER", attrs.getString(R.styleable.AdsAttrs_adSize));
        // Only adSize is supplied, so adUnitId must resolve to null rather than to a default.
        assertNull(attrs.getString(R.styleable.AdsAttrs_adUnitId));
    }
}
