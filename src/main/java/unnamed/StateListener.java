package unnamed;

public interface StateListener {
	void onStateChange(int state);
	void onRssiChange(int rssi);
}
