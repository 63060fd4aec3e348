/*
 * Plain holder of device details: text fields default to "unknown", numbers to zero, uniqueId to
 * empty.
 */
package unnamed;

public class DeviceInfo2 {
	public String manufacturer = "unknown";
	public String model = "unknown";
	public String brand = "unknown";
	public long dataSpace = 0;
	public long externalSpace = 0;
	public long memorySize = 0;
	public int cpuCount = 0;
	public String romVersion = "unknown";
	public String uniqueId = "";
}
