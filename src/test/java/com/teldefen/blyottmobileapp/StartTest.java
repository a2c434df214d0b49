/*
 * Checks that Splash, started with no stored login, hands over to Login.
 */
package com.teldefen.blyottmobileapp;

import android.content.Intent;

import com.teldefen.blyottmobileapp.login.activity.Login;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void splashOpensLoginWithoutStoredLogin() {
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        // Splash starts its next activity only after a delay, so the scheduler is idled for a
        // second before the started intent is read.
        idleFor(1000);
        // The intent is read from Splash's shadow, which records it instead of launching Login.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
    }
}
