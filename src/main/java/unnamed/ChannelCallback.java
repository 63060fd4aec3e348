package unnamed;

import java.nio.channels.FileChannel;

/**
 * Called with an open channel while its file lock is held.
 */
interface ChannelCallback {
	public void onChannel(FileChannel channel);
}
