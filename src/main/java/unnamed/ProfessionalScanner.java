/*
 * Scans the storage roots for files matching the clearing rules of a chosen app group, gathers
 * matches into categories with sizes, counts and optional per-file entries, and deletes chosen
 * files or whole category paths. The rule repository is built lazily on first use and the root
 * list is read once and cached. scan drives scanDir once per rule and root, sharing one category
 * per rule across roots, then sorts the categories and swaps in translated labels. A cancel flag,
 * checked between rules, roots and directories, cuts a scan short.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.cleandroid.sdk.i.JniFileInfo;
import com.qihoo.cleandroid.sdk.i.professionalclear.ProfessionalApp;
import com.qihoo.cleandroid.sdk.i.professionalclear.ProfessionalCategory;
import com.qihoo.cleandroid.sdk.i.professionalclear.ProfessionalInfo;
import com.qihoo360.plugin.clear.ClearModule;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ProfessionalScanner {

    private static final String TAG = ProfessionalScanner.class.getSimpleName();
    /**
     * Shared by all instances, so category ids keep increasing across scans and scanners, starting
     * at 1.
     */
    private static AtomicInteger idCounter = new AtomicInteger(1);
    private final Context context;
    private ProfessionalClearConfig repository;
    private ArrayList storagePaths;
    /**
     * Set by cancel or stop and never cleared in this class, so once set every later scan on this
     * instance returns early.
     */
    private boolean cancelled;

    public ProfessionalScanner(Context context) {
        this.context = context;
    }

    /**
     * Builds and parses the repository only once; later calls reuse it.
     */
    private void ensureRepository() {
        if (this.repository == null) {
            this.repository = new ProfessionalClearConfig(this.context);
            this.repository.parseConfig(null);
        }

    }

    public static int nextCategoryId() {
        return idCounter.getAndIncrement();
    }

    public void cancel() {
        this.cancelled = true;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public List getCategories() {
        this.ensureRepository();
        return this.repository != null ? this.repository.getApps() : null;
    }

    /**
     * Returns an empty list, never null, when app is null, no storage roots exist or the group has
     * no rules.
     */
    public List scan(ProfessionalApp app) {
        ArrayList result = new ArrayList();
        if (app != null) {
            ArrayList paths = this.getStoragePaths();
            if (paths != null && paths.size() != 0) {
                this.ensureRepository();
                List rules = null;
                if (this.repository != null) {
                    rules = this.repository.getRulesForGroup(app.appID);
                }

                if (rules != null && rules.size() != 0) {
                    Iterator ruleIterator = rules.iterator();

                    nextRule:
                    while (ruleIterator.hasNext()) {
                        ClearRule rule = (ClearRule) ruleIterator.next();
                        // Cancellation stops before the next rule; categories already added are
                        // still sorted and returned.
                        if (this.isCancelled()) {
                            break;
                        }

                        ProfessionalCategory category = null;
                        Iterator pathIterator = paths.iterator();

                        while (true) {
                            while (true) {
                                String root;
                                do {
                                    if (!pathIterator.hasNext()) {
                                        // Reached after the last root: a category with matched
                                        // bytes is kept, while a missing category or one of size 0
                                        // is dropped.
                                        if (category != null && category.size > 0L) {
                                            // For rules with flags 0 scanDir adds no per-file
                                            // entries, so a single entry carrying the category's
                                            // total size and rule path stands for all its files.
                                            if (rule.flags == 0) {
                                                ProfessionalInfo summary = new ProfessionalInfo();
                                                summary.size = category.size;
                                                summary.path = category.path;
                                                category.professionalInfoList.add(summary);
                                            }

                                            // File entries are ordered newest first before the
                                            // category joins the result.
                                            Collections.sort(category.professionalInfoList, new InfoTimeComparator(this));
                                            result.add(category);
                                        }
                                        continue nextRule;
                                    }

                                    root = (String) pathIterator.next();
                                } while (this.isCancelled());

                                String rootPrefix = root + File.separator;
                                ProfessionalCategory scanned;
                                // Only type 1 rules are scanned; other types never get a category.
                                // Each root is scanned at root/rule.path and the returned category
                                // carries its totals into the next root.
                                switch (rule.type) {
                                    case 1:
                                        String dir = rootPrefix + rule.path;
                                        try {
                                            // An error on one root is ignored and the category
                                            // from earlier roots is kept.
                                            scanned = this.scanDir(category, dir, rule, rule.recursive);
                                            if (scanned != null) {
                                                category = scanned;
                                            }
                                        } catch (Throwable ignored) {
                                        }
                                    default:
                                }
                            }
                        }
                    }

                    if (result.size() > 0) {
                        Collections.sort(result, new CategoryTypeComparator(this));
                    }

                    this.localizeAdvice(result);
                    return result;
                } else {
                    return result;
                }
            } else {
                return result;
            }
        } else {
            return result;
        }
    }

    private ArrayList getStoragePaths() {
        if (this.storagePaths == null) {
            // Read once and reused for every scan and delete on this instance.
            this.storagePaths = new ArrayList(FileUtils3.getStoragePaths(this.context));
        }

        return this.storagePaths;
    }

    /**
     * Walks {@code startDir} breadth-first and adds the files matching {@code rule} to the category,
     * creating the category on the first match.
     */
    private ProfessionalCategory scanDir(ProfessionalCategory category, String startDir, ClearRule rule, boolean recursive) {
        // Directories are processed first in, first out; at most 2000 are listed per call, and the
        // walk stops between directories when cancelled.
        LinkedList pending = new LinkedList();
        long totalSize = 0L;
        long nowSeconds = 0L;
        // The current time is read only when an age limit applies, in seconds to match
        // maxAgeSeconds.
        if (rule.maxAgeSeconds > 0L) {
            nowSeconds = System.currentTimeMillis() / 1000L;
        }

        pending.offer(startDir);
        int visitedDirs = 0;
        int fileCount = 0;

        Iterator fileIterator;
        while (!pending.isEmpty()) {
            ++visitedDirs;
            if (visitedDirs > 2000 || this.isCancelled()) {
                break;
            }

            String dir = (String) pending.poll();
            List files = FileInfoCache.readFileInfos(dir, 2000, new long[]{0L});
            if (files != null && files.size() > 0) {
                fileIterator = files.iterator();

                while (fileIterator.hasNext()) {
                    JniFileInfo file = (JniFileInfo) fileIterator.next();
                    // .nomedia entries are ignored whether file or directory.
                    if (!".nomedia".equals(file.mName)) {
                        if (file.isDirectory()) {
                            // Subdirectories are queued only for recursive rules; otherwise only
                            // startDir's own files count.
                            if (recursive) {
                                pending.offer(dir + File.separator + file.mName);
                            }
                        } else {
                            boolean matches = true;
                            switch (rule.type) {
                                case 1:
                                    String lowerName = file.mName.toLowerCase();
                                    // Sub-rules are tried in order on the lower-cased name and the
                                    // first hit wins; a negated sub-rule tests the prefix, any
                                    // other the suffix. With sub-rules present and none hitting,
                                    // matches ends false; a null or empty sub-rule list matches
                                    // every file.
                                    if (rule.subRules != null) {
                                        Iterator subRuleIterator = rule.subRules.iterator();

                                        while (subRuleIterator.hasNext()) {
                                            RuleItem2 subRule = (RuleItem2) subRuleIterator.next();
                                            if (subRule.negated) {
                                                matches = lowerName.startsWith(subRule.value);
                                            } else {
                                                matches = lowerName.endsWith(subRule.value);
                                            }

                                            if (matches) {
                                                break;
                                            }
                                        }
                                    }

                                    if (matches && rule.maxAgeSeconds > 0L) {
                                        // mTime is divided by 1000 to get seconds, and the file
                                        // must be strictly older than the limit: with limit 86400,
                                        // a file modified 172800 seconds ago matches, one modified
                                        // 3600 seconds ago does not.
                                        long ageSeconds = nowSeconds - file.mTime / 1000L;
                                        if (ageSeconds > rule.maxAgeSeconds) {
                                            matches = true;
                                        } else {
                                            matches = false;
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }

                            if (matches) {
                                // The category is created on the first match only, so a rule
                                // matching nothing at any root yields null and scan drops it.
                                if (category == null) {
                                    category = new ProfessionalCategory();
                                    category.categoryID = nextCategoryId();
                                    category.desc = rule.label;
                                    category.descID = rule.appId;
                                    String categoryPath;
                                    switch (rule.type) {
                                        case 1:
                                            categoryPath = rule.path;
                                            category.path = categoryPath;
                                            break;
                                        default:
                                            categoryPath = rule.path;
                                            category.path = categoryPath;
                                    }

                                    category.size = 0L;
                                    category.count = 0L;
                                    category.clearType = rule.level;
                                    // Level 2 categories and their file entries start selected;
                                    // any other level starts unselected.
                                    if (rule.level == 2) {
                                        category.isSelected = true;
                                    } else {
                                        category.isSelected = false;
                                    }

                                    category.viewType = rule.flags;
                                    // With no group for the rule's priority, advice falls back to
                                    // an empty string and id 0.
                                    RuleGroup group = this.repository.findGroup(rule.priority);
                                    category.clearAdvice = group != null ? group.name : "";
                                    category.clearAdviceID = group != null ? group.groupId : 0;
                                }

                                // Size and count are tallied locally and added to the category
                                // once at the end, so totals from earlier roots are kept.
                                totalSize += file.mLength;
                                ++fileCount;
                                // Beyond 500 counted matches, the current directory's remaining
                                // files are skipped after this match is counted; the walk still
                                // continues with queued directories.
                                if (fileCount > 500) {
                                    break;
                                }

                                // Per-file entries are kept only for rules with non-zero flags.
                                if (rule.flags != 0) {
                                    ProfessionalInfo info = new ProfessionalInfo();
                                    info.size = file.mLength;
                                    info.path = dir + File.separator + file.mName;
                                    info.time = file.mTime;
                                    info.fileType = FileTypeResolver.getFileType(info.path);
                                    if (rule.level == 2) {
                                        info.isSelected = true;
                                    } else {
                                        info.isSelected = false;
                                    }

                                    category.professionalInfoList.add(info);
                                }
                            }
                        }
                    }
                }
            }
        }

        if (category != null) {
            category.size += totalSize;
            category.count += (long) fileCount;
        }

        return category;
    }

    /**
     * Returns 1 after every path is deleted and -1 for null or empty input or on an exception,
     * which stops at that file and leaves earlier deletions in place.
     */
    public int deleteFiles(List infos) {
        if (infos != null && infos.size() != 0) {
            try {
                Iterator infoIterator = infos.iterator();

                while (infoIterator.hasNext()) {
                    ProfessionalInfo info = (ProfessionalInfo) infoIterator.next();
                    CacheFileIO.deleteFile(new File(info.path));
                }

                return 1;
            } catch (Exception e) {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Deletes each category's relative path under every storage root, roots in the outer loop;
     * returns -1 when there is nothing to delete, no roots exist or deletion throws.
     */
    public int deleteCategories(List categories) {
        if (categories != null && categories.size() != 0) {
            try {
                ArrayList paths = this.getStoragePaths();
                if (paths != null && paths.size() != 0) {
                    Iterator pathIterator = paths.iterator();

                    while (pathIterator.hasNext()) {
                        String root = (String) pathIterator.next();
                        Iterator categoryIterator = categories.iterator();

                        while (categoryIterator.hasNext()) {
                            ProfessionalCategory category = (ProfessionalCategory) categoryIterator.next();
                            CacheFileIO.deleteFile(new File(root + File.separator + category.path));
                        }
                    }

                    return 1;
                } else {
                    return -1;
                }
            } catch (Exception e) {
                return -1;
            }
        } else {
            return -1;
        }
    }

    public void stop() {
        this.cancel();
    }

    /**
     * Collects the advice and label ids of all categories with non-empty text, fetches their
     * translations in one call, and replaces only the strings for which a non-empty translation
     * came back.
     */
    private void localizeAdvice(List categories) {
        if (!FileUtils3.isEmpty(categories)) {
            TranslateCache translateCache = TranslateCache.getInstance(this.context, ClearModule.getLangLocale());
            if (translateCache != null) {
                HashSet ids = new HashSet();
                Iterator categoryIterator = categories.iterator();

                while (categoryIterator.hasNext()) {
                    ProfessionalCategory category = (ProfessionalCategory) categoryIterator.next();
                    if (!TextUtils.isEmpty(category.clearAdvice)) {
                        ids.add(category.clearAdviceID);
                    }

                    if (!TextUtils.isEmpty(category.desc)) {
                        ids.add(category.descID);
                    }
                }

                Map translations = translateCache.getValues(ids);
                if (!translateCache.isEmpty()) {
                    Iterator translateIterator = categories.iterator();

                    while (translateIterator.hasNext()) {
                        ProfessionalCategory category = (ProfessionalCategory) translateIterator.next();
                        String advice = (String) translations.get(category.clearAdviceID);
                        if (!TextUtils.isEmpty(advice)) {
                            category.clearAdvice = advice;
                        }

                        String desc = (String) translations.get(category.descID);
                        if (!TextUtils.isEmpty(desc)) {
                            category.desc = desc;
                        }
                    }
                }
            }
        }
    }
}
