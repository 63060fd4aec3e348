package unnamed;

class WifiEventSink extends WifiListenerBase {
	final WatchServiceMgr owner;

	WifiEventSink(WatchServiceMgr owner) {
		this.owner = owner;
	}

}
