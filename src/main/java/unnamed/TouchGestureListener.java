/*
 * Turns touch gestures on a view into JSON messages for the pad's callback: drags become relative
 * moves ("action" 1 with "dx dy" text), and quick taps become "action" 6. Moves are throttled by
 * the pad's interval and scaled by its scale values. The last sent point only advances when a
 * message is sent, so throttled movement adds up into the next message.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

import org.json.JSONObject;

class TouchGestureListener implements View.OnTouchListener {
	float x;
	float y;
	float lastX;
	float lastY;

	final TouchPad pad;
	long lastSendTime;
	boolean pressed;
	boolean moved;
	long downTime;

	TouchGestureListener(TouchPad pad) {
		this.pad = pad;
		x = 0;
		y = 0;
		lastX = 0;
		lastY = 0;
		pressed = false;
		moved = false;
		downTime = System.currentTimeMillis();
		lastSendTime = System.currentTimeMillis();
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Uses the position from the previous move event, before x and y are updated, to
			// decide whether the finger has travelled more than 5 px from the last sent point.
			if (Math.abs(x - lastX) > 5 || Math.abs(y - lastY) > 5) {
				moved = true;
			} else {
				moved = false;
			}
			x = event.getX();
			y = event.getY();

			// Returning early leaves lastX and lastY unchanged, so the skipped distance is
			// included in the next message.
			if ((double) (System.currentTimeMillis() - lastSendTime) < pad.intervalMs) {
				return false;
			}
			double scale = 1.0;
			// A jump over 50 px on either axis is boosted by 1.5.
			if (Math.abs(x - lastX) > 50 || Math.abs(y - lastY) > 50) {
				scale = 1.5;
			}

			// With scaleX 2160, a 20 px drag gives 20·100/2160/2 ≈ 0.4630, formatted to four
			// decimals.
			double mx = Math.abs(x - lastX) * 100.0f * scale * 1.0 / pad.scaleX / 2.0;
			double my = Math.abs(y - lastY) * 100.0f * scale * 1.0 / pad.scaleY / 2.0;
			DecimalFormat formatter = new DecimalFormat("#####0.0000");
			String sx = String.valueOf(formatter.format(mx));
			String sy = String.valueOf(formatter.format(my));

			// Leftward moves are negative. The y sign is inverted, so moving down the screen (y
			// increasing) is negative and moving up is positive.
			if (x < lastX) {
				sx = "-" + sx;
			}
			if (y > lastY) {
				sy = "-" + sy;
			}

			lastSendTime = System.currentTimeMillis();
			if (pad.callback != null) {
				JSONObject json = new JSONObject();
				try {
					json.put("action", 1);
					json.put("data", sx + " " + sy);
					pad.callback.onMessage(json);
				} catch (Exception e) {
				}
			}
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_DOWN:
			pressed = true;
			downTime = System.currentTimeMillis();
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (pressed) {
				if (!moved) {
					// A tap is a press and release within 100 ms with no move over 5 px.
					if (System.currentTimeMillis() - downTime < 100 && pad.callback != null) {
						try {
							JSONObject json = new JSONObject();
							json.put("action", 6);
							pad.callback.onMessage(json);
						} catch (Exception e) {
						}
					}

				}
			}
			// The reset here means the next gesture starts from its own ACTION_DOWN point.
			pressed = false;
			moved = false;
			lastX = 0;
			lastY = 0;
			break;
		default:
			break;
		}
		// Returning false leaves the view's own touch handling in effect.
		return false;
	}
}
