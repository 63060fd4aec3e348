/*
 * Formats a bytes-per-second rate as a display value and a unit, dividing by 1024 at each step
 * from B/S through KB/S and MB/S to GB/S.
 */
package unnamed;

import java.text.DecimalFormat;

public class SpeedValue {
    public String value;
    public String unit;

    SpeedValue(String value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    public static SpeedValue formatSpeed(float bytesPerSecond) {
        SpeedValue info = null;
        DecimalFormat decFmt0 = new DecimalFormat("0");
        DecimalFormat decFmt1 = new DecimalFormat("0.0");
        double speed;
        // Zero is shown as "0" with the unit KB/S, not B/S.
        if(((double)bytesPerSecond) == 0.0) {
            info = new SpeedValue("0", "KB/S");
        }
        else if(bytesPerSecond < 1024f) {
            info = new SpeedValue(decFmt0.format(bytesPerSecond), "B/S");
        }
        else {
            // Bytes and kilobytes get no decimals and larger units get one: 5,242,880 bytes per
            // second becomes "5.0" MB/S.
            speed = ((double)bytesPerSecond) / 1024.0;
            if(speed < 1024.0) {
                info = new SpeedValue(decFmt0.format(speed), "KB/S");
            }
            else {
                speed /= 1024.0;
                if(speed < 1024.0) {
                    info = new SpeedValue(decFmt1.format(speed), "MB/S");
                }
                else {
                    speed /= 1024.0;
                    if(speed < 1024.0) {
                        info = new SpeedValue(decFmt1.format(speed), "GB/S");
                    }
                }
            }
        }

        // Rates of 1024 GB/S or more match no branch, so the result is null.
        return info;
    }
}
