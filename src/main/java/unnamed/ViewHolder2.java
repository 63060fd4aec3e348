package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the app's RecyclerView view holders.
 */
public class ViewHolder2 extends RecyclerView.ViewHolder {
    public ViewHolder2(View itemView) {
        super(itemView);
    }
}
