package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioGroup;

import java.util.List;

/**
 * Shows one of a list of fragments in a container; the n-th radio button of the group selects
 * the n-th fragment. Tab 0 is shown at once.
 */
public class TabManager implements RadioGroup.OnCheckedChangeListener {
	private final FragmentActivity activity;
	private final List fragments;
	private final int containerId;
	private final RadioGroup radioGroup;
	private int currentIndex = -1;

	public TabManager(FragmentActivity activity, List fragments, int containerId, RadioGroup radioGroup) {
		this.activity = activity;
		this.fragments = fragments;
		this.containerId = containerId;
		this.radioGroup = radioGroup;
		radioGroup.setOnCheckedChangeListener(this);
		setCurrentIndex(0);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int index = group.indexOfChild(group.findViewById(checkedId));
		if (index >= 0 && index != currentIndex) {
			show(index);
		}
	}

	/** Shows the fragment at index and checks its radio button, if it has one. */
	public void setCurrentIndex(int index) {
		show(index);
		if (index < radioGroup.getChildCount()) {
			radioGroup.check(radioGroup.getChildAt(index).getId());
		}
	}

	private void show(int index) {
		currentIndex = index;
		activity.getSupportFragmentManager().beginTransaction()
				.replace(containerId, (Fragment) fragments.get(index)).commitAllowingStateLoss();
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public Fragment getCurrentFragment() {
		return (Fragment) fragments.get(currentIndex);
	}

	/** Detaches from the radio group, so a newer manager takes over the tabs. */
	public void release() {
		radioGroup.setOnCheckedChangeListener(null);
	}
}
