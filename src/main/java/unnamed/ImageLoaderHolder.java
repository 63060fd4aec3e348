package unnamed;

import com.qihoo.wifi.main.WifiApp;

class ImageLoaderHolder {
    /** Set by ImageLoaderHelper.init, else on the first getInstance() under WifiApp's cache path. */
    static ImageLoaderHelper holder;

    static ImageLoaderHelper get() {
        if (holder == null) {
            holder = new ImageLoaderHelper(WifiApp.getContext(), "ExampleApp/.cache");
        }
        return holder;
    }
}
