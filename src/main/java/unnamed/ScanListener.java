package unnamed;

public interface ScanListener {
	void onStatus(int status);
	void onScanResults();
}
