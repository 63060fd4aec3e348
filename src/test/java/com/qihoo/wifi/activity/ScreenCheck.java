package com.qihoo.wifi.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds what a user can't use on a laid-out window: a shown control or text of 0 px, one off the
 * screen, or a clickable one that another view takes the touch from. Writes the window to
 * target/screens/NAME.png and each view's place to NAME.txt.
 */
final class ScreenCheck {

    private ScreenCheck() {
    }

    /** The faults on the window that holds root, one line each. */
    static List<String> faults(String name, View root) throws IOException {
        List<String> faults = new ArrayList<>();
        StringBuilder dump = new StringBuilder();
        visit(root, root, 0, faults, dump);
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".txt"))) {
            out.write((dump + "\n" + String.join("\n", faults) + "\n").getBytes("UTF-8"));
        }
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return faults;
    }

    static String describe(View v) {
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = Integer.toHexString(v.getId());
            }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        return v.getClass().getSimpleName() + "#" + id + text;
    }

    private static void visit(View root, View v, int depth, List<String> faults, StringBuilder dump) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        Rect seen = new Rect();
        boolean visible = v.getGlobalVisibleRect(seen);
        String place = "[" + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight() + "]";
        for (int i = 0; i < depth; i++) {
            dump.append("  ");
        }
        dump.append(describe(v)).append(' ').append(place).append(v.hasOnClickListeners() ? " click" : "").append('\n');
        boolean control = v.hasOnClickListeners()
                || (v instanceof TextView && ((TextView) v).getText().length() > 0)
                || (v instanceof ImageView && ((ImageView) v).getDrawable() != null);
        if (control && !scrolled(v)) {
            if (v.getWidth() <= 0 || v.getHeight() <= 0) {
                faults.add("0 px: " + describe(v) + " " + place);
            } else if (!visible || seen.width() < v.getWidth() || seen.height() < v.getHeight()) {
                faults.add("off the screen: " + describe(v) + " " + place + " seen " + seen);
            } else if (v.hasOnClickListeners()) {
                View top = hit(root, seen.centerX(), seen.centerY());
                if (top != null && !related(top, v)) {
                    faults.add("covered: " + describe(v) + " " + place + " by " + describe(top));
                }
            }
            if (v instanceof TextView && ((TextView) v).getText().length() > 0
                    && ((TextView) v).getCurrentTextColor() == background(v)) {
                faults.add("text in its background's colour: " + describe(v));
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                visit(root, ((ViewGroup) v).getChildAt(i), depth + 1, faults, dump);
            }
        }
    }

    /** Whether v sits in something that scrolls, where being out of sight is the rule. */
    private static boolean scrolled(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof AbsListView
                    || p instanceof android.support.v4.view.ViewPager
                    || p instanceof android.support.v7.widget.RecyclerView) {
                return true;
            }
        }
        return false;
    }

    /** The view a touch at (x, y) goes to: the last drawn clickable one under it. */
    private static View hit(View v, int x, int y) {
        Rect r = new Rect();
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) {
            return null;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = hit(((ViewGroup) v).getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return v.isClickable() || v.hasOnClickListeners() ? v : null;
    }

    private static boolean related(View a, View b) {
        return contains(a, b) || contains(b, a);
    }

    private static boolean contains(View outer, View inner) {
        for (Object p = inner; p instanceof View; p = ((View) p).getParent()) {
            if (p == outer) {
                return true;
            }
        }
        return false;
    }

    private static int background(View v) {
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            if (((View) p).getBackground() instanceof ColorDrawable) {
                return ((ColorDrawable) ((View) p).getBackground()).getColor();
            }
        }
        return 0xffffffff;
    }
}
