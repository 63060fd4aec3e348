package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloads one shake started: the PC addresses handed to DownloadManager.
 */
public class TransferSession {
    public final List<String> urls = new ArrayList<String>();
}
