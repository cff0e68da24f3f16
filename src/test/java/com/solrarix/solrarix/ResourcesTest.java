/*
 * Checks packaged resources as the app reads them under Robolectric: every R id resolves to the
 * type and name it is declared under, every layout and menu inflates, sample values of several
 * kinds read back as expected, and styleable index constants pick the right attributes from a
 * TypedArray. The app and its Resources are fields shared by all four tests.
 */
package com.solrarix.solrarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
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
    public void everyIdInRNamesThePackagedResourceOfItsTypeAndName() throws Exception {
        int count = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // R.styleable holds int arrays and array indices rather than resource ids, so its
            // fields cannot be resolved and are skipped.
            if (type == R.styleable.class) {
                continue;
            }
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String at = type.getSimpleName() + "/" + field.getName();
                assertEquals(at, "com.solrarix.solrarix", res.getResourcePackageName(id));
                assertEquals(at, type.getSimpleName(), res.getResourceTypeName(id));
                // Entry names containing dots appear in R with underscores, so the resolved name
                // is mapped the same way before comparing; for example, the entry Theme.Splash is
                // the field Theme_Splash.
                assertEquals(at, field.getName(), res.getResourceEntryName(id).replace('.', '_'));
                count++;
            }
        }
        // Total of resolved ids across all non-styleable classes; it must be updated whenever a
        // resource is added or removed.
        assertEquals(444, count);
    }

    @Test
    public void everyLayoutAndMenuInflates() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(app);
        FrameLayout parent = new FrameLayout(app);
        for (Field field : R.layout.class.getFields()) {
            // attachToRoot is false, so the parent only supplies layout params and the view is not
            // added to it; the root of each layout must be a FrameLayout.
            View view = inflater.inflate(field.getInt(null), parent, false);
            assertTrue(field.getName(), view instanceof FrameLayout);
        }
        Menu menu = new PopupMenu(app, parent).getMenu();
        for (Field field : R.menu.class.getFields()) {
            new MenuInflater(app).inflate(field.getInt(null), menu);
        }
        // Every menu resource inflates into the same menu, so a size of zero means none of them
        // declares any item.
        assertEquals(0, menu.size());
    }

    @Test
    public void valuesReadAsCallersReadThem() throws Exception {
        assertEquals("Los 2 boleto(s) fueron correctamente reservados",
                app.getString(R.string.los2BoletoSFueronCorrectamenteReservados));
        String[] months = res.getStringArray(R.array.month_arrays);
        assertEquals(12, months.length);
        assertEquals("01", months[0]);
        assertEquals("12", months[11]);
        assertEquals(0x00000000, res.getColor(R.color.transparent, null));
        assertTrue(res.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity) > 0);
        assertTrue(res.getInteger(R.integer.google_play_services_version) > 0);

        Resources.Theme theme = res.newTheme();
        theme.applyStyle(R.style.Theme_Splash, true);
        TypedArray window = theme.obtainStyledAttributes(new int[] {android.R.attr.windowFullscreen});
        // Theme_Splash must set windowFullscreen; the default false makes a missing attribute fail
        // the assertion.
        assertTrue(window.getBoolean(0, false));
        window.recycle();

        assertEquals(1, res.getDrawable(R.drawable.rounded_corner_solrarix_btn, null).getIntrinsicWidth());
        assertEquals(1, res.getDrawable(R.mipmap.ic_launcher, null).getIntrinsicWidth());
        try (InputStream raw = res.openRawResource(R.raw.gtm_analytics)) {
            assertEquals("{}", new String(raw.readAllBytes(), StandardCharsets.UTF_8).trim());
        }
    }

    @Test
    public void styleablesReadAttributesThroughTheirIndices() {
        // Values are given as strings, as XML would supply them, so the enum name adjust_height
        // must be resolved to its value 2.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.imageAspectRatioAdjust, "adjust_height")
                .addAttribute(R.attr.circleCrop, "true")
                .addAttribute(R.attr.spanCount, "3")
                .build();

        TypedArray image = app.obtainStyledAttributes(attrs, R.styleable.LoadingImageView);
        // The styleable constant is an index into the TypedArray, not an attribute id; the default
        // -1 shows the attribute was not found.
        assertEquals(2, image.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, -1));
        assertTrue(image.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
        image.recycle();

        TypedArray list = app.obtainStyledAttributes(attrs, R.styleable.RecyclerView);
        // The default 1 differs from the expected 3, so a wrong index cannot pass.
        assertEquals(3, list.getInt(R.styleable.RecyclerView_spanCount, 1));
        list.recycle();
    }
}
