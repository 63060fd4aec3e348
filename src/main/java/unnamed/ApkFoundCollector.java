/*
 * Appends each FileEntry reported through ScanResultListener to the list that
 * ApkFileFinder.filterApkFiles supplies; owner is only stored.
 */
package unnamed;

import java.util.List;

class ApkFoundCollector implements ScanResultListener {

    final ApkFileFinder owner;

    final List results;

    ApkFoundCollector(ApkFileFinder owner, List results) {
        this.owner = owner;
        this.results = results;
    }

    @Override
    public void onResult(FileEntry apkFileEntry) {
        results.add(apkFileEntry);
    }
}
