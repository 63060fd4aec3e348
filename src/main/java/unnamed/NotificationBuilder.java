package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * What NotificationManagerHelper.show posts: the id, texts, large icon and the activity a tap
 * opens. Type 1 is a notification that clears itself when tapped; any other type stays.
 */
public class NotificationBuilder {
    public int id;
    public CharSequence title;
    public CharSequence content;
    public CharSequence ticker;
    public Bitmap largeIcon;
    public Intent intent;
    public int type;
}
