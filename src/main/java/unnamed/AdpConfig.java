/*
 * Loads an encrypted rule asset when constructed, decrypts it, and sorts each semicolon-separated
 * line by its numeric first field. Each line goes into one of several maps of lists keyed by the
 * lower-cased second field, into a flat list of ScanRule objects, or into calls on ArchiveHelper.
 * The RecordStore getters then look up those maps. A map that no line of its type filled stays
 * null, so its getter returns null. ArchiveHelper.onRulesLoaded runs only after every line has
 * been parsed. getValue does not search parsed data; it searches whatever list was last passed to
 * removeRecords.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.plugin.clear.ClearModule;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class AdpConfig implements RecordStore
{
    /**
     * Lines of type 2, keyed by lower-cased name, each value a list of FileEntry; null until the
     * first such line is stored.
     */
    private Map pathRules;
    /**
     * Shared by type-3 lines, keyed by lower-cased name, and type-20/21 lines, keyed by their
     * second field with its case unchanged.
     */
    private Map regexRuleMap;
    /**
     * Type-4 lines; filled and keyed like pathRules.
     */
    private Map suffixRules;
    /**
     * Type-5 lines; filled and keyed like pathRules.
     */
    private Map extRules;
    /**
     * Type-1 lines: raw third-field strings per lower-cased name, duplicates kept.
     */
    private Map typeOneRules;
    /**
     * Type-6 lines: third-field strings with their leading "<" removed; other values are dropped.
     */
    private Map typeTwoRules;

    /**
     * String list searched by getValue; parsing never fills it, only removeRecords sets it.
     */
    public List rules;
    /**
     * Type-9 lines: lists of PathEntry per lower-cased name, created eagerly unlike the other
     * maps.
     */
    private final Map dirPaths = new HashMap();
    /**
     * ScanRule objects built from lines of types 10 to 17, in file order.
     */
    List ruleList = new ArrayList();
    private Context context = null;

    /**
     * Parsing runs synchronously here, so the context must be assigned before loadConfig, which
     * needs it to open the asset and derive the key.
     */
    public AdpConfig(Context context)
    {
        this.context = context;
        loadConfig();
    }

    @Override
    public List getByName(String name) {
        // Keys were lower-cased during parsing, so a lookup with "Foo" never finds a line written
        // with "foo".
        return pathRules != null ? (List) pathRules.get(name) : null;
    }

    @Override
    public List getListByKey(String key) {
        return suffixRules != null ? (List) suffixRules.get(key) : null;
    }

    @Override
    public List getListByType(String type) {
        return extRules != null ? (List) extRules.get(type) : null;
    }

    @Override
    public List getListByGroup(String group) {
        return dirPaths != null ? (List) dirPaths.get(group) : null;
    }

    @Override
    public void removeRecords(List records) {
        // Replaces the list getValue searches; the caller's list is used as is.
        rules = records;
    }

	/**
	 * 获取相应的名称列表
	 * @param type 类型1，类型2
	 */
    @Override
    public List getByNameAndType(String name, int type) {
        // Any type other than 1 or 2 falls through to null.
        if (type == 1) {
            if (typeOneRules != null) {
                return (List) typeOneRules.get(name);
            }
        } else if (type == 2) {
            if (typeTwoRules != null) {
                return (List) typeTwoRules.get(name);
            }
        }
        return null;
    }

	/**
	 * 根据key获取相应的值
	 * @param type 1 正则匹配，2 前缀匹配，3 忽略大小写相等
	 */
    @Override
    public String getValue(String key, int type) {
        // Before removeRecords has been called there is nothing to search.
        if (rules == null) {
            return null;
        }
        Pattern pattern;

        if (type == 1) {
            // The key is compiled as a regex on every call and matches() needs the whole value to
            // match: key "ab.*" finds "abc", key "ab" does not.
            pattern = Pattern.compile(key);
            for (String value : (List<String>) rules) {
                if (pattern.matcher(value).matches()) {
                    return value;
                }
            }
        } else if (type == 2) {
            for (String value : (List<String>) rules) {
                // Returns the first value in list order that begins with the key, not the longest
                // one.
                if (value.startsWith(key)) {
                    return value;
                }
            }
        } else if (type == 3){
            for(String value : (List<String>) rules){
                if(value.equalsIgnoreCase(key)){
                    return value;
                }
            }
        }

        return null;
    }

    @Override
    public List getAllRecords() {
        return ruleList;
    }

    @Override
    public Map getRecordMap() {
        return regexRuleMap;
    }

	/**
	 * 读取并解密 o_c_adp.dat 配置，解析后通知 ArchiveHelper
	 */
   private void loadConfig()
   {
		/** 获取资源打开流 */
       InputStream is;
       // A null locale or "zh_CN" opens the base asset name; any other locale, e.g. "en_US", opens
       // "o_c_adp.dat.en_US".
       if (ClearModule.sLangLocale != null && !ClearModule.sLangLocale.equals("zh_CN")) {
           is = AssetOpener.open(context, "o_c_adp.dat." + ClearModule.sLangLocale);
       } else {
           is = AssetOpener.open(context, "o_c_adp.dat");
       }
       // If the chosen asset could not be opened, the default-locale asset is tried once.
       if (is == null) {
           is = AssetOpener.open(context, "o_c_adp.dat." + ClearModule.sLangLocaleDefault);
       }
		
		/** 获取输入解密流 */
		if (is != null) {
            is = ConfigStreamUtils.decrypt(is, ConfigStreamUtils.getKey(context));

			/** 读取解密流文件内容 */
            if (is != null) {
                // The decrypted text is read into lines with the platform default charset of
                // InputStreamReader.
                List lines = FileUtils3.readLines(new InputStreamReader(is));
                // onRulesLoaded runs only after this returns, so listeners see a fully populated
                // config.
                parseLines(lines);
				
				/** 通知 ArchiveHelper */
				ArchiveHelper.getInstance().onRulesLoaded();
            }
        }
   }

	/**
	 * 按每行首字段的类型解析规则
	 */
   private void parseLines(List lines)
   {
       // A missing or empty file leaves all maps null and still reaches onRulesLoaded.
       if (lines == null || lines.isEmpty()) {
           return;
       }
       for (String line : (List<String>) lines) {
           // Any exception thrown while handling one line, including the IllegalArgumentException
           // from addPatternRule, skips only that line.
           try {
               if (TextUtils.isEmpty(line)) {
                   continue;
               }
               // split drops trailing empty fields, so "1;abc;" yields two fields and the arr[2]
               // read in addTypeOneRule throws, discarding the line.
               String[] arr = line.split(";");
               // Lines with fewer than two fields, or whose first field is "0", are ignored.
               if (arr == null || arr.length < 2 || arr[0].equals("0")) {
                   continue;
               }
               // A non-numeric first field throws NumberFormatException here and the line is
               // skipped.
               int type = Integer.parseInt(arr[0]);
               // Only types 1 to 9 use this lower-cased name; the scan and pattern rules read arr
               // with its case unchanged.
               String name = arr[1].toLowerCase();

               if(type == 1){
                   addTypeOneRule(name, arr);
               }else if (type == 2) {
                   addPathRule(name, arr);
               } else if (type == 3) {
                   addRegexRule(name, arr);
               } else if (type == 4) {
                   addSuffixRule(name, arr);
               } else if (type == 5) {
                   addExtRule(name, arr);
               }  else if (type == 6) {
                   addTypeTwoRule(name, arr);
               }  else if (type == 7) {
                   ArchiveHelper.getInstance().addPrimaryName(name);
               } else if (type == 8) {
                   ArchiveHelper.getInstance().addSecondaryName(name);
               }
               else if (type == 9) {
                   // A type-9 line without a third field throws here and is skipped.
                   addDirPaths(name, arr[2]);
               }
               else if (type >= 10 && type <= 17) {
                   // Types 14 and 15 pass this range check but addScanRule builds nothing for
                   // them; types 18, 19 and above 21 are ignored.
                   addScanRule(arr);
               }
               else if(type >= 20 && type <= 21) {
                   addPatternRule(arr);
               }
           } catch (Exception e) {
           }
       }
   }

    /**
     * Maps line codes 10, 11, 12, 13, 16 and 17 to ScanRule.type 1 to 6 and never reads arr[2]; a
     * missing field throws and the caller skips the line.
     */
    private void addScanRule(String[] arr)
    {
        if(arr[0].equals("10"))
        {
            ScanRule r = new ScanRule();

            r.type = 1;
            r.packageName = arr[1];
            r.dirPath = arr[3];

            // A leading "<" or trailing ">" picks the match side: "<tmp" gives suffix "tmp" with
            // isPrefixMatch true, "tmp>" gives "tmp" with false, and anything else drops the rule.
            if(arr[4].startsWith("<"))
            {
                r.suffix = arr[4].substring(1);
                r.isPrefixMatch = true;
            }
            else if(arr[4].endsWith(">"))
            {
                r.suffix = arr[4].substring(0, arr[4].length() - 1);
                r.isPrefixMatch = false;
            }
            else
                return;

            r.label = arr[5];

            ruleList.add(r);
        }
        else if(arr[0].equals("11"))
        {
            ScanRule r = new ScanRule();

            r.type = 2;
            r.packageName = arr[1];
            r.dirPath = arr[3];

            // The first two characters are cut off, e.g. "*.log" becomes "log"; without a leading
            // "*" filePattern keeps its default.
            if(arr[4].startsWith("*"))
                r.filePattern = arr[4].substring(2);

            if(arr[5].startsWith("<"))
            {
                r.suffix = arr[5].substring(1);
                r.isPrefixMatch = true;
            }
            else if(arr[5].endsWith(">"))
            {
                r.suffix = arr[5].substring(0, arr[5].length() - 1);
                r.isPrefixMatch = false;
            }
            else
                return;

            r.label = arr[6];

            ruleList.add(r);
        }
        else if(arr[0].equals("12"))
        {
            ScanRule r = new ScanRule();

            r.type = 3;
            r.packageName = arr[1];
            r.dirPath = arr[3];

            // "3|5" gives lengths {3, 5}; "|" splits to an empty array and the rule is dropped; a
            // non-numeric part throws and the line is skipped.
            String[] arr2 = arr[4].split("\\|");
            if(arr2.length > 0)
            {
                r.lengths = new int[arr2.length];
                for(int i = 0, count = arr2.length; i < count; i++)
                    r.lengths[i] = Integer.parseInt(arr2[i]);

                r.label = arr[5];
                ruleList.add(r);
            }
        }
        else if(arr[0].equals("13"))
        {
            ScanRule r = new ScanRule();

            r.type = 4;
            r.packageName = arr[1];
            r.dirPath = arr[3];

            String[] arr2 = arr[4].split("\\|");
            if(arr2.length > 0)
            {
                r.patterns = new ArrayList(5);
                for(String s : arr2)
                {
                    NamePattern np = new NamePattern();

                    // Each element needs a "<" or ">" marker; one unmarked element abandons the
                    // whole rule, including elements already added.
                    if(s.startsWith("<"))
                    {
                        np.text = s.substring(1);
                        np.isPrefix = true;
                    }
                    else if(s.endsWith(">"))
                    {
                        np.text = s.substring(0, s.length() - 1);
                        np.isPrefix = false;
                    }
                    else
                        return;

                    r.patterns.add(np);
                }

                r.label = arr[5];
                ruleList.add(r);
            }
        }
        else if(arr[0].equals("16"))
        {
            ScanRule r = new ScanRule();

            r.type = 5;
            r.packageName = arr[1];
            r.dirPath = arr[3];
            // Unlike code 11, the file pattern is stored exactly as written.
            r.filePattern = arr[4];

            String[] arr2 = arr[5].split("\\|");
            if(arr2.length > 0)
            {
                r.lengths = new int[arr2.length];
                for(int i = 0, count = arr2.length; i < count; i++)
                    r.lengths[i] = Integer.parseInt(arr2[i]);

                r.label = arr[6];
                ruleList.add(r);
            }
        }
        else if(arr[0].equals("17"))
        {
            ScanRule r = new ScanRule();

            r.type = 6;
            r.packageName = arr[1];
            r.dirPath = arr[3];
            r.filePattern = arr[4];

            // Same parts format as code 13, but read from the sixth field with the label in the
            // seventh.
            String[] arr2 = arr[5].split("\\|");
            if(arr2.length > 0)
            {
                r.patterns = new ArrayList(5);
                for(String s : arr2)
                {
                    NamePattern np = new NamePattern();

                    if(s.startsWith("<"))
                    {
                        np.text = s.substring(1);
                        np.isPrefix = true;
                    }
                    else if(s.endsWith(">"))
                    {
                        np.text = s.substring(0, s.length() - 1);
                        np.isPrefix = false;
                    }
                    else
                        return;

                    r.patterns.add(np);
                }

                r.label = arr[6];
                ruleList.add(r);
            }
        }
    }
	
	/**
	 * 存储相应的值到相应的Map中
	 */
    private void addTypeOneRule(String name, String[] arr){
        // Created lazily, so getByNameAndType returns null for type 1 if no type-1 line exists.
        if(typeOneRules == null){
            typeOneRules = new HashMap();
        }

        List<String> list = (List) typeOneRules.get(name);
        if(list == null){
            list = new ArrayList<String>(1);
        }
        // A missing third field throws here, before anything is stored for the name.
        String value = arr[2];
        list.add(value);

        typeOneRules.put(name, list);
    }
	
	/**
	 * 存储相应的值到相应的Map中
	 */
    private void addTypeTwoRule(String name, String[] arr){
        if(typeTwoRules == null){
            typeTwoRules = new HashMap();
        }

        List<String> list = (List) typeTwoRules.get(name);
        if(list == null){
            list = new ArrayList<String>(1);
        }
        String value = arr[2];
        // A value without a leading "<" is dropped, and if it is the first for that name the name
        // gets no entry at all.
        if(value.startsWith("<")){
            list.add(value.substring(1));
            typeTwoRules.put(name, list);
        }
    }
	
	/**
	 * 存储相应的值到相应的Map中
	 */
    private void addPathRule(String name, String[] arr){
        // The map is created even when the line is then rejected for having too few fields.
        if(pathRules == null){
            pathRules = new HashMap();
        }

        // Lines with fewer than seven fields are silently ignored.
        if (arr.length >= 7) {
            FileEntry desc = new FileEntry();
            // Parse FileEntry info
            desc.path = arr[1] + File.separator + arr[2];
            desc.title = arr[3];
            desc.level = FileUtils3.toInt(arr[4], 0);
            desc.kind = FileUtils3.toInt(arr[5], 0);
            desc.activate();
            desc.idText = arr[6];
            // The eighth field is optional; without it priority keeps FileEntry's own default.
            if (arr.length > 7) {
                desc.priority = FileUtils3.toInt(arr[7], 1);
            }

            List<FileEntry> listRecord = (List) pathRules.get(name);
            if(listRecord == null){
                listRecord = new ArrayList<FileEntry>(1);
            }
            listRecord.add(desc);
            pathRules.put(name, listRecord);
        }
    }
	
	/**
	 * 存储相应的值到相应的Map中
	 */
    private void addRegexRule(String name, String[] arr){
		
        // Shares this map with addPatternToMap, so type-3 and type-20/21 entries can collect under
        // the same key.
        if(regexRuleMap == null){
            regexRuleMap = new HashMap();
        }

        // Needs at least nine fields; the sixth field is never read.
        if (arr.length >= 9) {
            ItemInfo info = new ItemInfo();
            info.name = arr[0];
            info.path = arr[1];
            info.url = arr[2];
            info.label = arr[3];
            info.title = arr[4];
            info.flags = 321;
            info.level = FileUtils3.toInt(arr[6], 0);
            info.kind = FileUtils3.toInt(arr[7], 0);
            info.activate();
            // The same ninth field fills both the text id and the numeric id, with 0 passed as the
            // fallback for the number.
            info.idText = arr[8];
            info.id = FileUtils3.toInt(arr[8], 0);
            if (arr.length > 9) {
                info.priority = FileUtils3.toInt(arr[9], 1);
            }
            List<ItemInfo> list = (List<ItemInfo>) regexRuleMap.get(name);
            if(list == null){
                list = new ArrayList<ItemInfo>(1);
            }
            list.add(info);
            regexRuleMap.put(name, list);
        }
    }
	
	/**
	 * 存储相应的值到相应的Map中
	 */
    private void addSuffixRule(String name, String[] arr){
        if(suffixRules == null){
            suffixRules = new HashMap();
        }

        if (arr.length >= 7) {
            FileEntry desc = new FileEntry();
            // Parse FileEntry info
            desc.path = arr[2];
            desc.title = arr[3];
            desc.flags = 321;
            desc.level = FileUtils3.toInt(arr[4], 0);
            desc.kind = FileUtils3.toInt(arr[5], 0);
            desc.activate();
            desc.idText = arr[6];
            desc.id = FileUtils3.toInt(arr[6], 0);
            if (arr.length > 7) {
                desc.priority = FileUtils3.toInt(arr[7], 1);
            }
            List<FileEntry> listRecord = (List) suffixRules.get(name);
            if(listRecord == null){
                listRecord = new ArrayList<FileEntry>(1);
            }
            listRecord.add(desc);
            suffixRules.put(name, listRecord);
        }
    }
	
	/**
	 * 存储相应的值到相应的Map中
	 */
    private void addExtRule(String name, String[] arr){
        if(extRules == null){
            extRules = new HashMap();
        }

        // Same field layout and checks as addSuffixRule, stored in extRules instead.
        if (arr.length >= 7) {
            FileEntry desc = new FileEntry();
            // Parse FileEntry info
            desc.path = arr[2];
            desc.title = arr[3];
            desc.flags = 321;
            desc.level = FileUtils3.toInt(arr[4], 0);
            desc.kind = FileUtils3.toInt(arr[5], 0);
            desc.activate();
            desc.idText = arr[6];
            desc.id = FileUtils3.toInt(arr[6], 0);
            if (arr.length > 7) {
                desc.priority = FileUtils3.toInt(arr[7], 1);
            }

            List<FileEntry> listRecord = (List) extRules.get(name);
            if(listRecord == null){
                listRecord = new ArrayList<FileEntry>(1);
            }
            listRecord.add(desc);
            extRules.put(name, listRecord);
        }
    }
	
	/**
	 * 模式规则
	 */
    private boolean addPatternRule(String[] arr){
        boolean result = false;
        // Fewer than five fields returns false and stores nothing.
        if (arr.length >= 5) {
            ItemInfo info = new ItemInfo();
            info.name = arr[0];
            info.path = arr[1];
            info.label = arr[2];
            info.path2 = arr[3];
            info.flags = 321;

            // A fifth field ending in "]" holds "|"-separated groups of six comma-separated
            // values, e.g. "[p,t,1,2,7,3|q,u,0,0,8,1]", each group becoming one child ItemInfo.
            if (arr[4].endsWith("]")) {
                info.selected2 = true;
                List listRecord = new ArrayList();
                // The first and last characters are cut off without checking that the first one is
                // "[".
                String regRules = arr[4].substring(1, arr[4].length() - 1);
                String[] regs = regRules.split("\\|");
                if (regs == null || regs.length == 0) {
                    throw new IllegalArgumentException("invalid reg rule!! please check o_c_adp");
                }
                for (String reg : regs) {
                    String[] unionReg = reg.split(",");
                    // A group with fewer than six values throws, so parseLines discards the whole
                    // line, children already built included.
                    if (unionReg == null || unionReg.length < 6) {
                        throw new IllegalArgumentException("invalid reg rule!! please check o_c_adp");
                    }
                    ItemInfo unioninfo = new ItemInfo();
                    unioninfo.path = unionReg[0];
                    unioninfo.title = unionReg[1];
                    unioninfo.level = FileUtils3.toInt(unionReg[2], 0);
                    unioninfo.kind = FileUtils3.toInt(unionReg[3], 0);
                    unioninfo.activate();

                    unioninfo.idText = unionReg[4];
                    unioninfo.id = FileUtils3.toInt(unionReg[4], 0);
                    unioninfo.priority = FileUtils3.toInt(unionReg[5], 1);

                    listRecord.add(unioninfo);
                }
                if (!listRecord.isEmpty()) {
                    info.children = listRecord;
                }
            } else {
                // The plain form needs ten fields; a shorter line returns false without being
                // stored.
                if (arr.length < 10) {
                    return result;
                }
                info.url = arr[4];
                info.title = arr[5];
                info.level = FileUtils3.toInt(arr[6], 0);
                info.kind = FileUtils3.toInt(arr[7], 0);
                info.activate();

                info.idText = arr[8];
                info.id = FileUtils3.toInt(arr[8], 0);
                info.priority = FileUtils3.toInt(arr[9], 1);
            }
            // Keyed by the second field as written, not lower-cased, so lookups must match its
            // original case.
            addPatternToMap(info.path, info);
            result = true;
        }
        return result;
    }
	
	/**
	 * add规则到相应的Map类型
	 */
    private void addPatternToMap(String name, ItemInfo info) {
        if (regexRuleMap == null) {
            regexRuleMap = new HashMap();
        }
        // Each call appends, so several lines with the same key accumulate in file order.
        List<ItemInfo> list = (List<ItemInfo>) regexRuleMap.get(name);
            if (list == null) {
                list = new ArrayList<ItemInfo>(1);
            }
            list.add(info);
            regexRuleMap.put(name, list);
    }
	
	/**
	 * add规则到相应的Map类型
	 */
    public void addDirPaths(String name, String paths) {
        final String[] groups = paths.split(",");
        if (groups == null || groups.length == 0) {
            return;
        }
        final List<PathEntry> pathEntrys = new ArrayList<PathEntry>();
        for (String group : groups) {
            String[] pathPairs = group.split("\\|");
            // One malformed group returns without storing anything for this name, although modes
            // already passed to ArchiveHelper stay registered.
            if (pathPairs.length != 2) {
                return;
            }
            PathEntry entry = new PathEntry(this);
            if (pathPairs[0].startsWith("*")) {
                entry.mode = CacheUtils.parseIntOrDefault(pathPairs[1], 0);
                ArchiveHelper.getInstance().putMode(pathPairs[0].substring(2), Integer.valueOf(entry.mode));
                entry.path = pathPairs[0];
                pathEntrys.add(entry);
            } else {
                // Plain group "cache|1" under name "foo" becomes path "foo/cache" with mode 1; a
                // non-numeric mode becomes 0.
                entry.path = name + File.separator + pathPairs[0];
                entry.mode = CacheUtils.parseIntOrDefault(pathPairs[1], 0);
                pathEntrys.add(entry);
            }
        }
        // A later line with the same name replaces the earlier list rather than extending it.
        if (pathEntrys.size() > 0)
            dirPaths.put(name, pathEntrys);
    }
}
