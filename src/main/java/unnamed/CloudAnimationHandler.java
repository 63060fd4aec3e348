/*
 * Scrolls two cloud images leftwards in a loop. Each message of type 1 moves both offsets and
 * redraws, then the view's animation handler gets a new message 1 ms later, so the loop runs until
 * those messages are removed.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.qihoo.wifi.view.CloudImageView;

public class CloudAnimationHandler extends Handler {

	final CloudImageView view;

	public CloudAnimationHandler(CloudImageView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		
		if (msg.what == 1) {
			// Wraps an image once it is within 25 px of fully off the left edge. With width 400
			// and offset -390, |-390+400| = 10 < 25, so the offset resets to 400 and then steps to
			// 375.
			if (Math.abs(CloudImageView.getFirstOffset() + CloudImageView.getBitmapWidth()) < 25){
				CloudImageView.setFirstOffset(CloudImageView.getBitmapWidth());
			}
			if (Math.abs(CloudImageView.getSecondOffset() + CloudImageView.getBitmapWidth()) < 25){
				CloudImageView.setSecondOffset(CloudImageView.getBitmapWidth());
			}
			CloudImageView.setFirstOffset(CloudImageView.getFirstOffset() - 25);
			CloudImageView.setSecondOffset(CloudImageView.getSecondOffset() - 25);
			this.view.invalidate();
			Handler handler = CloudImageView.getAnimationHandler(view);
			handler.sendEmptyMessageDelayed(1, 1L);
		}
	}
}
