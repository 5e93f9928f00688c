/*
 * Looks up the launch intent for the app's own package, loads the activity class it names and
 * drives it to resumed. The main looper is then idled so posted work runs before anything is
 * drawn. The decor view is drawn into a bitmap of its own size, then each other shown window root
 * on top, translated to where its gravity places it. Texts are gathered in that same drawing
 * order. The image and the text list go to files under target, relative to the working directory.
 */
package com.eldavik.jiepai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, as the phone would: the launcher activity named in the manifest
 * is created and brought to resumed. Then the screen is written to target/screen.png and the texts
 * shown on it to target/screen.txt. Run: mvn -o -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException when the named class is not an Activity, so a wrong
        // launcher entry fails here.
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        List<String> texts = new ArrayList<>();
        decor.draw(canvas);
        collectTexts(decor, texts);
        // Then every other window above it (dialogs), placed by its gravity, over the dim it asks for.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            // The decor is already drawn, and hidden windows add nothing to the picture or the
            // text list.
            if (root == decor || !root.isShown()) {
                continue;
            }
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // The dim is painted over everything drawn so far and before this window, so it
                // darkens only the layers below; a dimAmount of 0.6 gives alpha round(153.0) =
                // 153.
                canvas.drawColor(Color.argb(Math.round(255 * params.dimAmount), 0, 0, 0));
            }
            Rect place = new Rect();
            // Gravity.apply fits a box of the window's size into the screen rectangle; a centered
            // 300 by 200 window on a 720 by 1280 bitmap lands at left 210, top 540.
            Gravity.apply(params.gravity, root.getWidth(), root.getHeight(),
                    new Rect(0, 0, screen.getWidth(), screen.getHeight()), place);
            // save and restore keep each window's translation from shifting the next one.
            canvas.save();
            canvas.translate(place.left, place.top);
            root.draw(canvas);
            collectTexts(root, texts);
            canvas.restore();
        }

        File out = new File("target");
        out.mkdirs();
        try (OutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        Files.write(new File(out, "screen.txt").toPath(), texts, StandardCharsets.UTF_8);
        System.out.println(activity.getClass().getName() + " " + ((LifecycleOwner) activity).getLifecycle().getCurrentState()
                + ": wrote " + new File(out, "screen.png") + " and " + new File(out, "screen.txt"));
    }

    /** The texts of the text views that are visible inside their window. */
    private static void collectTexts(View view, List<String> texts) {
        // getGlobalVisibleRect is false when no part of the view is visible. Returning here stops
        // the walk, so children of a hidden or fully clipped group are skipped too.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
