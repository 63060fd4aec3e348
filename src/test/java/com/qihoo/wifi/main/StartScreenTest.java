package com.qihoo.wifi.main;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.qihoo.wifi.activity.ProvisionActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start, behind the licence check: opens the launcher, then the screen named by
 * -Dscreen (a class in com.qihoo.wifi.activity, or a full class name; MainActivity when none is
 * given), and writes that screen to target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShellBootTest.BehindCheckApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreenTest {

    @Test
    public void opensTheLauncherThenWritesTheNamedScreenToPng() throws Exception {
        Robolectric.buildActivity(ProvisionActivity.class).setup();
        String name = System.getProperty("screen", "MainActivity");
        String className = name.contains(".") ? name : "com.qihoo.wifi.activity." + name;
        Activity screen = Robolectric.buildActivity(Class.forName(className).asSubclass(Activity.class)).setup().get();

        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screens", name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(png.length() > 0);
    }
}
