/*
 * Holds the child views of one upload list row. UploadListAdapter stores it as the row's tag, so a
 * recycled row is rebound without calling findViewById again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class UploadItemViewHolder {
    public TextView title;
    public TextView status;
    public View progressContainer;
    public ProgressBar progressBar;
    public TextView progressText;
    public TextView actionButton;
    public ImageView actionIcon;
    public ImageView icon;

    UploadItemViewHolder() {
    }
}
