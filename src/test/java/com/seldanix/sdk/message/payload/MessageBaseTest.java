/*
 * Robolectric tests for two checks on messages: a flag that reports true only on its first call,
 * and a comparison of a message's minimum version against the installed app's version code.
 */
package com.seldanix.sdk.message.payload;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageBaseTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void setFlagOnceIsTrueOnlyTheFirstTime() {
        assertTrue(MessageBase.setFlagOnce(ctx));
        assertFalse(MessageBase.setFlagOnce(ctx));
    }

    @Test
    public void outdatedWhenMinVersionIsAboveTheApps() throws Exception {
        // Sets the app's version code to 5, so that min_version 6 is newer and 5 is equal.
        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).versionCode = 5;
        assertTrue(NotificationMessageTest.parse("{\"min_version\": 6}").isOutdated(ctx));
        // A numeric string still counts as a minimum version, and an equal version is not
        // outdated.
        final NotificationMessage same = NotificationMessageTest.parse("{\"min_version\": \"5\"}");
        assertTrue(same.hasMinVersion());
        assertFalse(same.isOutdated(ctx));
        assertFalse(NotificationMessageTest.parse("{}").hasMinVersion());
    }
}
