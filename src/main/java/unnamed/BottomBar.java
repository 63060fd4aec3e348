/*
 * Wraps a three-button bottom bar and slides it in and out with animations. The constructor looks
 * up the buttons once from the given root view. The three enable methods then toggle one button
 * each, and show and hide animate the root view. The context must be a FileListActivity, because
 * each enable method casts it to one.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.qihoo.wifi.activity.FileListActivity;

public class BottomBar {

    protected Context context;

    private TextView firstButton;
    private TextView secondButton;
    private TextView thirdButton;

    public View rootView;

    /**
     * The tag argument is not read here.
     */
    public BottomBar(Context context, View view, String tag) {
        this.context = context;
        this.rootView = view;

        firstButton = (TextView) view.findViewById(R.id.bottom_bar_first_button);
        secondButton = (TextView) view.findViewById(R.id.bottom_bar_second_button);
        thirdButton = (TextView) view.findViewById(R.id.bottom_bar_third_button);
    }

    /**
     * Drives the second button. The button ends clickable and enabled exactly when flag is true,
     * because the last two lines set both from flag.
     */
    public void setPrimaryEnabled(boolean flag) {
        FileListActivity activity = (FileListActivity) context;
        if (FileListActivity.isSysDisk) {
            secondButton.setClickable(false);
            secondButton.setEnabled(false);
        }
        secondButton.setClickable(flag);
        secondButton.setEnabled(flag);
    }

    /**
     * Drives the third button. Its final state follows flag, as in setPrimaryEnabled.
     */
    public void setTertiaryEnabled(boolean flag) {
        FileListActivity activity = (FileListActivity) context;
        if (FileListActivity.isSysDisk) {
            thirdButton.setClickable(false);
            thirdButton.setEnabled(false);
        }
        thirdButton.setClickable(flag);
        thirdButton.setEnabled(flag);
    }

    /**
     * Drives the first button, not the second, despite the method name. Its final state follows
     * flag.
     */
    public void setSecondaryEnabled(boolean flag) {
        FileListActivity activity = (FileListActivity) context;
        if (FileListActivity.isSysDisk) {
            firstButton.setClickable(false);
            firstButton.setEnabled(false);
        }
        firstButton.setClickable(flag);
        firstButton.setEnabled(flag);
    }

    /**
     * isShown is true only when this view and all its ancestors are visible and attached to a
     * window.
     */
    public boolean isVisible() {
        return rootView.isShown();
    }

    /**
     * Starts the slide-in only when the bar is not already showing, so repeated calls do not
     * restart the animation.
     */
    public void show() {
        if (!rootView.isShown()) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in);
            rootView.startAnimation(animation);
            rootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the slide-out animation on every call, even when the bar is already hidden.
     */
    public void hide() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_out);
        rootView.startAnimation(animation);
        rootView.setVisibility(View.GONE);
    }

}
