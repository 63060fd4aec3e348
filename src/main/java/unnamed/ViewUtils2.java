/*
 * Small view helpers: converting dp to pixels, reading a named attribute from an AttributeSet and
 * resolving an "@" resource id to its string, and building a solid rounded-rectangle drawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;

public class ViewUtils2 {
    private static final String TAG = ViewUtils2.class.getName();

    private static final String productName = Build.PRODUCT.toLowerCase();
    private static final String modelName = Build.MODEL.toLowerCase();

    public static int dpToPx(Context context, float dpValue) {

        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取AttributeSet中的text属性
     */
    public static String getTextAttribute(Context context, AttributeSet attrs) {
        return getStringAttribute(context, attrs, "text");
    }

    /**
     * 获取AttributeSet中指定的属性值
     */
    public static String getStringAttribute(Context context, AttributeSet attrs, String attr) {
        String value = findAttributeValue(context, attrs, attr);
        // A value such as "@123" is parsed as a resource id; if parsing fails or the string lookup
        // throws, the raw "@" text is returned unchanged.
        if (!TextUtils.isEmpty(value) && value.startsWith("@")) {
            int id = parseIntOrDefault(value.substring(1), -1);
            if (id != -1) {
                try {
                    value = context.getString(id);
                } catch (Exception e) {
                }
            }
        }
        return value;
    }

    public static Drawable createRoundDrawable(Context context, int color) {
        // The corner radius is 3 dp converted to pixels for this context.
        return createRoundRectDrawable(color, ViewUtils2.dpToPx(context, 3f));
    }

    public static Drawable createRoundRectDrawable(int color, int radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(radius);
        shape.setColor(color);
        return shape;
    }

    /**
     * 获取AttributeSet中的某个属性
     */
    public static String findAttributeValue(Context context, AttributeSet attrs, String attr) {
        if (attrs != null) {
            int count = attrs.getAttributeCount();
            // Returns the value of the first attribute whose name matches exactly; null attrs or
            // no match gives null.
            for (int i = 0; i < count; i++) {
                String name = attrs.getAttributeName(i);
                if (!TextUtils.isEmpty(name) && name.equals(attr)) {
                    return attrs.getAttributeValue(i);
                }
            }
        }
        return null;
    }

    /**
     * 把string转换为int，如果转换错误，用defaultValue替换
     */
    public static int parseIntOrDefault(String i, int defaultValue) {
        try {
            if (!TextUtils.isEmpty(i)) {
                // Spaces are trimmed first, so " 42 " gives 42; null, empty or non-numeric input
                // gives defaultValue.
                return Integer.parseInt(i.trim());
            }
        } catch (Exception e) {
        }
        return defaultValue;
    }

}
