/*
 * Loads every stored transfer category from the shared DAO session and passes the list to the
 * result callback on the calling thread.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public class TransferHistoryLoader implements Loader {

    private Context context;
    private ListResultCallback view;

    public TransferHistoryLoader(Context context, ListResultCallback view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void load() {
        List<TransferCategoryData> datas = DaoManager.getSession().getCategoryDao().loadAll();
        view.onResult(datas);
    }



}
