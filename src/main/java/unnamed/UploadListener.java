package unnamed;

import android.os.IInterface;

public interface UploadListener extends IInterface {

	public void onStart(String service);

	public void onProgress(String service, float pct);

	public void onFinish(String service);

	public void onFailure(String service);
}
