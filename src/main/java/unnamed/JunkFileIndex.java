/*
 * Opens a native-backed rule database (CacheDbStore) and turns its records into ScanConfig rules
 * and FileEntry results for a junk-file scan. The constructor loads the native library and opens
 * the store through openStore, and most query methods return null or -1 when isOpen is false.
 * scanTree sends the hashes of scanned items through queryByHashes to get rule ids, and
 * buildCandidates turns each matching rule into one FileEntry. matchSubRules or buildSubFiles then
 * expand a candidate into one sub-entry per rule group, and addOtherBucket can append a catch-all
 * entry. Descriptions come from the store's "key;value" config lines, which applyLabel builds once
 * into labelMap, and the public cancelled flag is checked inside the long loops.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.plugin.clear.ClearModule;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class JunkFileIndex {
    private static final String TAG = JunkFileIndex.class.getSimpleName();
    /**
     * Set to false by the constructor and never set to true inside this class; when it becomes
     * true, scanTree, buildCandidates and collectFiles return null at their next check between
     * rules.
     */
    public boolean cancelled;

    private final Context context;
    /**
     * Label id string mapped to a description template; filled lazily by applyLabel from
     * buildNameMap, and left null when the store has no config lines, so the build is tried again
     * on later calls.
     */
    private HashMap labelMap;
    /**
     * Null when opening failed or after close(); isOpen checks both this reference and the store's
     * own open state.
     */
    private CacheDbStore store;

    /**
     * The constructor calls this and ignores the result, so a failed load still lets construction
     * go on to open().
     */
    public static boolean loadNative(Context context) {
        return NativeBridge.tryLoadNativeLib(context);
    }

    /**
     * Static and synchronized, so instances that open at the same time build the file name,
     * refresh and load one after another. Returns a loaded store, or null when load() fails or
     * anything throws.
     */
    private static synchronized CacheDbStore openStore(Context context) {
        CacheDbStore opened = null;
        CacheDbStore store = null;
        try {
            // The file name is built from the base name, the current language locale and the cloud
            // server choice, so each locale uses its own database file.
            String dbName = ChunkLookup.buildFileName("o_c_m_db1.dat", ClearModule.getLangLocale(), ClearModule.isUseInterCloudQueryServer());
            String dbPath = context.getFilesDir().getAbsolutePath() + File.separator + dbName;
            // Only a file that ChunkLookup reports as unavailable is refreshed; an available file
            // goes straight to load().
            if (!ChunkLookup.isAvailable(context, dbName)) {
                // One-element array used as an out-parameter, so refresh can ask for the
                // default-locale file as well as return its success flag.
                boolean[] useDefault = {false};
                // fall back to the default-locale database name
                if(!CacheDbStore.refresh(context, dbName, dbPath, useDefault) || useDefault[0]) {
                    dbName = ChunkLookup.buildFileName("o_c_m_db1.dat", ClearModule.getLangLocaleDefault(), ClearModule.isUseInterCloudQueryServer());
                    dbPath = context.getFilesDir().getAbsolutePath() + File.separator + dbName;
                }
            }
            // After the fallback the default-locale name is used without checking its availability
            // again; load() decides whether it is usable.
            store = new CacheDbStore(context, dbName, dbPath);
            // A store that fails to load is closed here and not returned, so the caller sees null.
            if (!store.load()) {
                store.close();
            } else {
                opened = store;
            }
            return opened;
        }catch(Exception e){
            // opened is assigned only just before the normal return, so this path closes any
            // half-made store and returns null.
            if (store != null) store.close();
            return opened;
        }

    }

    /**
     * Copies the store's id list into a new ArrayList. Returns an empty list when the store
     * returns null, and null when the store is closed or the call throws.
     */
    public ArrayList getRuleIds() {
        ArrayList result = null;
        try {
            boolean open = this.isOpen();
            if(!open) {
                return null;
            }

            ArrayList ids;
            ids = new ArrayList();
            List stored = this.store.listIds();
            if (stored != null){
                ids.addAll(stored);
            }
            return ids;
        }catch(Exception e){

        }
        return result;
    }

    /**
     * Same copy pattern over the store's index lines; buildNameMap and buildAmpMap read them as
     * "key;value" pairs.
     */
    public ArrayList configLines() {
        ArrayList configLines = null;
        try {
            if (!this.isOpen()) {
                return null;
            }

            configLines = new ArrayList();
            List lines = this.store.getIndex();
            if (lines != null) {
                configLines.addAll(lines);
            }
            return configLines;
        } catch ( Exception e) {
            configLines = null;
        }
        return configLines;

    }

    /**
     * Collects the Integer ids that queryIds returns for the name into a set, which drops
     * duplicates. Returns null when closed or on any exception, including an element that is not
     * an Integer.
     */
    public HashSet getIdsByName(String name){
        HashSet nameIds;
        List namedIds;
        Iterator iter;
        try {
            if(!this.isOpen()){
                return null;
            }
            nameIds = new HashSet();
            namedIds = this.store.queryIds(name);
            if(namedIds!=null) {
                iter = namedIds.iterator();
                while(iter.hasNext()){
                    nameIds.add(((Integer)iter.next()));
                }
            }
        } catch( Exception e){
            nameIds = null;
        }
        return nameIds;

    }

    /**
     * Builds a fresh ScanConfig from the stored record on each call, so callers can change its
     * lists without touching the store. Returns null when closed, when the record is missing, or
     * when mapping throws; a record whose groups list is null throws at the size() call, so the
     * whole rule comes back null.
     */
    public ScanConfig getRule(int id) {
        ScanConfig config;
        try {
            Bundle2 idRecord;
            FieldValue fieldValue;
            Filter filter;
            ClearGroup clearGroup;
            int i;
            if (!this.isOpen()) {
                return null;
            }
            idRecord = this.store.getRecord(id);
            if (idRecord == null) {
                return null;
            }
            config = new ScanConfig();
            config.title = idRecord.message;
            config.groupId = idRecord.status;
            config.paths = new ArrayList();
            if (idRecord.items != null) {
                Iterator j = idRecord.items.iterator();
                while (j.hasNext()) {
                    fieldValue = (FieldValue) j.next();
                    // Each path item is kept as its raw bytes wrapped in ByteArrayWrapper;
                    // PathMatcher later matches these hashes against scanned items.
                    config.paths.add(new ByteArrayWrapper(fieldValue.getBytes()));
                }
            }
            config.packages = new ArrayList();
            if (idRecord.tags != null) {
                config.packages.addAll(idRecord.tags);
            }
            config.extras = new HashMap();

            if (idRecord.entries != null) {
                Iterator k = idRecord.entries.iterator();
                while (k.hasNext()) {
                    Link link = (Link) k.next();
                    // Links become a name-to-url map; a later link with the same name overwrites
                    // an earlier one.
                    config.extras.put(link.name, link.url);
                }
            }
            config.type = idRecord.header.valueOne;
            config.category = idRecord.header.valueTwo;
            config.level = idRecord.header.valueThree;
            config.labelId = idRecord.header.valueFour;
            // Each Filter in groups becomes one ClearGroup, in the same order; matchSubRules and
            // buildSubFiles rely on this order for the sub-entry id position.
            config.children = new ArrayList(idRecord.groups.size());
            i = 0;
            while (i < idRecord.groups.size()) {
                filter = (Filter) idRecord.groups.get(i);
                clearGroup = new ClearGroup();
                clearGroup.files = new ArrayList(filter.values != null ? filter.values.size() : 0);
                if (filter.values != null) {
                    Iterator fieldValueIterator = filter.values.iterator();
                    while (fieldValueIterator.hasNext()) {
                        fieldValue = (FieldValue) fieldValueIterator.next();
                        clearGroup.files.add(new ByteArrayWrapper(fieldValue.getBytes()));
                    }
                }
                clearGroup.name = filter.label;
                clearGroup.attributes = new HashMap();
                if (filter.options != null) {
                    Iterator linkIterator = filter.options.iterator();
                    while (linkIterator.hasNext()) {
                        Link link = (Link) linkIterator.next();
                        clearGroup.attributes.put(link.name, link.url);
                    }
                }
                // The range fields map onto category, level and labelId, and flags onto altLevel;
                // matchSubRules reads level while buildSubFiles reads altLevel.
                clearGroup.category = filter.range.kind;
                clearGroup.level = filter.range.lower;
                clearGroup.labelId = filter.range.upper;
                clearGroup.altLevel = filter.flags;
                config.children.add(clearGroup);
                ++i;
            }
        } catch (Exception e) {
            config = null;
        }
        return config;
    }


    /**
     * Packs the hashes into one buffer and lets parseIdList return the matching rule ids. For each
     * id it returns an ItemList whose total holds the rule id itself (not a count) and whose items
     * hold that rule's path hashes. Returns an empty list for null or empty input, and null when
     * closed or on any exception.
     */
    public ArrayList queryByHashes(ArrayList byteArrayWrapperAL){
        int i;
        ItemList itemList;
        ArrayList matches = null;
        try {
            if(!this.isOpen()){
                return null;
            }
            matches = new ArrayList();
            if(byteArrayWrapperAL == null ||byteArrayWrapperAL.size() == 0) {
                return matches;
            }
            // each hash takes 16 bytes of the query buffer
            byte [] byteData = new byte[(byteArrayWrapperAL.size() * 16)];
            for(i=0; i < byteArrayWrapperAL.size(); ++i ){
                // Copies exactly 16 bytes per hash; with three hashes the buffer is 48 bytes and
                // the third hash starts at offset 32. A wrapper shorter than 16 bytes throws and
                // the whole result becomes null.
                System.arraycopy(((ByteArrayWrapper)byteArrayWrapperAL.get(i)).getBytes(), 0, byteData , i * 16, 16 );
            }
            List matchId = this.store.parseIdList(byteData);
            if(matchId != null) {
                Iterator matchIdItr = matchId.iterator();
                while (matchIdItr.hasNext()){
                    Integer id = ((Integer)matchIdItr.next());
                    itemList = new ItemList();
                    itemList.total = id;
                    itemList.items = new ArrayList<ByteArrayWrapper>();
                    Bundle2 record = this.store.getRecord(id.intValue());
                    // The record is used without a null check, so an id with no record throws here
                    // and the whole result turns into null.
                    if (record.items != null) {
                        Iterator hashIt = record.items.iterator();
                        while (hashIt.hasNext()) {
                            FieldValue fieldValue = (FieldValue) hashIt.next();
                            itemList.items.add(new ByteArrayWrapper(fieldValue.getBytes()));
                        }
                    }
                    matches.add(itemList);
                }
            }
        }catch( Exception e) {
            matches = null;
        }
        return matches;
    }
    /**
     * Returns -1 as the "no store" value; otherwise it passes on whatever findId returns.
     */
    public int getIdForPath(String path){

        if(!this.isOpen()){
            return -1;
        }
        return this.store.findId(path);

    }
    /**
     * Any Throwable from open() is swallowed so construction always succeeds; callers must check
     * isOpen before relying on queries.
     */
    public JunkFileIndex(Context context) {
        JunkFileIndex.loadNative(context);
        this.context = context;
        try {
            this.open();
        }catch( Throwable throwable){

        }
        this.cancelled = false;
    }

    /**
     * Replaces the store reference with a new result of openStore, which is null on failure;
     * exceptions are swallowed.
     */
    public void open() {
        try {
            this.store = JunkFileIndex.openStore(this.context);
            if (this.store != null) {
                this.store.isOpen();
            }
        }catch(Exception e){

        }

    }
    public boolean isOpen(){
        boolean res = false;
        if(this.store != null && this.store.isOpen()) {
            res = true;
        }
        return res;
    }
    /**
     * Nulling the reference makes isOpen false afterwards, even if closing threw.
     */
    public void close(){
        try {
            if(this.store != null){
                this.store.close();
            }
            this.store = null;
            System.gc();
        }catch (Exception e){

        }
    }
    /**
     * Walks exactly two levels below root. Each grandchild's key hash is queried on its own, and
     * every rule id that matches becomes a SizeInfo with count set to the rule id, index set to 1
     * and info set to that grandchild. Returns null when root has no children or when cancelled is
     * seen at a child.
     */
    public List<FileEntry> scanTree(ScanItem2 root){
        List res = null;

        if(root.children != null) {
            ArrayList<SizeInfo> sizeInfoList = new ArrayList();
            ArrayList<ByteArrayWrapper> filesIds = new ArrayList<>();
            Iterator childrenIterator = root.children.iterator();
            while (childrenIterator.hasNext()){
                ScanItem2 scanItem = (ScanItem2) childrenIterator.next();
                if(scanItem.children != null) {
                    // Cancellation is checked once per child that has children, not per
                    // grandchild.
                    if(this.cancelled) {
                        return null;
                    }
                    Iterator scanItemChildIt = scanItem.children.iterator();
                    while (scanItemChildIt.hasNext()){
                        ScanItem2 childScanItem = (ScanItem2) scanItemChildIt.next();
                        SizeInfo sizeInfo;
                        ArrayList<ItemList> items ;
                        if (childScanItem.key.getBytes() != null) {
                            // The list is reused as a one-element query, so each call to
                            // queryByHashes looks up only the current grandchild's hash.
                            filesIds.clear();
                            filesIds.add(childScanItem.key);
                            items = this.queryByHashes(filesIds);
                            if (items != null) {
                                Iterator items_iterator = items.iterator();
                                while (items_iterator.hasNext()) {
                                    ItemList items_item = (ItemList) items_iterator.next();
                                    sizeInfo = new SizeInfo();
                                    sizeInfo.count = items_item.total;
                                    // Depth 1 is what buildCandidates passes to matchWithDepth for
                                    // every item found this way.
                                    sizeInfo.index = 1;
                                    sizeInfo.info = childScanItem;
                                    sizeInfoList.add(sizeInfo);
                                }
                            }
                        }
                    }

                }
            }

            // Candidates are built only after all lookups are done, so a child with many
            // grandchildren can add several SizeInfo objects for the same rule id.
            res = this.buildCandidates(sizeInfoList);
        }
        return res;

    }

    /**
     * For each SizeInfo it loads the rule, matches the rule's path hashes against the scan item at
     * the given depth, and makes a FileEntry for the first match of each rule id. For example, ids
     * [5, 5, 9] that all match give two entries, and rule 5 keeps the path of its first match.
     * Returns null when cancelled; on an exception it returns the entries built so far.
     */
    private List<FileEntry> buildCandidates(ArrayList<SizeInfo> sizeInfoList){
        ArrayList candidates = null;
        try{
            candidates = new ArrayList();
            for(Iterator itr = sizeInfoList.iterator(); itr.hasNext();){
                SizeInfo sizeInfo = (SizeInfo) itr.next();
                if (this.cancelled) {
                     return null;
                }
                ScanConfig scanConfig = this.getRule(sizeInfo.count);
                System.currentTimeMillis();
                // A null rule makes this throw, which ends the loop and returns the partial list.
                String name = PathMatcher.matchWithDepth(scanConfig.paths, sizeInfo.info, sizeInfo.index);
                if(TextUtils.isEmpty(name)){
                    continue;
                }else {
                    // Linear search over the entries built so far keeps one entry per rule id, so
                    // the cost grows with the square of the number of matches.
                    Iterator existingIt = candidates.iterator();
                    FileEntry existing = null;
                    while (existingIt.hasNext()) {
                        FileEntry candidate = (FileEntry) existingIt.next();
                        if (candidate.id != sizeInfo.count) {
                            continue;
                        }
                        existing = candidate;
                        break;
                    }
                    if(existing == null){
                        FileEntry fileEntry = new FileEntry();
                        fileEntry.path = name;
                        fileEntry.id = sizeInfo.count;
                        fileEntry.title = scanConfig.title;
                        fileEntry.groupTitle = fileEntry.title;
                        fileEntry.type = scanConfig.type;
                        fileEntry.originalType = scanConfig.type;
                        fileEntry.category = String.valueOf(scanConfig.category);
                        fileEntry.level = scanConfig.level;

                        // Extra fields are applied before fillFileInfo, so an arti_advice value is
                        // already set when applyLabel lets advice replace the label.
                        this.applyExtraFields(scanConfig.extras, fileEntry);
                        this.fillFileInfo(fileEntry, scanConfig);
                        // 323 (0x143) is the type normalizeFile sets when originalType is 4;
                        // entries with that type get no package list.
                        if(fileEntry.type != 323) {
                            fileEntry.packages = scanConfig.packages;
                        }
                        candidates.add(fileEntry);
                    }

                }

            }
        }catch( Exception e){

        }
        return candidates;
    }

    /**
     * Uses the path argument as the name key for getIdsByName, matches each rule against a fresh
     * root from buildRoot, and tags every result with packageName equal to path. Returns null for
     * an empty path. Null ids make collectFiles throw inside its own try, so the result is then an
     * empty list.
     */
    public List getFilesForPath(String path) {
        List res = null;
        if(!TextUtils.isEmpty(path)){
            HashSet<Integer> ids = this.getIdsByName(path);
            ScanItem2 scanItem2 = PathMatcher.buildRoot(this.context,null);
            List<FileEntry> items = this.collectFiles(ids, scanItem2);
            if(items != null) {
                for (FileEntry item : items) {
                    item.packageName = path;
                }
            }
            res = items;

            // The root tree is reset once matching is done, whether or not anything matched.
            scanItem2.reset();
        }
        return res;

    }
    /**
     * Returns the title of the first rule, in HashSet iteration order, whose first package name
     * equals path exactly; null if none does or the path is empty.
     */
    public String findRuleLabel(String path){
        String res = null;
        if(!TextUtils.isEmpty(path)){
            HashSet ids = getIdsByName(path);
            if(ids != null && ids.size() > 0) {
                Iterator iterator = ids.iterator();
                while (iterator.hasNext()){
                    ScanConfig scanConfig = this.getRule((Integer)iterator.next());
                    if(scanConfig != null) {
                        List<String> packages = scanConfig.packages;
                        if(packages != null && packages.size() > 0) {
                            String key = packages.get(0);
                            if (key.equals(path)) {
                                res = scanConfig.title;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return res;
    }
    /**
     * Works like buildCandidates, but ids is already a set so there is no dedup, and matchFirst
     * against item2 replaces depth matching. Returns null when cancelled; on an exception,
     * including null ids or a null rule, it returns the entries made so far.
     */
    private List<FileEntry> collectFiles (HashSet<Integer> ids, ScanItem2 item2) {
        List entries = null;
        try {
            entries = new ArrayList();
            Iterator it = ids.iterator();
            while (it.hasNext()){
                Integer integer = (Integer)it.next();
                if(this.cancelled){
                    return  null;
                }
                ScanConfig scanConfig = this.getRule(integer.intValue());
                String path = PathMatcher.matchFirst(scanConfig.paths, item2);
                if(!TextUtils.isEmpty(path)) {
                    FileEntry fileEntry = new FileEntry();
                    fileEntry.path = path;
                    fileEntry.id = integer;
                    fileEntry.title = scanConfig.title;
                    fileEntry.groupTitle = fileEntry.title;
                    fileEntry.type = scanConfig.type;
                    fileEntry.originalType = scanConfig.type;
                    fileEntry.category = String.valueOf(scanConfig.category);
                    fileEntry.level = scanConfig.level;
                    this.applyExtraFields(scanConfig.extras, fileEntry);
                    this.fillFileInfo(fileEntry, scanConfig);
                    if (fileEntry.type != 0x143) {
                        fileEntry.packages = scanConfig.packages;
                    }
                    entries.add(fileEntry);
                }

            }
        }catch (Exception e){

        }
        return entries;
    }
    /**
     * Passes the same entry as source and target to applyLabel, so both "$n" and "$d" in the
     * template are replaced with this entry's own title.
     */
    public void fillFileInfo(FileEntry fileEntry, ScanConfig scanConfig){
        normalizeFile(fileEntry);
        if(scanConfig != null){
            fileEntry.labelId = scanConfig.labelId;
            applyLabel(fileEntry, fileEntry, String.valueOf(fileEntry.labelId));
        }

    }

    /**
     * Turns originalType 4 into type 323 (0x143) and raises level 0 to 1, then calls updateChecked
     * after both changes.
     */
    public static void normalizeFile(FileEntry fileEntry){

        if(fileEntry.originalType == 4) {
            fileEntry.type = 0x143;
        }

        if(fileEntry.level == 0) {
            fileEntry.level = 1;
        }

        fileEntry.updateChecked();
    }
    /**
     * Starts with a fixed list of relative download directory names, then adds the first path
     * matched on the device for each group of category 7 in any rule. Duplicates are not removed,
     * and an exception keeps whatever was added before it.
     */
    public List getDownloadPaths() {

        ArrayList output = new ArrayList();
        output.add("download");
        output.add("qqbrowser/apk");
        output.add("qqbrowser/\u5b89\u88c5\u5305");
        output.add("ucdownloads");
        output.add("baidu/appsearch/downloads");
        output.add("baidu/appsearch_lite/downloads");
        output.add("baidu/searchbox/downloads");
        output.add("baidu/flyflow/downloads");
        output.add("360browser");
        output.add("vivodownload");
        output.add("coloros/market/app");
        output.add("mimarket/files/apk");
        output.add("hispace/application");
        output.add("samsungapps");
        output.add("pp/downloader/apk");
        output.add("360download");
        output.add("wandoujia/app");
        output.add("tencent/tassistant/apk");
        try {
            ArrayList ids;
            ids = this.getRuleIds();
            if(ids != null && ids.size() > 0){
                ScanItem2 rootItem = PathMatcher.buildRoot(this.context,null);
                Iterator it = ids.iterator();
                while (it.hasNext()){
                    ScanConfig scanConfig = this.getRule((Integer)it.next());
                    if(scanConfig != null && scanConfig.children != null && scanConfig.children.size() > 0) {
                        Iterator iterator = scanConfig.children.iterator();
                        while (iterator.hasNext()){
                            ClearGroup clearGroup = (ClearGroup) iterator.next();
                            if(clearGroup.category == 7){
                                // The rule's own path hashes come first, then the group's file
                                // hashes, and matchFirst returns a single path from the combined
                                // list.
                                ArrayList paths = new ArrayList(5);
                                paths.addAll(scanConfig.paths);
                                paths.addAll(clearGroup.files);
                                String downloadPath = PathMatcher.matchFirst(paths, rootItem);
                                if(!TextUtils.isEmpty(downloadPath)) {
                                    output.add(downloadPath);
                                }
                            }
                        }
                    }
                }
                // The root is built and reset only when there are rule ids to check.
                rootItem.reset();
            }
        } catch (Exception e) {
        }
        return output;
    }

    /**
     * Expands a candidate into one sub-entry per ClearGroup of its rule. A group with no files, or
     * whose only file is the EMPTY marker, reuses the parent path. A group whose first file is
     * EMPTY followed by others is matched as an archive into subPaths, and any other group is
     * matched with matchAndCollect. Sub-entries with an empty path are dropped, and the result is
     * null when the rule has no groups.
     */
    public List<FileEntry> matchSubRules(FileEntry fileEntry, String path, ArrayList<String> fullPaths, FileScanner fileScanner) {
        ArrayList subItems = null;
        // getRule runs outside the try; a null rule throws at the children check below, after
        // subItems is created, so the caller gets an empty list.
        ScanConfig scanConfig = this.getRule(fileEntry.id);
        try {
            int i1 = 0;
            subItems = new ArrayList();
            ScanItem2 rootItem = null;
            List<PathEntry> archivePathEntries;
            List<String> extraPaths = null;
            if(scanConfig.children == null || scanConfig.children.size() == 0){
                return null;
            }
            // A non-null result means the parent path has archive entries; these are later used to
            // flag sub-entries whose lowercased path matches.
            archivePathEntries = fileScanner.getEntries(fileEntry.path.toLowerCase(Locale.US));

            boolean hasArchivePathEntry = (archivePathEntries != null);
            if(CloudLogHelper.enabled){
                extraPaths = new ArrayList();
            }
            Iterator it = scanConfig.children.iterator();
            while (it.hasNext()){
                ClearGroup clearGroup = (ClearGroup) it.next();
                FileEntry subFileEntry = new FileEntry();
                // sub-entry ids carry the group's 1-based position above bit 20
                subFileEntry.id = fileEntry.id | (++i1) << 20 ;
                subFileEntry.title = clearGroup.name;
                subFileEntry.category = String.valueOf(clearGroup.category);
                subFileEntry.level = clearGroup.level;
                subFileEntry.labelId = clearGroup.labelId;

                this.applyExtraFields(clearGroup.attributes, subFileEntry);
                subFileEntry.groupTitle = fileEntry.groupTitle;
                if (subFileEntry.level == 0) {
                    subFileEntry.level = 1;
                }


                if(clearGroup.files.size() > 0) {
                    // only the first hash is checked for the EMPTY marker
                    int wildcardIndex = -1;
                    int index = 0;

                    // The index < 1 bound limits the scan to element 0, so wildcardIndex ends as 0
                    // or -1.
                    while(index < clearGroup.files.size() && index < 1) {
                        if(!((ByteArrayWrapper)clearGroup.files.get(index)).equals(ByteArrayWrapper.EMPTY)) {
                            ++index;
                        } else {
                            wildcardIndex = index;
                            break;
                        }
                    }

                    System.currentTimeMillis();
                    if(clearGroup.files.size() == 1 && wildcardIndex == 0) {
                        subFileEntry.path = fileEntry.path;
                    } else if(wildcardIndex == 0) {
                        if(rootItem == null) {
                            // The tree of fullPaths under the parent path is built once, only when
                            // a group needs it, and shared by all later groups.
                            rootItem = (PathMatcher.buildTree(fullPaths, fileEntry.path));
                        }


                        // Removing the marker changes this call's ScanConfig only, since getRule
                        // builds new lists on each call.
                        clearGroup.files.remove(0);
                        subFileEntry.subPaths = ArchiveHelper.getInstance().matchArchive(clearGroup.files, rootItem, subFileEntry, hasArchivePathEntry);
                    } else {
                        if(rootItem == null) {
                            rootItem = PathMatcher.buildTree(fullPaths, fileEntry.path);
                        }

                        // extraPaths is passed to the matcher as well; it is null when cloud
                        // logging is off.
                        subFileEntry.path = PathMatcher.matchAndCollect(clearGroup.files, rootItem, extraPaths);
                    }
                } else {
                    subFileEntry.path = fileEntry.path;
                }
                // Copies type, packages and package name from the parent and resolves the
                // description through the group's labelId, then raises level 0 to 1.
                this.applyFileFields(fileEntry, subFileEntry, path, String.valueOf(clearGroup.labelId));


                if(!TextUtils.isEmpty(subFileEntry.path)) {
                    if(hasArchivePathEntry && archivePathEntries != null) {
                        // Only the sub-entry path is lowercased; it must equal entry.path exactly
                        // to mark the sub-entry as in an archive with that entry's mode.
                        String lowerPath = subFileEntry.path.toLowerCase(Locale.US);
                        for(PathEntry entry: archivePathEntries){
                            if(lowerPath.equals(entry.path)){
                                subFileEntry.archiveValue = entry.mode;
                                subFileEntry.inArchive = true;
                                break;
                            }
                        }

                    }

                    subItems.add(subFileEntry);
                }
            }
            // Only when cloud logging is on: top-level tree children whose title is not a prefix
            // of any sub-entry path or subPath are collected, covered subPaths are pruned, and the
            // remaining unmatched paths are sent to CloudLogHelper.
            if(CloudLogHelper.enabled){

                if(rootItem != null && rootItem != null && rootItem.children != null && rootItem.children.size() != 0) {
                    Iterator rootChildren = rootItem.children.iterator();

                    while(rootChildren.hasNext()) {
                        ScanItem2 child = (ScanItem2)rootChildren.next();
                        boolean covered = false;
                        Iterator subIt = subItems.iterator();

                        // The inner loop stops at the first sub-entry that covers the child, and
                        // the outer loop then exits because covered is true or the iterator is
                        // exhausted.
                        while(true) {
                            while(true) {
                                if(!subIt.hasNext()) {
                                    break;
                                }

                                FileEntry subItem = (FileEntry)subIt.next();
                                if(subItem.subPaths != null) {
                                    Iterator pathIt = subItem.subPaths.iterator();

                                    while(pathIt.hasNext()) {
                                        String subPath = (String)pathIt.next();
                                        if(subPath.startsWith(child.title)) {
                                            covered = true;
                                            break;
                                        }
                                    }
                                } else if(subItem.path.startsWith(child.title)) {
                                    covered = true;
                                    break;
                                }
                            }

                            if(covered || !subIt.hasNext()) {
                                break;
                            }
                        }

                        if(!covered && !extraPaths.contains(child.title)) {
                            extraPaths.add(child.title);
                        }
                    }
                }
                // Runs only inside the logging branch, so the returned sub-entries are pruned only
                // when CloudLogHelper.enabled is true.
                this.removeCoveredPaths(subItems);
                // Walks backwards so remove(k) never shifts an index that is still to be visited.
                for(int k = extraPaths.size() - 1; k >= 0; --k) {
                    String extraPath = extraPaths.get(k);
                    boolean found = false;
                    Iterator subIt = subItems.iterator();

                    while(true) {
                        while(true) {
                            if(!subIt.hasNext()) {
                                break;
                            }

                            FileEntry subItem = (FileEntry)subIt.next();
                            if(subItem.subPaths != null) {
                                Iterator pathIt = subItem.subPaths.iterator();

                                while(pathIt.hasNext()) {
                                    String subPath = (String)pathIt.next();
                                    if(subPath.equals(extraPath)) {
                                        found = true;
                                        break;
                                    }
                                }
                            } else if(subItem.path.equals(extraPath)) {
                                found = true;
                                break;
                            }
                        }

                        if(found || !subIt.hasNext()) {
                            break;
                        }
                    }

                    if(found) {
                        extraPaths.remove(k);
                    }
                }
                CloudLogHelper.addCloudLogs(this.context, extraPaths);
            }
            // The tree is reset only if some group built it.
            if(rootItem != null) {
                rootItem.reset();
            }
        }catch (Exception e){

        }
        return subItems;
    }
    /**
     * Returns subItems unchanged when it is null, when its single entry has the parent path, or
     * when any of two or more entries has the parent path. Otherwise it appends a non-selectable
     * bucket entry at the parent path, so an empty list or a single entry at another path both get
     * a bucket.
     */
    public List addOtherBucket(FileEntry fileEntry, ArrayList<String> fullPath, List<FileEntry> subItems){

        if(subItems != null){
            if(subItems.size() == 1&& subItems.get(0).path.equals(fileEntry.path)){
                return subItems;
            }else {
                boolean exist = false;
                if(subItems.size() > 1) {
                    Iterator it = subItems.iterator();
                    while (it.hasNext()){
                        FileEntry item = (FileEntry)it.next();
                        if(item != null && item.path != null && item.path.equals(fileEntry.path)) {
                            exist = true;
                        }
                    }
                    if(exist) {
                        return subItems;
                    }
                }
                FileEntry bucket = new FileEntry();
                // 0x3e900000 equals 1001 << 20, so the bucket id sits in the same bit range that
                // sub-entries use for their group position.
                bucket.id = fileEntry.id | 0x3e900000;
                // The title comes from a named string resource, with the given literal used as the
                // default text.
                bucket.title = ApkFileUtils.getString(this.context , "clear_sdk_uninstalled_other", "其它文件");
                bucket.category = "8";
                // The parent's uninstalledType sets the level, and level 1 switches the title to
                // the media string.
                bucket.level = fileEntry.uninstalledType;
                if (bucket.level == 1) {
                    bucket.title = ApkFileUtils.getString(this.context , "clear_sdk_uninstalled_media", "媒体文件");
                }

                bucket.updateChecked();
                bucket.path = fileEntry.path;
                bucket.type = 0x21;
                bucket.isBucket = true;
                bucket.isSelectable = false;
                bucket.groupTitle = fileEntry.groupTitle;
                // Collects every sub-entry path, or each subPath for archive entries, in
                // lowercase, as the paths the bucket does not own.
                bucket.coveredPaths = new ArrayList();
                Iterator entryIt = subItems.iterator();
                while (entryIt.hasNext()){
                    FileEntry entry = (FileEntry)entryIt.next();
                    if(entry.subPaths != null) {
                        Iterator pathIt = entry.subPaths.iterator();
                        while (pathIt.hasNext()){
                            String subPath = (String)pathIt.next();
                            String lowerPath = subPath.toLowerCase(Locale.US);
                            bucket.coveredPaths.add(lowerPath);
                        }
                    } else {
                        String lowerPath = entry.path.toLowerCase(Locale.US);
                        bucket.coveredPaths.add(lowerPath);
                    }
                }
                // Reverse order puts longer paths before their prefixes, for example "a/b/c"
                // before "a/b".
                Collections.sort(bucket.coveredPaths, Collections.reverseOrder());
                List packages = fileEntry.packages;
                if(packages != null) {
                    bucket.packages = new ArrayList();
                    Iterator packageIt = packages.iterator();
                    while (packageIt.hasNext()){
                        String packageName = (String)packageIt.next();
                        bucket.packages.add(packageName);
                        // packageName takes the first non-empty package name, while packages keeps
                        // all of them in order.
                        if(TextUtils.isEmpty(bucket.packageName)) {
                            bucket.packageName = packageName;
                        }

                    }
                }
                subItems.add(bucket);
            }

            return subItems;
        }
        return subItems;
    }

    /**
     * Like matchSubRules, but level comes from altLevel, archive hits only set the flag passed to
     * matchArchive, archiveValue is always 0, and nothing is logged or pruned. A null rule throws
     * before subFileList is created, so that case returns null rather than an empty list.
     */
    public List<FileEntry> buildSubFiles (FileEntry fileEntry, String path, ArrayList<String> fullpath, FileScanner fileScanner){
        ArrayList subFileList = null;
        ScanConfig scanConfig = this.getRule(fileEntry.id);
        try {
            int i1 = 0;
            if( scanConfig.children == null || scanConfig.children.size() == 0){
                return  null;
            }
            subFileList = new ArrayList();
            ScanItem2 rootItem = null;
            boolean hasArchivePathEntry = false;
            try{
                // Only whether entries exist is kept; the entries are not compared to sub-entry
                // paths here.
                hasArchivePathEntry = (fileScanner.getEntries(fileEntry.path.toLowerCase(Locale.US)) != null);
                Iterator it = scanConfig.children.iterator();
                while (it.hasNext()){
                    ClearGroup clearGroup = (ClearGroup) it.next();
                    FileEntry subFileItem = new FileEntry();
                    subFileItem.id = fileEntry.id | (++i1) << 20;
                    subFileItem.title = clearGroup.name;
                    subFileItem.category = String.valueOf(clearGroup.category);
                    subFileItem.level = clearGroup.altLevel;
                    subFileItem.labelId = clearGroup.labelId;
                    this.applyExtraFields(clearGroup.attributes, subFileItem);
                    subFileItem.groupTitle = fileEntry.groupTitle;

                    if(clearGroup.files.size() > 0) {
                        // only the first hash is checked for the EMPTY marker
                        int wildcardIndex = -1;
                        int index = 0;
                        while(index < clearGroup.files.size() && index < 1) {
                            if(((ByteArrayWrapper)clearGroup.files.get(index)).equals(ByteArrayWrapper.EMPTY)) {
                                wildcardIndex = index;
                                break;
                            }
                            ++index;
                        }
                        System.currentTimeMillis();
                        if(clearGroup.files.size() == 1 && wildcardIndex == 0) {
                            subFileItem.path = fileEntry.path;
                        } else if(wildcardIndex == 0) {
                            if(rootItem == null) {
                                rootItem = (PathMatcher.buildTree(fullpath, fileEntry.path));
                            }
                            clearGroup.files.remove(0);
                            subFileItem.subPaths = ArchiveHelper.getInstance().matchArchive(clearGroup.files, rootItem, subFileItem, hasArchivePathEntry);
                        } else {
                            if(rootItem == null) {
                                rootItem = PathMatcher.buildTree(fullpath, fileEntry.path);
                            }
                            subFileItem.path = PathMatcher.matchAndCollect(clearGroup.files, rootItem, null);
                        }
                    } else {
                        subFileItem.path = fileEntry.path;
                    }
                    String s1 = String.valueOf(clearGroup.labelId);
                    this.applyFileFields(fileEntry, subFileItem, path, s1);
                    // applyFileFields has already set packageName to null here; this gives every
                    // parent type the first parent package, not only type 0x21.
                    if(path == null && fileEntry.packages != null) {
                        if(fileEntry.packages.size() > 0) {
                            subFileItem.packageName = (String)fileEntry.packages.get(0);
                        } else {
                            subFileItem.packageName = null;
                        }
                    }

                    if(!TextUtils.isEmpty(subFileItem.path)) {
                        subFileItem.archiveValue = 0;
                        subFileList.add(subFileItem);
                    }
                }
                if(rootItem != null) {
                    rootItem.reset();
                }
            }catch (Exception e){

            }

        }catch (Exception e){

        }
        return subFileList;
    }



    /**
     * For each entry with subPaths, removes every subPath that starts with the path of any entry
     * in the list, the entry itself included, and removes entries left with no subPaths. For
     * example, entry A at "sd/app" and entry B with subPaths ["sd/app/cache", "sd/x"] leave B with
     * ["sd/x"]. Both loops run backwards so removal keeps the unvisited indices valid.
     */
    private void removeCoveredPaths(List<FileEntry> items){
        if(items.size() > 0) {
            for(int i = items.size() - 1; i >= 0; --i) {
                FileEntry fileEntry = items.get(i);
                if(fileEntry.subPaths != null) {
                    for(int j = fileEntry.subPaths.size() - 1; j >= 0; --j) {
                        String patternPath = (String)fileEntry.subPaths.get(j);
                        Iterator itemIt = items.iterator();
                        while (itemIt.hasNext()){
                            FileEntry item = (FileEntry)itemIt.next();
                            if(patternPath.startsWith(item.path)) {
                                fileEntry.subPaths.remove(j);
                                break;
                            }
                        }
                    }
                    if(fileEntry.subPaths.size() == 0) {
                        items.remove(i);
                    }
                }
            }
        }
    }
    /**
     * Copies package, type and group fields from the parent entry to the sub-entry and resolves
     * the description before the level fallback. For a type 0x21 parent, an empty package name
     * takes the parent's first package, and a non-zero uninstalledType replaces the level.
     * updateChecked is called last, after every field is set.
     */
    public void applyFileFields(FileEntry source, FileEntry target, String packageName, String labelKey) {
        target.packageName = packageName;
        target.packages = source.packages;
        target.type = source.type;
        target.originalType = source.originalType;

        this.applyLabel(source, target, labelKey);
        if(target.level == 0) {
            target.level = 1;
        }

        if(source.type == 0x21) {
            if(TextUtils.isEmpty(target.packageName) && source.packages != null && source.packages.size() > 0) {
                target.packageName = (String)source.packages.get(0);
            }

            if(target.uninstalledType != 0) {
                target.level = target.uninstalledType;
            }
        }
        target.groupTitle = source.groupTitle;
        target.updateChecked();
    }
    /**
     * Looks up the template for key, replaces "$n" with the source title and "$d" with the target
     * title; for example "Clean $d of $n" with "App" and "Cache" gives "Clean Cache of App". A
     * non-empty advice always replaces the description, even when no label was found.
     */
    public void applyLabel(FileEntry src, FileEntry dst, String key) {

        if(this.labelMap == null) {
            this.labelMap = this.buildNameMap();
        }

        if(this.labelMap != null) {
            String label = (String) this.labelMap.get(key);
            if (!TextUtils.isEmpty(label)) {
                dst.description = label;
                if (!TextUtils.isEmpty(src.title)) {
                    dst.description = dst.description.replace("$n", src.title);
                }
                if (!TextUtils.isEmpty(dst.title)) {
                    dst.description = dst.description.replace("$d", dst.title);
                }
            }
        }
        if(!TextUtils.isEmpty(dst.advice)) {
            dst.description = dst.advice;
        }
    }
    /**
     * Reads config lines that split into exactly two fields on ";", so values that contain ";" are
     * skipped. Keys starting with "t" are stored without the "t" as labels, and keys starting with
     * "$" are kept whole as placeholders. Returns null when there are no lines.
     */
    public HashMap buildNameMap(){
        HashMap names = null;
        HashMap placeholders = null;
        ArrayList<String> configLines;
        try {
            configLines=this.configLines();
            if(configLines == null||configLines.size() <= 0) {
                return null;
            }

            names = new HashMap();
            placeholders = new HashMap();
            Iterator it = configLines.iterator();
            while(it.hasNext()) {
                String line = (String)it.next();
                String[] fields = line.split(";");
                if(fields.length == 2) {
                    String key = fields[0];
                    String val = fields[1];
                    if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(val)) {
                        if(key.startsWith("t")) {
                            names.put(key.substring(1), val);
                        } else if(key.startsWith("$")) {
                            placeholders.put(key, val);
                        }
                    }
                }
            }
        }catch (Exception e){

        }
        // expand the "$" placeholders inside the "t" labels
        if(names != null && placeholders != null) {
            Iterator it = names.entrySet().iterator();
            while(it.hasNext()) {
                Map.Entry nameEntry = (Map.Entry)it.next();
                String value = (String)nameEntry.getValue();
                Iterator placeholderIt = placeholders.entrySet().iterator();

                while(placeholderIt.hasNext()) {
                    Map.Entry placeholder = (Map.Entry)placeholderIt.next();
                    value = value.replace((CharSequence)placeholder.getKey(), (CharSequence)placeholder.getValue());
                }
                nameEntry.setValue(value);
            }
        }
        return names;
    }
    /**
     * Keeps only keys starting with "&", lowercased in the US locale without the "&". Unlike
     * buildNameMap, it returns an empty map rather than null when there are no lines.
     */
    public HashMap buildAmpMap() {
        HashMap ampMap = null;
        try {

            ampMap = new HashMap();
            ArrayList configLines = this.configLines();
            if(configLines != null && configLines.size() > 0) {
                Iterator it = configLines.iterator();
                while (it.hasNext()){
                    String line = (String) it.next();
                    String[] fields = line.split(";");
                    if(fields.length == 2) {
                        String key = fields[0];
                        String val = fields[1];
                        if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(val)) {
                            if(key.startsWith("&")) {
                                ampMap.put(key.substring(1).toLowerCase(Locale.US), val);
                            }
                        }
                    }
                }
            }
        }catch(Exception e){

        }
        return ampMap;

    }

    /**
     * Only two keys have an effect: "arti_advice" becomes advice only when
     * ClearModule.sIsChineseLang is set, and "uninstalled_type" is parsed as an int, while a value
     * that does not parse leaves the old value. Null entries and keys, and every other key, are
     * skipped.
     */
    private void applyExtraFields(Map<String, String> extras, FileEntry fileEntry) {
        if(extras != null && fileEntry != null) {
            Iterator entryIt = extras.entrySet().iterator();

            // The nested loops only walk the entries once; the method returns when the iterator is
            // exhausted.
            while(true) {
                while(true) {
                    Map.Entry entry;
                    do {
                        if(!entryIt.hasNext()) {
                            return;
                        }

                        entry = (Map.Entry)entryIt.next();
                    } while(entry == null);

                    String key = (String)entry.getKey();
                    if(key != null) {
                        if(key.equals("arti_advice")) {
                            if(ClearModule.sIsChineseLang) {
                                fileEntry.advice = (String)entry.getValue();
                            }
                        } else if(key.equals("uninstalled_type")) {
                            String value = (String)entry.getValue();
                            if(!TextUtils.isEmpty(value)) {
                                try {
                                    fileEntry.uninstalledType = Integer.parseInt(value);
                                } catch (Exception e) {
                                    ;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
