/*
 * Shows an XmwProgressDialog built with and without a theme id inside a Robolectric activity, and
 * checks which theme its context carries.
 */
package com.calribex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XmwProgressDialogTest {

    @Test
    public void showsTheCallersViewWithDefaultOrGivenTheme() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        XmwProgressDialog plain = new XmwProgressDialog(activity);
        TextView text = new TextView(activity);
        plain.setContentView(text);
        plain.show();
        // The caller's view must end up inside the dialog window's decor view.
        assertSame(plain.getWindow().getDecorView(), text.getRootView());
        // Without a theme argument, a nonzero theme is still applied.
        assertNotEquals(0, ((ContextThemeWrapper) plain.getContext()).getThemeResId());
        XmwProgressDialog themed = new XmwProgressDialog(activity, android.R.style.Theme_Dialog);
        themed.show();
        // A given theme id is passed through unchanged.
        assertEquals(android.R.style.Theme_Dialog, ((ContextThemeWrapper) themed.getContext()).getThemeResId());
    }
}
