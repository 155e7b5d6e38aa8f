/*
 * Checks that the first launch reports one install count and then opens home. It also checks that
 * a second launch starts home straight away, without waiting, and leaves the count request total
 * at 1.
 */
package com.belsario.main.ui.modules.common.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belsario.main.ServerTestBase;
import com.belsario.main.ui.modules.common.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashActivityTest extends ServerTestBase {

    @Test
    public void firstStartCountsTheInstallOnceThenOpensHome() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, requests("commonHttp_installsCount.html"));

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, requests("commonHttp_installsCount.html"));
    }
}
