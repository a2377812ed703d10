/*
 * Launches the app under Robolectric and checks where the splash screen leads on a first run,
 * printing each screen's visible text as it goes. The test builds and shows the splash, moves the
 * main looper's clock forward so delayed posts run, and then builds the recorded next activity
 * itself. It has to, because Robolectric records startActivity calls instead of launching them.
 */
package com.rennovex.matchup;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennovex.matchup.activity.GuideActivity;
import com.rennovex.matchup.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The app's start, as README's start command runs it: MyApplication, then the manifest's launcher. */
public class AppStartTest extends AppTest {

    /** J02: the splash animates, then opens the guide on a first run. */
    @Test
    public void J02_splashMovesOnToGuideOnFirstRun() {
        // Gives the splash the intent a launch would carry. The activity class is still named
        // explicitly when it is built.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().visible().get();
        printScreen(splash);
        // Runs messages due within three seconds of simulated time. The splash must move on within
        // that span or no start is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Returns the oldest recorded start, or null if there was none, in which case the
        // assertion below throws and the test fails.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        printScreen(Robolectric.buildActivity(GuideActivity.class, next).setup().visible().get());
    }

    static void printScreen(Activity activity) {
        System.out.println("Screen open: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped with all its children. Otherwise the walk is
        // depth-first in child order, and empty texts are left out.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
