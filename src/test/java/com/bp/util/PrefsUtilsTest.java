package com.bp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrefsUtilsTest {

    @Test
    public void valuesRoundTripInOneFileWhicheverVariantWrites() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("sid-none", PrefsUtils.getString3(context, "sid", "sid-none"));
        PrefsUtils.putString2(context, "sid", "abc");
        PrefsUtils.putLong2(context, "BILLING_TIME", 42L);
        PrefsUtils.putBoolean2(context, "First_start", false);
        PrefsUtils.putInt(context, "contact_index", 2);

        assertEquals("abc", PrefsUtils.getString(context, "sid", ""));
        assertEquals(42L, PrefsUtils.getLong(context, "BILLING_TIME", 0L));
        assertFalse(PrefsUtils.getBoolean2(context, "First_start", true));
        assertEquals(2, PrefsUtils.getInt(context, "contact_index", 0));
        assertEquals("abc", context.getSharedPreferences("bpset", Context.MODE_PRIVATE).getString("sid", null));
    }
}
