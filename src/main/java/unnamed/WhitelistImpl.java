package unnamed;

import android.content.Context;

import com.qihoo.cleandroid.sdk.i.whitelist.IWhitelist;
import com.qihoo.cleandroid.sdk.i.whitelist.WhitelistInfo;

import java.util.List;

/** IWhitelist over WhitelistHelper. */
public class WhitelistImpl implements IWhitelist {

    private final WhitelistHelper helper;

    public WhitelistImpl(Context context) {
        helper = new WhitelistHelper(context);
    }

    @Override
    public List getWhitelist() {
        return helper.getWhitelist();
    }

    @Override
    public void add(WhitelistInfo info) {
        helper.add(info);
    }

    @Override
    public void remove(WhitelistInfo info) {
        helper.remove(info);
    }

    @Override
    public void clear() {
        helper.clear();
    }
}
