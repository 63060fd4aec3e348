/*
 * Singleton that, on first use, reads an asset line by line, decrypts each line with a key derived
 * from the context, and sorts the paths into lists by the number after the last "=". A line
 * without "=" goes to entries. A value of 0 or above goes to normalEntries, -1 to ignoreEntries
 * and -2 to protectedEntries. A positive value is also recorded as a size. The getters return the
 * internal lists themselves.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.plugin.clear.ClearModule;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomRules
{
    private static final String TAG = CustomRules.class.getSimpleName();

    private static CustomRules instance = null;
    protected Context context;

    // 不带"="的路径
    private List entries = null;
    // 值为 0 或大于 0 的路径
    private List normalEntries = null;
    // 值为 -1 的路径
    private List ignoreEntries = null;

    private Map sizeMap = null;
    private List protectedEntries = null;

    /**
     * Path patterns with a "*" segment, each paired with a size written as decimal text.
     */
    public final static String[][] DEFAULT_SIZES = new String[][]
            {
            {"tencent/MicroMsg/*/attachment", "67584"},
            {"tencent/MicroMsg/*/emoji", "22240"},
            {"tencent/MicroMsg/*/image2", "19484"},
            {"tencent/MicroMsg/*/voice2", "7259"},
            {"tencent/MicroMsg/*/avatar", "33911"},
            };

    public CustomRules()
    {
        init(ClearModule.getInstance().getContext());
    }
    
    public static CustomRules getInstance()
    {
        // The first call constructs the instance, which loads and decrypts the whole file
        // synchronously.
        if (instance == null)
            instance = new CustomRules();

        return instance;
    }
    
    public List getEntries()
    {
        return entries;
    }
    
    public List getNormalEntries()
    {
        return normalEntries;
    }

    public List getIgnoreEntries()
    {
        return ignoreEntries;

    }
    public Long getSize(String key)
    {
        // Only lines with a positive value are recorded, so other paths return null.
        return (Long) sizeMap.get(key);

    }

    public boolean isProtected(String key)
    {
        return protectedEntries.contains(key);
    }

    private void loadEntries()
    {
        // 加载配置文件，读到空行为止
        final String file = "o_c_cus.dat";
        final InputStream is = AssetOpener.open(context, file);
        if (is != null) {
            final InputStreamReader isr = new InputStreamReader(is);
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(isr, 1024);
                String key = ConfigStreamUtils.getKey(context);
                String line;
                while (true) {
                    line = reader.readLine();
                    // Reading stops at the first blank line or at end of stream, since a null line
                    // also counts as empty; later lines are never read.
                    if (TextUtils.isEmpty(line)) {
                        break;
                    }
                    line = ConfigStreamUtils.decryptLine(line, key);
                    // decoded line pattern: "mobileqq/other=20000"{case1}
                    // "mobileqq/other=0"{case2} or "mobileqq/other=-1"{case3}
                    // or just "mobileqq/other"{case4},both{path} have no quotes.
                    // only case1 you can get the size value{20000}.
                    try {
						// 没有"="的行整行作为路径
                        int p = line.lastIndexOf("=");
                        if(p == -1){
                            entries.add(line);
                        }else{
                            String path = line.substring(0,p);// 路径
                            // A non-numeric value throws and only that line is skipped; values
                            // below -2 match no branch and are ignored.
                            long size = Long.parseLong(line.substring(p+1));// 大小
                            if (size == 0L){
                                normalEntries.add(path);
                            }
                            else if(size == -1){
                                ignoreEntries.add(path);
                            }
                            else if(size > 0L){
                                // 记录大小，同时放入 normalEntries
                                sizeMap.put(path, size);
                                normalEntries.add(path);
                            }
                            else if(size == -2){
                                protectedEntries.add(path);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            } catch (Exception ex) {
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    private void init(Context context)
    {
        // The null check makes loading happen once per instance.
        if (entries == null)
        {
            this.context = context;
            entries = new ArrayList();
            normalEntries = new ArrayList();
            sizeMap = new HashMap();
            ignoreEntries = new ArrayList();
            protectedEntries = new ArrayList();
            System.currentTimeMillis();
            loadEntries();
        }
    }
}
