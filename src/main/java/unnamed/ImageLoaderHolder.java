package unnamed;

import com.qihoo.wifi.main.WifiApp;

class ImageLoaderHolder {
    static ImageLoaderHelper holder = new ImageLoaderHelper(WifiApp.getContext(), "ExampleApp/.cache");
}
