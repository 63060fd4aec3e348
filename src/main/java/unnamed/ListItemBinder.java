/*
 * Fills a list row that has an icon (R.id.image), a title (itemName) and a description (itemDesc),
 * either from plain strings or from resource ids.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ListItemBinder
{

    public static void bindIconWithTexts(View component, int iconResId, String text, String desc)
    {
        ((ImageView) component.findViewById(R.id.image)).setImageResource(iconResId);
        ((TextView) component.findViewById(R.id.itemName)).setText(text);
        ((TextView) component.findViewById(R.id.itemDesc)).setText(desc);
    }
    
    public static void bindIconWithResTexts(View component, int iconResId, int textResId, int descResId)
    {
        ((ImageView) component.findViewById(R.id.image)).setImageResource(iconResId);
        ((TextView) component.findViewById(R.id.itemName)).setText(textResId);

        TextView descTextView = (TextView) component.findViewById(R.id.itemDesc);
        // A descResId of 0 means no description, so the text is cleared instead of being looked up
        // as resource 0.
        if (descResId == 0) {
            descTextView.setText("");
        } else {
            descTextView.setText(descResId);
        }
    }

}
