/*
 * Static helpers for views and resources. They read attributes from an AttributeSet by name and
 * resolve "@<number>" values as resource ids. They also convert dp and sp to pixels, handle status
 * bar height and color for translucent windows, enable views recursively, look up system
 * properties by reflection, choose an overlay window type and format byte sizes with units. The
 * status bar height and the reflected id class are cached in static fields after the first lookup.
 * Most methods catch exceptions and return null, 0 or a given default instead of throwing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public class CommonUtils {
	private static final String TAG = CommonUtils.class.getSimpleName();
	/**
	 * -1 means the height has not been looked up yet; getStatusBarHeight fills it on the first
	 * call and reuses it afterwards.
	 */
	private static int sStatusBarHeight = -1;
	private static int sDefaultIndicatorSize = -1;
	private static int sDefaultTriangleMarginPx = -1;
	/**
	 * The class is loaded by name on the first getResourceId call and kept for later lookups.
	 */
	private static Class idClass;

	private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

	/**
	 * @param paramView
	 *            父 View
	 * @param paramInt
	 *            控件 id
	 * @return view
	 */
	public static View findView(View paramView, int paramInt) {
		return paramView.findViewById(paramInt);
	}

	/**
	 * 从 assets 加载自定义字体
	 *
	 * @param paramContext
	 *            上下文
	 * @return 自定义字体，加载失败时为 null
	 */
	public static Typeface getCustomTypeface(Context paramContext) {
		Typeface typeface = null;
		try {
			typeface = Typeface.createFromAsset(paramContext.getAssets(),
					"fonts/HelveticaNeueLTPro-Th-1.otf");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return typeface;
	}

	public static String getTextAttr(Context paramContext,
			AttributeSet paramAttributeSet) {
		return getStringAttr(paramContext, paramAttributeSet, "text");
	}

	public static String getStringAttr(Context paramContext,
			AttributeSet paramAttributeSet, String paramString) {
		String str = getRawAttr(paramContext, paramAttributeSet, paramString);
		if (!TextUtils.isEmpty(str) && str.startsWith("@")) {
			int id = parseIntOr(str.substring(1), -1);
			if (id != -1)
				try {
					str = paramContext.getString(id);
				} catch (Exception localException) {
				}
		}
		return str;
	}

	/**
	 * Trims the input before parsing and returns the fallback for null, empty or non-numeric
	 * input. For example, " 12 " gives 12, while "1x" gives the fallback.
	 */
	public static int parseIntOr(String paramString, int paramInt) {
		int i = paramInt;
		try {
			if (!TextUtils.isEmpty(paramString))
				i = Integer.parseInt(paramString.trim());
			return i;
		} catch (Exception localException) {
		}
		return i;
	}

	/**
	 * Only "@<id>" values are resolved. A literal such as "#ff0000", or a lookup that fails,
	 * yields 0.
	 */
	public static int getColorAttr(Context paramContext,
			AttributeSet paramAttributeSet, String paramString) {
		String str = getRawAttr(paramContext, paramAttributeSet, paramString);
		if ((!TextUtils.isEmpty(str)) && (str.startsWith("@"))) {
			int id = parseIntOr(str.substring(1), -1);
			if (id != -1)
				try {
					return paramContext.getResources().getColor(id);
				} catch (Exception localException) {
				}
		}
		return 0;
	}

	/**
	 * Scans the set in order for the first attribute whose name exactly equals the requested one
	 * and returns its unresolved value string. It returns null when the set is null or holds no
	 * such name.
	 */
	public static String getRawAttr(Context paramContext,
			AttributeSet paramAttributeSet, String paramString) {
		String str = null;
		if (paramAttributeSet != null) {
			int i = paramAttributeSet.getAttributeCount();
			for (int j = 0;; j++) {
				if (j >= i)
					return str;
				String name = paramAttributeSet.getAttributeName(j);
				if ((!TextUtils.isEmpty(name))
						&& (name.equals(paramString)))
					return paramAttributeSet.getAttributeValue(j);
			}
		}
		return null;
	}

	/**
	 * As with colors, only "@<id>" values resolve; anything else, or a lookup that throws, gives
	 * null.
	 */
	public static Drawable getDrawableAttr(Context paramContext,
			AttributeSet paramAttributeSet, String paramString) {
		Object localObject = getRawAttr(paramContext, paramAttributeSet,
				paramString);
		if ((!TextUtils.isEmpty((CharSequence) localObject))
				&& (((String) localObject).startsWith("@"))) {
			int i = parseIntOr(((String) localObject).substring(1), -1);
			if (i != -1)
				try {
					Drawable localDrawable = paramContext.getResources()
							.getDrawable(i);
					return localDrawable;
				} catch (Exception localException) {
				}
		}
		return null;
	}

	/**
	 * Reads "textSize" and resolves only "@<id>" values, as a pixel offset; a literal size such as
	 * "14sp" returns 0.
	 */
	public static int getTextSizeAttr(Context paramContext,
			AttributeSet paramAttributeSet) {
		String str = getRawAttr(paramContext, paramAttributeSet, "textSize");
		if ((!TextUtils.isEmpty(str)) && (str.startsWith("@"))) {
			int i = parseIntOr(str.substring(1), -1);
			if (i != -1)
				try {
					int j = paramContext.getResources()
							.getDimensionPixelOffset(i);
					return j;
				} catch (Exception localException) {
				}
		}
		return 0;
	}

	/**
	 * From KitKat up, this sets the translucent-status flag and then pads the top of the view
	 * tagged "IMMERSE_TAG" by the status bar height, so that its content starts below the bar. It
	 * does nothing on older versions or when no view carries the tag.
	 */
	public static void setTranslucentStatus(Activity paramActivity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			try {
				Window localWindow = paramActivity.getWindow();
				localWindow.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				View statusBar = localWindow.getDecorView().findViewWithTag(
						"IMMERSE_TAG");
				if (statusBar != null) {
					statusBar.setPadding(0, getStatusBarHeight(paramActivity), 0, 0);
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Colors the same tagged view that setTranslucentStatus pads. Nothing happens below KitKat or
	 * when no view carries the tag.
	 */
	public static void setStatusBarColor(Activity activity, int color) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			try {
				View statusBar = activity.getWindow().getDecorView()
						.findViewWithTag("IMMERSE_TAG");
				if (statusBar != null) {
					statusBar.setBackgroundColor(color);
				}
			} catch (Exception e) {
			}
		}
	}

	public static int getStatusBarHeight(Context paramActivity) {
		int sbHeight = 0;
		if (sStatusBarHeight != -1) {
			return sStatusBarHeight;
		}
		// The cache is set to 0 before the lookup, so that even if the lookup throws, the zero
		// check below still applies the fallback.
		sStatusBarHeight = sbHeight;
		try {
			int resourceId = paramActivity.getResources().getIdentifier(
					"status_bar_height", "dimen", "android");
			if (resourceId > 0) {
				sStatusBarHeight = paramActivity.getResources()
						.getDimensionPixelSize(resourceId);
			}
		} catch (Exception e) {
		}
		// When the system dimension is missing or zero, the height falls back to 25 dp (for
		// example, 50 px at density 2.0), and that value is cached as well.
		if (sStatusBarHeight == 0) {
			sStatusBarHeight = dp2px(paramActivity, 25);
		}
		return sStatusBarHeight;
	}

	/**
	 * Reads the named static int field from the id class by reflection and returns its value, or 0
	 * when the class or the field cannot be found.
	 */
	public static int getResourceId(String name) {
		try {
			if (idClass == null)
				idClass = Class.forName("com.qihoo.cleandroid_cn.R$id");
			Field field = idClass.getField(name);
			field.setAccessible(true);
			return field.getInt(null);
		} catch (Throwable localThrowable) {
			localThrowable.printStackTrace();
		}
		return 0;

	}

	/**
	 * The stroke is always 1 px wide, and cornerRadius is in pixels.
	 */
	public static Drawable createBorderDrawable(int borderColor, int fillColor,
			int cornerRadius) {
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setColor(fillColor);
		gradientDrawable.setStroke(1, borderColor);
		gradientDrawable.setCornerRadius(cornerRadius);
		return gradientDrawable;
	}

	/**
	 * The default corner radius is 3 dp; at density 2.0 that is (int)(6.5) = 6 px.
	 */
	public static Drawable createDefaultBorderDrawable(Context context,
			int borderColor, int fillColor) {
		return createBorderDrawable(borderColor, fillColor,
				dp2px(context, 3.0f));
	}

	/**
	 * Adding 0.5 before truncating rounds positive values to the nearest pixel; for example, 40 dp
	 * at density 1.5 is 60.5, which gives 60. The method returns 0 if reading the display metrics
	 * throws.
	 */
	public static int dp2px(Context context, float dp) {
		try {
			float density = context.getResources().getDisplayMetrics().density;
			return (int) (density * dp + 0.5F);
		} catch (Exception e) {
		}
		return 0;
	}

	/**
	 * Uses the same rounding but with the font-scaled density, and without the exception guard.
	 */
	public static int sp2px(Context context, float sp) {
		float density = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (density * sp + 0.5F);
	}

	/*
	 * 非 ASCII 字符按两个宽度计算
	 */
	public static int getTextWidth(String text) {
		String newText = text.replaceAll("[^\\x00-\\xff]", "**");
		return newText.length();
	}

	public static boolean isNumeric(String str) {
		// Accepts digits with an optional leading sign. Because of the *, the strings "", "+" and
		// "-" also match.
		Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
		return pattern.matcher(str).matches();
	}

	/**
	 * Only the descendants of vg change, not vg itself; nested groups are switched along with
	 * everything below them.
	 */
	public static void setEnabledRecursive(ViewGroup vg, boolean enable) {
		for (int i = 0; i < vg.getChildCount(); i++) {
			setEnabledRecursive(vg.getChildAt(i), enable);
		}
	}

	private static void setEnabledRecursive(View child, boolean enable) {
		if (child == null)
			return;

		if (child instanceof ViewGroup) {
			ViewGroup childVg = (ViewGroup) child;
			childVg.setEnabled(enable);
			for (int i = 0; i < childVg.getChildCount(); i++) {
				setEnabledRecursive(childVg.getChildAt(i), enable);
			}
		} else {
			child.setEnabled(enable);
		}
	}

	/**
	 * Returns TYPE_PHONE when isMiuiV6 holds. Otherwise it returns TYPE_TOAST from KitKat through
	 * N and TYPE_APPLICATION_OVERLAY from O onward. Everything else, including releases below
	 * KitKat and API 25, gets TYPE_PHONE.
	 */
	public static int getWindowType() {
		int type;
		if (isMiuiV6()) {
			type = WindowManager.LayoutParams.TYPE_PHONE;
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
				type = WindowManager.LayoutParams.TYPE_TOAST;
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
			} else {
				type = WindowManager.LayoutParams.TYPE_PHONE;
			}
		}

		return type;
	}

	/**
	 * True only when isMiui holds and the version-code property parses to at least 6. A missing or
	 * non-numeric property makes the parse throw, which gives false.
	 */
	public static boolean isMiuiV6() {
		if (isMiui()) {
			try {
				int miuiVersion = Integer
						.valueOf(getSystemProperty("ro.miui.ui.version.code"));
				return miuiVersion >= 6;
			} catch (Exception e) {

			}
		}

		return false;
	}

	/**
	 * miuiVersion stays -1 only when the version-name property, parsed after its first character,
	 * is not an integer; for example, "x12" parses to 12. An empty or missing name counts as 0.
	 * The result also requires the lowercased build fingerprint to contain one of two substrings.
	 */
	public static boolean isMiui() {
		int miuiVersion = -1;
		try {
			String miuiVersionName = getSystemProperty("ro.miui.ui.version.name");
			if (!TextUtils.isEmpty(miuiVersionName)) {
				miuiVersion = Integer.parseInt(miuiVersionName.substring(1));
			} else {
				miuiVersion = 0;
			}
		} catch (Exception e) {
		}
		return miuiVersion != -1
				&& (Build.FINGERPRINT.toLowerCase().contains("xiaomi") || Build.FINGERPRINT
						.toLowerCase().contains("miui"));
	}

	/**
	 * Calls the hidden SystemProperties.get(String) by reflection. It returns null if reflection
	 * fails or the result is not a String.
	 */
	public static String getSystemProperty(String propName) {
		String line = null;
		try {
			Class<?> clz = Class.forName("android.os.SystemProperties");
			Method getMethod = clz.getMethod("get", new Class<?>[] {
					String.class });
			Object raw = getMethod.invoke(clz, new Object[] { propName });
			line = raw != null && (raw instanceof String) ? (String) raw : null;
		} catch (Exception ex) {
		}
		return line;
	}

	/**
	 * Returns the pair {number, unit}. Each unit is entered at 1000 of the smaller unit but
	 * divided by 1024, so sizes from 1000 to 1023 B already show as KB. Values with three integer
	 * digits get no decimals, two digits get one decimal and one digit gets two. Values at or
	 * above 999 of their unit (above 999 for GB) are capped at "999". For example, 1536 B gives
	 * "1.50" KB, and negative sizes give "0" B. NumberFormat uses the default locale, so the
	 * decimal separator can differ.
	 */
	public static final String[] formatSize(long size) {
		final String[] result = { "", "B" };
		/**
		 * NumberFormat an abstract base class for all number formats.
		 * NumberFormat 是所有格式的基类。
		 */
		NumberFormat formater = NumberFormat.getInstance();
		/**
		 * setMaximumFractionDigits(),设置数值的小数部分允许的最大位数。
		 * setMinimumFractionDigits(),设置数值的小数部分允许的最小位数。
		 */
		formater.setMaximumFractionDigits(0); // 整数
		formater.setMinimumFractionDigits(0);
		// 达到 1000 MB 即以 GB 显示
		if (size >= 1000f * 1024 * 1024) {
			// GB
			result[1] = "GB";
			if (size > 999f * 1024 * 1024 * 1024) {
				result[0] = "999";
			} else if (size >= 100f * 1024 * 1024 * 1024) {
				formater.setMaximumFractionDigits(0); // 整数
				formater.setMinimumFractionDigits(0);
				result[0] = formater.format((float) size / (1024 * 1024 * 1024));
			} else if (size >= 10f * 1024 * 1024 * 1024) {
				formater.setMaximumFractionDigits(1);
				formater.setMinimumFractionDigits(1);
				result[0] = formater.format((float) size / (1024 * 1024 * 1024));
			} else { // 两位小数
				formater.setMaximumFractionDigits(2);
				formater.setMinimumFractionDigits(2);
				result[0] = formater.format((float) size / (1024 * 1024 * 1024));
			}
		} else if (size >= 1000f * 1024) {
			// MB
			result[1] = "MB";

			if (size >= 999f * 1024 * 1024) {
				result[0] = "999";
			} else if (size >= 100f * 1024 * 1024) { // 3位整数
				formater.setMaximumFractionDigits(0); // 整数
				formater.setMinimumFractionDigits(0);
				result[0] = formater.format((float) size / (1024 * 1024));
			} else if (size >= 10f * 1024 * 1024) { // 2位整数一位小数
				formater.setMaximumFractionDigits(1);
				formater.setMinimumFractionDigits(1);
				result[0] = formater.format((float) size / (1024 * 1024));
			} else {  // 两位小数
				formater.setMaximumFractionDigits(2);
				formater.setMinimumFractionDigits(2);
				result[0] = formater.format((float) size / (1024 * 1024));
			}
		} else if (size >= 1000) {
			// KB
			result[1] = "KB";

			if (size >= 999f * 1024) {
				result[0] = "999";
			} else if (size >= 100f * 1024) { // 3位整数
				formater.setMaximumFractionDigits(0); // 整数
				formater.setMinimumFractionDigits(0);
				result[0] = formater.format((float) size / (1024));
			} else if (size >= 10f * 1024) {
				formater.setMaximumFractionDigits(1);
				formater.setMinimumFractionDigits(1);
				result[0] = formater.format((float) size / (1024));
			} else {
				formater.setMaximumFractionDigits(2);
				formater.setMinimumFractionDigits(2);
				result[0] = formater.format((float) size / (1024));
			}
		} else {
			if (size < 0) {
				size = 0;
			}

			result[0] = String.valueOf(size);
		}
		return result;
	}

	/**
	 * Joins the number and unit with no space, for example "1.50KB".
	 */
	public static final String formatSizeText(long size) {
		final String[] size2 = formatSize(size);
		return size2[0] + size2[1];
	}

}
