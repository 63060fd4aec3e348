package unnamed;

import com.qihoo.wifi.activity.TransparentActivity;

import java.util.List;

/**
 * A music card: downloads and opens the file in FileViewActivity, then leaves, as a file card does.
 */
public class OpenVideoAction extends OpenFileAction {

    public OpenVideoAction(TransparentActivity activity, List<LumoContent> items) {
        super(activity, items);
    }
}
