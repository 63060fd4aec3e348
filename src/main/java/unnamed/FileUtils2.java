/*
 * Helpers for file-size text, file names and extensions. It also holds two public static lookup
 * tables. formatFileSize scales a byte count to B, K, M or G and uses roundToOneDecimal before
 * formatting. getFileName and getFileExtension split a path string at the last separator or dot.
 */
package unnamed;

import android.content.res.Resources;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class FileUtils2 {

    /**
     * 29 entries, the same count as fileExtensions.
     */
    public static int iconResIds[] =
            {2130838151,
                    2130838151,
                    2130837843,
                    2130837843,
                    2130838150,
                    2130837843,
                    2130838150,
                    2130837843,
                    2130838150,
                    2130837843,
                    2130838150,
                    2130837843,
                    2130837847,
                    2130837847,
                    2130838135,
                    2130837847,
                    2130838151,
                    2130837843,
                    2130838150,
                    2130837843,
                    2130837843,
                    2130837843,
                    2130837843,
                    2130838151,
                    2130838179,
                    2130838136,
                    2130838151,
                    2130837843,
                    2130837843,
            };

    /**
     * Lowercase extensions in alphabetical order.
     */
    public static String fileExtensions[] = {"asf", "avi", "bat", "bin", "bmp", "dll", "gif", "html", "ico", "ini",
            "jpg", "log", "m4a", "mov", "mp3", "mp4", "mpeg", "pdf", "png", "rar", "rtf", "ttf", "txt", "vob",
            "wav", "wma", "wmv", "xml", "zip",};

    /**
     * Each step divides by 1024: below 1024 gives B, below 1048576 gives K, below 1073741824 gives
     * M, and anything larger gives G. For example, 1536 gives 1.5K and 500 gives 500.0B. A
     * negative size returns a fixed placeholder text instead of a number.
     */
    public static String formatFileSize(long size) {
        if(size < 0) {
            return "未知大小";
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        String resultSize = "";
        if (size < 1024L) {
            resultSize = decimalFormat.format(roundToOneDecimal(size)) + "B";
        } else if (size < 1048576L) {
            resultSize = decimalFormat.format(roundToOneDecimal((double) size / 1024D)) + "K";
        } else if (size < 1073741824L) {
            resultSize = decimalFormat.format(roundToOneDecimal((double) size / 1048576D)) + "M";
        } else {
            double kbSize = (double) size / 1073741824D;
            resultSize = decimalFormat.format(roundToOneDecimal(kbSize)) + "G";
        }
        return resultSize;
    }

    /**
     * BigDecimal takes the exact binary value of the double, rounds half-up to one decimal and
     * returns it through a float. The "0.0" DecimalFormat then prints that value at one decimal.
     * For example, 1.25 becomes 1.3.
     */
    private static double roundToOneDecimal(double data) {
        BigDecimal bigDecimal = new BigDecimal(data);
        bigDecimal = bigDecimal.setScale(1, RoundingMode.HALF_UP);
        return bigDecimal.floatValue();
    }

    public static String getFileName(String filePath) {
        String fileName = "";
        try {
            // With no separator, lastIndexOf gives -1, so the whole string is returned. For
            // "dir/a.txt" the result is "a.txt".
            fileName = filePath.substring(filePath.lastIndexOf(File.separator) + 1, filePath.length());
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return fileName;
    }

    /**
     * Returns the text after the last dot, so "a.tar.gz" gives "gz" and ".rc" gives "rc". The
     * input is returned unchanged when there is no dot or the dot is last, as in "file" or
     * "file.". Null and "" come back as they are.
     */
    public static String getFileExtension(String file) {
        if (file != null && file.length() > 0) {
            int i = file.lastIndexOf('.');
            if (i > -1 && i < file.length() - 1) {
                return file.substring(i + 1);
            }
        }
        return file;
    }
}
