package unnamed;

import com.qihoo.wifi.activity.TransparentActivity;

/**
 * Looks up a game to recommend on the overlay's "no 360 Wi-Fi" page. The code names no server for
 * the recommendation list, so there is no reply to parse: parseResponse gets none (it logs a
 * network error and gives no game), and the page is shown without a game card.
 */
public class GameQueryTask implements Runnable {
    final TransparentActivity activity;

    public GameQueryTask(TransparentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final GameInfo game = TransparentActivity.parseResponse(activity, null);
        TransparentActivity.getHandler(activity).post(new Runnable() {
            @Override
            public void run() {
                TransparentActivity.setGameInfo(activity, game);
                TransparentActivity.refreshContentFor(activity);
            }
        });
    }
}
