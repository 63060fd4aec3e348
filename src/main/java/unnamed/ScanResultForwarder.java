/*
 * Listener that the sub-scanners report to. Entries of kind 35 get rule details filled in when
 * rules are configured, and every entry is passed on to the owner's callback.
 */
package unnamed;

class ScanResultForwarder implements ScanResultListener {
	final TrashDiskScanner owner;

    ScanResultForwarder(TrashDiskScanner owner) {
		this.owner = owner;
	}

	@Override
    public void onResult(FileEntry keys) {
        if (35 == keys.kind && owner.sortedKeys != null) {
        	owner.fillRule(keys);
        }
        owner.callback.onItem(keys);
    }
}
