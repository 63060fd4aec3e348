package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Keeps one GUID per install, stored in preferences under "guid", so later instances read the same
 * value.
 */
public class DeviceIdentifier {
    /**
     * <p>
     * GUID of this device.
     * </p>
     * 
     */
    private String guid;

    /**
     * Filled once when the class loads; generateGuid uses only the last digit of each length.
     */
    private static final int[] BUILD_LENGTHS = { Build.BOARD.length(),
            Build.BRAND.length(), Build.CPU_ABI.length(),
            Build.DEVICE.length(), Build.DISPLAY.length(),
            Build.HOST.length(), Build.ID.length(),
            Build.MANUFACTURER.length(), Build.MODEL.length(),
            Build.PRODUCT.length(), Build.TAGS.length(), Build.TYPE.length(),
            Build.USER.length() };
    
    public static DeviceIdentifier instance;
    
    /**
     * Each call builds a new instance and replaces the static field. The stored GUID keeps the
     * value the same across calls.
     */
    public static DeviceIdentifier getInstance(Context context) {
        instance = new DeviceIdentifier(context);
        
        return instance;
    }

    /**
     * Sources in order: the stored GUID, then the MD5 hex of the WifiUtils2.getMacAddress value,
     * then generateGuid. A new value is stored so it is not derived again.
     */
    private DeviceIdentifier(Context context) {
        String result = readStoredGuid(context);

        if (TextUtils.isEmpty(result)) {
            String id = WifiUtils2.getMacAddress(context);
            if (TextUtils.isEmpty(id)) {
                result = generateGuid(context);
            } else {
            	result = Md5Utils.md5Hex(id);
            }
            storeGuid(context, result);
        }
        guid = result;
    }

    /**
     * <p>
     * Reads the previously stored GUID.
     * </p>
     * 
     * @param context
     *            Context to use.
     * @return GUID as a string.
     */
    private String readStoredGuid(Context context) {
        return PrefsUtil.getString2(context, "guid", null);
    }

    /**
     * <p>
     * Stores the GUID.
     * </p>
     * 
     * @param context
     *            Context to use.
     * @param guid
     *            GUID as a string to store.
     */
    private void storeGuid(Context context, String guid) {
        PrefsUtil.putString2(context, "guid", guid);
    }

    /**
     * <p>
     * Returns the GUID string.
     * </p>
     * 
     * @return GUID.
     */
    @Override
    public String toString() {
        return guid;
    }

    /**
     * <p>
     * Generates a GUID from build values and the Android ID.
     * </p>
     * 
     * @param context
     *            Context to use.
     * @return GUID as a string.
     */
    private String generateGuid(Context context) {
        String guid = null;
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {

        }

        // Example: the 13 lengths give "35" plus 13 digits, followed by the Android ID, which is
        // empty if unset.
        String buildString = getBuildDigits() + getAndroidId(context);

        messageDigest.update(buildString.getBytes(), 0, buildString.length());
        byte[] digest = messageDigest.digest();

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < digest.length; i++) {
            int value = (int) digest[i] & 0xFF;
            // Pads single-digit bytes so each byte gives two characters, e.g. 0x0A gives "0a". The
            // full result is 32 characters.
            if (value <= 0xF) {
                stringBuilder.append('0');
            }
            stringBuilder.append(Integer.toHexString(value));
        }
        // Uppercase here, while the Md5Utils branch yields lowercase. Hex digits hold no ';' or
        // '/', so the replace calls leave the value unchanged.
        guid = stringBuilder.toString().toUpperCase();

        if (!TextUtils.isEmpty(guid)) {
            guid = guid.replace(";", "");
            guid = guid.replace("/", "");
        }

        return guid;
    }

    /**
     * <p>
     * Creates a string of "35" followed by the last digits of the build string lengths.
     * </p>
     * 
     * @return Build values lengths.
     */
    private String getBuildDigits() {
        StringBuilder digits = new StringBuilder();
        digits.append("35");
        for (int i = 0; i < BUILD_LENGTHS.length; i++) {
            digits.append(BUILD_LENGTHS[i] % 10);
        }
        return digits.toString();
    }

    /**
     * A null Android ID becomes "", so the concatenation never appends "null".
     */
    private String getAndroidId(Context context) {
        String androidId = null;
        androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            androidId = "";
        }

        return androidId;
    }

}
