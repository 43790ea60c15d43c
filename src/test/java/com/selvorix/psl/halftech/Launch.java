/*
 * Robolectric test that starts the app the way a launcher would: it finds the MAIN/LAUNCHER
 * activity in the manifest, builds it and sets it up. It then lets queued main-thread work run,
 * renders the window to a PNG and prints every visible text. The stub back end is started first so
 * the activity's first requests reach it.
 */
package com.selvorix.psl.halftech;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start: does the host's part. Launches the manifest's MAIN/LAUNCHER activity with the stand-in
 * back end running, draws its window to target/screens/launch.png and prints the texts on screen.
 * Run with: mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        // This must run before the activity is built, because setup() already starts the
        // activity's requests.
        TestHost.backend();
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        // Takes the first match; with no launcher activity, get(0) throws and the test fails here.
        main.setClassName(context, found.get(0).activityInfo.name);
        // The class is only known by name at run time; asSubclass fails fast if it is not an
        // Activity.
        Activity activity = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(main.getComponent().getClassName()).asSubclass(Activity.class), main)
                .setup().get();
        // Runs posted tasks so that replies already delivered are shown before drawing.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size; a width or height of zero would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screens/launch.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(main.getComponent().getClassName() + " -> " + png);
        for (String text : TestHost.texts(root)) {
            System.out.println(text);
        }
    }
}
