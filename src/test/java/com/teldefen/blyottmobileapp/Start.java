/*
 * Starts the app from its launcher intent, exactly as the device would, and reports the first
 * screen a user would see. The launcher activity is built and idled for Constants.SPLASH_TIME. The
 * intent it then started is built into a second activity, because Robolectric only records started
 * intents. The second activity's view tree is printed depth-first and drawn into a PNG. The run
 * asserts that the screen reached is Login.
 */
package com.teldefen.blyottmobileapp;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldefen.blyottmobileapp.util.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;

/**
 * The program's start on this host (not part of the test suite; its name is not a test name):
 * starts the replacement server (AppTestBase), launches the app's launcher activity as the device's
 * launcher would, waits for the screen it reaches, prints that screen's visible texts and controls
 * and writes a picture of it to target/start-screen.png.
 * Run: mvn -o -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp") // a phone-sized screen
public class Start extends SignInBase {

    @Test
    public void start() throws Exception {
        network(true);
        System.out.println("Replacement server: " + server.baseUrl());
        // The launcher class is taken from the package manager rather than named in code, so this
        // follows whatever the manifest marks as the launcher.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        String launcherName = launcher.getComponent().getClassName();
        System.out.println("Launcher: " + launcherName);
        // The launcher intent is passed to the controller, so the activity sees the same starting
        // intent a device launcher would give it.
        Robolectric.buildActivity(Class.forName(launcherName).asSubclass(Activity.class), launcher).setup();
        // Idling for Constants.SPLASH_TIME lets the launcher's delayed hand-over to the next
        // screen run.
        idleFor(Constants.SPLASH_TIME);

        Intent next = nextActivity();
        // Robolectric records the next intent without launching it, so the target activity is
        // built here from that intent and carried through setup.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        idleFor(100);
        System.out.println("Screen reached: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        print(root);

        // The bitmap takes the decor view's laid-out size, set by the w360dp-h740dp qualifier.
        // Drawing yields real pixels because the class runs in NATIVE graphics mode.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File png = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // Quality 100 is ignored for PNG, which is lossless.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
        // Checked only after the report and picture are written, so both are still produced when a
        // different screen is reached.
        assertEquals("com.teldefen.blyottmobileapp.login.activity.Login", screen.getClass().getName());
    }

    /** One line per visible text or control: kind, id, text (or hint / state / description). */
    private static void print(View view) {
        // Returning here also skips the whole subtree, because the recursion below is never
        // reached for a hidden view.
        if (view.getVisibility() != View.VISIBLE) return;
        String line = null;
        // Order matters: CompoundButton and EditText are both TextViews, so they are tested before
        // the TextView branch, which would otherwise print a checkbox as plain text.
        if (view instanceof CompoundButton) {
            // For example, a checked box prints "[x] " followed by its label, and an unchecked one
            // prints "[ ] ".
            line = "[" + (((CompoundButton) view).isChecked() ? "x" : " ") + "] " + ((CompoundButton) view).getText();
        } else if (view instanceof EditText) {
            EditText edit = (EditText) view;
            // An empty field prints its hint in parentheses, so an unfilled form still shows what
            // each field asks for.
            line = "field: " + (edit.getText().length() > 0 ? edit.getText() : "(" + edit.getHint() + ")");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Only non-empty texts print here; a TextView with a click listener is labelled
            // button. Empty ones fall through to the later branches.
            line = (view.hasOnClickListeners() ? "button: " : "text: ") + ((TextView) view).getText();
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            line = "image: " + view.getContentDescription();
        } else if (view.hasOnClickListeners()) {
            // A view with a click listener and no text or description still prints, so tappable
            // areas such as icon containers appear in the report.
            line = "tappable area";
        }
        if (line != null) System.out.println("  " + line + idName(view));
        if (view instanceof ViewGroup) {
            // Children print after their parent, in child order, giving the report the layout's
            // top-to-bottom reading order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    private static String idName(View view) {
        try {
            // Views without an id get no suffix; otherwise the resource entry name is appended
            // after "#".
            return view.getId() == View.NO_ID ? "" : "  #" + view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }
}
