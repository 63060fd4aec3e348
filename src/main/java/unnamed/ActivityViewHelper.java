/*
 * Static helpers that fill in a shared header layout on an activity: the title text, a back or
 * finish action, an optional right-hand image button, and hiding the divider line. Each helper
 * looks its views up by fixed ids, so the activity's layout must contain that header.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * 一些视图辅助方法
 */
public class ActivityViewHelper
{
	/**
	 * 
	 * @param titleResId
	 *            标题名称
	 * @param isNoLine
	 *            TRUE隐藏分隔线
	 */
	public static void setTitleWithBack(Activity activity, int titleResId, boolean isNoLine)
	{
		// A null activity makes the call do nothing, and a missing title, back button or line view
		// is skipped rather than failing.
		if (null != activity)
		{
			TextView tv = (TextView) activity.findViewById(R.id.headerTitle);
			if (null != tv)
			{
				tv.setText(titleResId);
			}
			ImageButton backButton = (ImageButton) activity.findViewById(R.id.headerBack);
			if (backButton != null)
			{
			    backButton.setOnClickListener(new FinishActivityClickListener2(activity));
			}
			if (isNoLine)
			{
				View line = activity.findViewById(R.id.headerLine);
				if (line != null)
				{
					// A transparent colour hides the line but keeps its space in the layout.
					line.setBackgroundColor(Color.TRANSPARENT);
				}
			}
		}
	}

	/**
	 * Same as setTitleWithBack, with the divider line left visible.
	 */
	public static void setTitle(Activity activity, int titleResId)
	{
		setTitleWithBack(activity, titleResId, false);
	}

	/**
	 * Unlike the other helpers, this one does no null checks: the activity must have both
	 * headerSettings and headerLinePop views, or a NullPointerException is thrown.
	 */
	public static void setRightButton(Activity activity, int rightBtnResId, OnClickListener listener)
	{
		ImageButton rightBtn = (ImageButton) activity.findViewById(R.id.headerSettings);
		rightBtn.setImageResource(rightBtnResId);
		rightBtn.setOnClickListener(listener);
		rightBtn.setVisibility(View.VISIBLE);
		activity.findViewById(R.id.headerLinePop).setVisibility(View.GONE);
	}
	
	public static void setTitleWithFinish(Activity activity,int titleResId,boolean needBottonLine){
		if (null != activity)
        {
            // Here headerBack must be a TextView, or the cast throws: it shows the title and
            // finishes the activity when tapped.
            TextView tv = (TextView) activity.findViewById(R.id.headerBack);
            if (null != tv)
            {
                tv.setText(titleResId);
                tv.setOnClickListener(new ExitActivityClickListener(activity));
            }
            // needBottonLine is the reverse of isNoLine: passing false makes the line transparent.
            if (!needBottonLine)
            {
                View line = activity.findViewById(R.id.headerLine);
                if (line != null)
                {
                    line.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }
	}
}
