package unnamed;

import android.view.View;

import com.qihoo.wifi.R;
import com.qihoo.wifi.activity.GuideActivity;
import com.qihoo.wifi.activity.WelcomeActivity;

/**
 * Last guide page: the icon and the text toggle the agreement (the button follows it); the button,
 * once agreed, marks the guide as shown and opens the welcome screen.
 */
public class GuideClickListener implements View.OnClickListener {
	final GuideActivity activity;

	public GuideClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.btnAgreement) {
			if (GuideActivity.isAgreed(activity)) {
				PrefUtil.putBoolean(activity, "setting_guide", true);
				WelcomeActivity.start(activity);
				activity.finish();
			}
		} else if (id == R.id.iconAgreement || id == R.id.txtAgreement) {
			boolean agreed = !GuideActivity.isAgreed(activity);
			GuideActivity.setAgreed(activity, agreed);
			view.getRootView().findViewById(R.id.iconAgreement).setSelected(agreed);
			GuideActivity.getAgreementButton(activity).setEnabled(agreed);
		}
	}
}
