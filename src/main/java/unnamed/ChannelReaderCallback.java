package unnamed;

import java.nio.channels.FileChannel;

/**
 * Puts the read text into the caller's one-element array, the only path by which the result leaves
 * withFileLock.
 */
class ChannelReaderCallback implements ChannelCallback {
    final LockedFile owner;
            final String[] result;

    ChannelReaderCallback(LockedFile owner, String[] result) {
        this.owner = owner;
        this.result = result;
    }

                    @Override
                    public void onChannel(FileChannel channel) {
                        this.result[0] = owner.readChannel(channel);
                    }
}
