/*
 * Inflates every layout file found in two resource folders under AppTheme and collects each
 * failure, so one run reports all broken layouts at once.
 */
package com.misalix;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyLayoutInflatesUnderTheAppTheme() throws Exception {
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(themed);
        List<String> failed = new ArrayList<>();
        // The app's own layouts (the libraries' are theirs to test).
        for (String folder : new String[]{"src/main/res/layout", "stubs/lib/res/layout"}) {
            // Paths are relative to the working directory; a file such as item_order.xml is looked
            // up as the field R.layout.item_order.
            for (String file : new File(folder).list()) {
                String name = file.replace(".xml", "");
                try {
                    inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(themed), false);
                } catch (RuntimeException e) {
                    failed.add(name + ": " + e);
                }
            }
        }
        assertEquals(String.join("\n", failed), 0, failed.size());
    }
}
