/*
 * Loads video-cleaning rules from a bundled asset into two lists: lowercase paths to exclude and
 * VideoRule objects. readConfig opens the asset, passes the stream through
 * ConfigStreamUtils.decrypt with a key taken from the context, and reads it as lines. loadConfig
 * splits each line on ';' and uses the first field as a type code: code 0 adds an exclude path,
 * codes 1 to 14 build a VideoRule, and any other code is ignored. Both lists are filled in place,
 * so loadConfig must run before the getters return anything.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VideoConfigLoader
{
  private static final String logTag = VideoConfigLoader.class.getSimpleName();
  /**
   * Filled only by loadConfig and never cleared, so calling loadConfig a second time appends every
   * rule again.
   */
  private final List videoRules = new ArrayList();
  /**
   * Each entry is lowercased with Locale.US, so the case used in the config text is not kept.
   */
  private final List excludePaths = new ArrayList();
  private final Context context;

  public VideoConfigLoader(Context paramContext)
  {
    this.context = paramContext;
  }

  /**
   * Returns the live list rather than a copy, so rules added by a later loadConfig, or changes
   * made by the caller, show through.
   */
  public List getVideoRules()
  {
    return this.videoRules;
  }

  public List getExcludePaths()
  {
    return this.excludePaths;
  }

  /**
   * Returns null when the asset cannot be opened or when decryption returns null. Otherwise the
   * lines come from FileUtils3.readLines over an InputStreamReader that uses the platform default
   * charset.
   */
  private List readConfig(Context paramContext)
  {
    List lines = null;
    InputStream localInputStream = AssetOpener.open(paramContext, "o_c_vdo.dat");
    if (localInputStream != null)
    {
        // The key comes from the same context the asset was opened with.
        InputStream decrypted = ConfigStreamUtils.decrypt(localInputStream, ConfigStreamUtils.getKey(paramContext));
        if (decrypted != null)
            lines = FileUtils3.readLines(new InputStreamReader(decrypted));
    }
    return lines;
  }

  public void loadConfig()
  {
    Object lines = new ArrayList();
    lines = readConfig(this.context);
    // A null result from readConfig leaves both lists exactly as they were.
    if (lines != null)
    {
        VideoRule localVideoRule;
        String[] entryArray;

      // Lines are handled in file order, so videoRules keeps the config's order.
      for (String line : (Iterable<String>)lines)
      {
        // The try covers a single line, so a bad line, such as one with a non-numeric field or too
        // few fields, is skipped and parsing continues with the next one.
        try
        {
          // Null and zero-length lines are skipped. A line made only of spaces still goes on to
          // the split.
          if (!TextUtils.isEmpty(line))
          {
            // String.split drops trailing empty fields. A rule line whose last fields are empty
            // therefore ends up shorter than its code expects.
            String[] fields = line.split(";");
            // At least two fields are required, so a line such as "5" on its own is skipped
            // without error.
            if ((fields != null) && (fields.length >= 2))
                if (fields[0].equals("0"))
                {
                    // Code 0 takes the form "0;path". The path is lowercased with Locale.US, which
                    // avoids locale-specific mappings such as the Turkish dotless i. Any further
                    // fields are ignored.
                    this.excludePaths.add(fields[1].toLowerCase(Locale.US));
                }
                else if (fields[0].equals("1"))
                {
                  // Codes 1 to 14 share the same first seven fields: type code, name, appId,
                  // enabled flag, recursive flag, keyword and alias. The enabled and recursive
                  // flags are true only for the value 1, so "0" and "2" both give false.
                  localVideoRule = new VideoRule();
                  localVideoRule.type = 1;
                  localVideoRule.name = fields[1];
                  // parseInt throws on text such as "x". The catch then skips the whole line
                  // before the rule is added.
                  localVideoRule.appId = Integer.parseInt(fields[2]);
                  localVideoRule.enabled = (Integer.parseInt(fields[3]) == 1);
                  localVideoRule.recursive = (Integer.parseInt(fields[4]) == 1);
                  // keyword and alias are lowercased with Locale.US, while name keeps its original
                  // case.
                  localVideoRule.keyword = fields[5].toLowerCase(Locale.US);
                  localVideoRule.alias = fields[6].toLowerCase(Locale.US);
                  // Field 8 is a '|'-separated list. A code 1 line with only seven fields throws
                  // here, and no rule is added.
                  String[] entries = fields[7].split("\\|");
                  // A field 8 made only of '|' characters splits into an empty array, which leaves
                  // pathRules null.
                  if (entries.length > 0)
                  {
                    // The 5 is only an initial capacity; any number of entries still fit.
                    localVideoRule.pathRules = new ArrayList(5);
                      entryArray = entries;
                      int entryCount = entryArray.length;
                    for (int i1 = 0; i1 < entryCount; ++i1)
                    {
                      String entry = entryArray[i1];
                      PathRule pathRule = new PathRule();
                      // "<abc" gives pattern "abc" with prefixMatch true, and "abc>" gives pattern
                      // "abc" with prefixMatch false. A leading '<' takes priority, so "<abc>"
                      // gives pattern "abc>" with prefixMatch true.
                      if (entry.startsWith("<"))
                      {
                        pathRule.pattern = entry.substring(1);
                        pathRule.prefixMatch = true;
                      }
                      else if (entry.endsWith(">"))
                      {
                        pathRule.pattern = entry.substring(0, entry.length() - 1);
                        pathRule.prefixMatch = false;
                      }
                      // Entries keep their config order, so pathRules follows field 8 from left to
                      // right.
                      localVideoRule.pathRules.add(pathRule);
                    }
                  }
                  // The rule is appended only after every field has parsed, so a line that fails
                  // part-way adds nothing.
                  this.videoRules.add(localVideoRule);
                }
                  else if (fields[0].equals("2"))
                  {
                      // Code 2 reads the same seven fields, but field 8 becomes a list of plain
                      // strings in names. These are kept as written, with no case change and no
                      // '<' or '>' handling.
                      localVideoRule = new VideoRule();
                      localVideoRule.type = 2;
                      localVideoRule.name = fields[1];
                      localVideoRule.appId = Integer.parseInt(fields[2]);
                      localVideoRule.enabled = (Integer.parseInt(fields[3]) == 1);
                      localVideoRule.recursive = (Integer.parseInt(fields[4]) == 1);
                      localVideoRule.keyword = fields[5].toLowerCase(Locale.US);
                      localVideoRule.alias = fields[6].toLowerCase(Locale.US);
                      String[] entries = fields[7].split("\\|");
                      if (entries.length > 0)
                      {
                          // names starts with capacity 2 and grows as needed. pathRules stays null
                          // for this code.
                          localVideoRule.names = new ArrayList(2);
                          entryArray = entries;
                          int entryCount = entryArray.length;
                          for (int i1 = 0; i1 < entryCount; ++i1)
                          {
                              String entry = entryArray[i1];
                              localVideoRule.names.add(entry);
                          }
                      }
                      this.videoRules.add(localVideoRule);
                  }
                    else if (fields[0].equals("3"))
                    {
                        // Code 3 builds pathRules the same way as code 1; only the stored type
                        // differs.
                        localVideoRule = new VideoRule();
                        localVideoRule.type = 3;
                        localVideoRule.name = fields[1];
                        localVideoRule.appId = Integer.parseInt(fields[2]);
                        localVideoRule.enabled = (Integer.parseInt(fields[3]) == 1);
                        localVideoRule.recursive = (Integer.parseInt(fields[4]) == 1);
                        localVideoRule.keyword = fields[5].toLowerCase(Locale.US);
                        localVideoRule.alias = fields[6].toLowerCase(Locale.US);
                        String[] entries = fields[7].split("\\|");
                        if (entries.length > 0)
                        {
                            localVideoRule.pathRules = new ArrayList(5);

                            // For example, field 8 of "<a|b>" yields a prefix rule "a" followed by
                            // a non-prefix rule "b".
                            entryArray = entries;
                            int entryCount = entryArray.length;
                            for (int i1 = 0; i1 < entryCount; ++i1)
                            {
                                String entry = entryArray[i1];
                                PathRule pathRule = new PathRule();
                                if (entry.startsWith("<"))
                                {
                                    pathRule.pattern = entry.substring(1);
                                    pathRule.prefixMatch = true;
                                }
                                else if (entry.endsWith(">"))
                                {
                                    pathRule.pattern = entry.substring(0, entry.length() - 1);
                                    pathRule.prefixMatch = false;
                                }
                                localVideoRule.pathRules.add(pathRule);
                            }
                        }
                        this.videoRules.add(localVideoRule);
                    }
                  else if (fields[0].equals("4"))
                  {
                      // Code 4 also parses field 8 into PathRule objects.
                      localVideoRule = new VideoRule();
                      localVideoRule.type = 4;
                      localVideoRule.name = fields[1];
                      localVideoRule.appId = Integer.parseInt(fields[2]);
                      localVideoRule.enabled = (Integer.parseInt(fields[3]) == 1);
                      localVideoRule.recursive = (Integer.parseInt(fields[4]) == 1);
                      localVideoRule.keyword = fields[5].toLowerCase(Locale.US);
                      localVideoRule.alias = fields[6].toLowerCase(Locale.US);
                      String[] entries = fields[7].split("\\|");
                      if (entries.length > 0)
                      {
                          localVideoRule.pathRules = new ArrayList(5);

                          entryArray = entries;
                          int entryCount = entryArray.length;
                          for (int i1 = 0; i1 < entryCount; ++i1)
                          {
                              String entry = entryArray[i1];
                              PathRule pathRule = new PathRule();
                              if (entry.startsWith("<"))
                              {
                                  pathRule.pattern = entry.substring(1);
                                  pathRule.prefixMatch = true;
                              }
                              else if (entry.endsWith(">"))
                              {
                                  pathRule.pattern = entry.substring(0, entry.length() - 1);
                                  pathRule.prefixMatch = false;
                              }
                              localVideoRule.pathRules.add(pathRule);
                          }
                      }
                      this.videoRules.add(localVideoRule);
                  }
                  else if (fields[0].equals("5"))
                  {
                      // Code 5 parses field 8 into plain strings in names, as code 2 does;
                      // pathRules stays null.
                      localVideoRule = new VideoRule();
                      localVideoRule.type = 5;
                      localVideoRule.name = fields[1];
                      localVideoRule.appId = Integer.parseInt(fields[2]);
                      localVideoRule.enabled = (Integer.parseInt(fields[3]) == 1);
                      localVideoRule.recursive = (Integer.parseInt(fields[4]) == 1);
                      localVideoRule.keyword = fields[5].toLowerCase(Locale.US);
                      localVideoRule.alias = fields[6].toLowerCase(Locale.US);
                      String[] entries = fields[7].split("\\|");
                      if (entries.length > 0)
                      {
                          localVideoRule.names = new ArrayList(2);

                          entryArray = entries;
                          int entryCount = entryArray.length;
                          for (int i1 = 0; i1 < entryCount; ++i1)
                          {
                              String entry = entryArray[i1];
                              localVideoRule.names.add(entry);
                          }
                      }
                      this.videoRules.add(localVideoRule);
                  }
                  else if (fields[0].equals("6"))
                  {
                      // Code 6 parses field 8 into PathRule objects with the same '<' and '>'
                      // handling.
                      localVideoRule = new VideoRule();
                      localVideoRule.type = 6;
                      localVideoRule.name = fields[1];
                      localVideoRule.appId = Integer.parseInt(fields[2]);
                      localVideoRule.enabled = (Integer.parseInt(fields[3]) == 1);
                      localVideoRule.recursive = (Integer.parseInt(fields[4]) == 1);
                      localVideoRule.keyword = fields[5].toLowerCase(Locale.US);
                      localVideoRule.alias = fields[6].toLowerCase(Locale.US);
                      String[] entries = fields[7].split("\\|");
                      if (entries.length > 0)
                      {
                          localVideoRule.pathRules = new ArrayList(5);

                          entryArray = entries;
                          int entryCount = entryArray.length;
                          for (int i1 = 0; i1 < entryCount; ++i1)
                          {
                              String entry = entryArray[i1];
                              PathRule pathRule = new PathRule();
                              if (entry.startsWith("<"))
                              {
                                  pathRule.pattern = entry.substring(1);
                                  pathRule.prefixMatch = true;
                              }
                              else if (entry.endsWith(">"))
                              {
                                  pathRule.pattern = entry.substring(0, entry.length() - 1);
                                  pathRule.prefixMatch = false;
                              }
                              localVideoRule.pathRules.add(pathRule);
                          }
                      }
                      this.videoRules.add(localVideoRule);
                  }
                  else if (fields[0].equals("7"))
                  {
                      // Code 7 stores field 8 as plain strings in names.
                      localVideoRule = new VideoRule();
                      localVideoRule.type = 7;
                      localVideoRule.name = fields[1];
                      localVideoRule.appId = Integer.parseInt(fields[2]);
                      localVideoRule.enabled = (Integer.parseInt(fields[3]) == 1);
                      localVideoRule.recursive = (Integer.parseInt(fields[4]) == 1);
                      localVideoRule.keyword = fields[5].toLowerCase(Locale.US);
                      localVideoRule.alias = fields[6].toLowerCase(Locale.US);
                      String[] entries = fields[7].split("\\|");
                      if (entries.length > 0)
                      {
                          localVideoRule.names = new ArrayList(2);

                          entryArray = entries;
                          int entryCount = entryArray.length;
                          for (int i1 = 0; i1 < entryCount; ++i1)
                          {
                              String entry = entryArray[i1];
                              localVideoRule.names.add(entry);
                          }
                      }
                      this.videoRules.add(localVideoRule);
                  }
                  else if (fields[0].equals("8"))
                  {
                      // Codes 8 to 13 read only the first seven fields. Their lines need no field
                      // 8, and both pathRules and names stay null.
                      localVideoRule = new VideoRule();
                      localVideoRule.type = 8;
                      localVideoRule.name = fields[1];
                      localVideoRule.appId = Integer.parseInt(fields[2]);
                      localVideoRule.enabled = (Integer.parseInt(fields[3]) == 1);
                      localVideoRule.recursive = (Integer.parseInt(fields[4]) == 1);
                      localVideoRule.keyword = fields[5].toLowerCase(Locale.US);
                      localVideoRule.alias = fields[6].toLowerCase(Locale.US);
                      this.videoRules.add(localVideoRule);
                  }
                  else if (fields[0].equals("9"))
                  {
                      // Code 9 uses the seven-field form, with no list at all.
                      localVideoRule = new VideoRule();
                      localVideoRule.type = 9;
                      localVideoRule.name = fields[1];
                      localVideoRule.appId = Integer.parseInt(fields[2]);
                      localVideoRule.enabled = (Integer.parseInt(fields[3]) == 1);
                      localVideoRule.recursive = (Integer.parseInt(fields[4]) == 1);
                      localVideoRule.keyword = fields[5].toLowerCase(Locale.US);
                      localVideoRule.alias = fields[6].toLowerCase(Locale.US);
                      this.videoRules.add(localVideoRule);
                  }
                  else if (fields[0].equals("10"))
                  {
                      // Code 10 uses the seven-field form as well.
                      localVideoRule = new VideoRule();
                      localVideoRule.type = 10;
                      localVideoRule.name = fields[1];
                      localVideoRule.appId = Integer.parseInt(fields[2]);
                      localVideoRule.enabled = (Integer.parseInt(fields[3]) == 1);
                      localVideoRule.recursive = (Integer.parseInt(fields[4]) == 1);
                      localVideoRule.keyword = fields[5].toLowerCase(Locale.US);
                      localVideoRule.alias = fields[6].toLowerCase(Locale.US);
                      this.videoRules.add(localVideoRule);
                  }
                  else if (fields[0].equals("11"))
                  {
                      // Code 11 also reads only the shared seven fields.
                      localVideoRule = new VideoRule();
                      localVideoRule.type = 11;
                      localVideoRule.name = fields[1];
                      localVideoRule.appId = Integer.parseInt(fields[2]);
                      localVideoRule.enabled = (Integer.parseInt(fields[3]) == 1);
                      localVideoRule.recursive = (Integer.parseInt(fields[4]) == 1);
                      localVideoRule.keyword = fields[5].toLowerCase(Locale.US);
                      localVideoRule.alias = fields[6].toLowerCase(Locale.US);
                      this.videoRules.add(localVideoRule);
                  }
                  else if (fields[0].equals("12"))
                  {
                      // Code 12 uses the same seven fields and takes no field 8.
                      localVideoRule = new VideoRule();
                      localVideoRule.type = 12;
                      localVideoRule.name = fields[1];
                      localVideoRule.appId = Integer.parseInt(fields[2]);
                      localVideoRule.enabled = (Integer.parseInt(fields[3]) == 1);
                      localVideoRule.recursive = (Integer.parseInt(fields[4]) == 1);
                      localVideoRule.keyword = fields[5].toLowerCase(Locale.US);
                      localVideoRule.alias = fields[6].toLowerCase(Locale.US);
                      this.videoRules.add(localVideoRule);
                  }
                  else if (fields[0].equals("13"))
                  {
                      // Code 13 is the last of the codes that use the seven-field form.
                      localVideoRule = new VideoRule();
                      localVideoRule.type = 13;
                      localVideoRule.name = fields[1];
                      localVideoRule.appId = Integer.parseInt(fields[2]);
                      localVideoRule.enabled = (Integer.parseInt(fields[3]) == 1);
                      localVideoRule.recursive = (Integer.parseInt(fields[4]) == 1);
                      localVideoRule.keyword = fields[5].toLowerCase(Locale.US);
                      localVideoRule.alias = fields[6].toLowerCase(Locale.US);
                      this.videoRules.add(localVideoRule);
                  }
                  else if (fields[0].equals("14"))
                  {
                      // Code 14 is the last code handled, and it takes the PathRule form of field
                      // 8. A line with any other first field falls through every branch and is
                      // dropped.
                      localVideoRule = new VideoRule();
                      localVideoRule.type = 14;
                      localVideoRule.name = fields[1];
                      localVideoRule.appId = Integer.parseInt(fields[2]);
                      localVideoRule.enabled = (Integer.parseInt(fields[3]) == 1);
                      localVideoRule.recursive = (Integer.parseInt(fields[4]) == 1);
                      localVideoRule.keyword = fields[5].toLowerCase(Locale.US);
                      localVideoRule.alias = fields[6].toLowerCase(Locale.US);
                      String[] entries = fields[7].split("\\|");
                      if (entries.length > 0)
                      {
                          localVideoRule.pathRules = new ArrayList(5);

                          entryArray = entries;
                          int entryCount = entryArray.length;
                          for (int i1 = 0; i1 < entryCount; ++i1) {
                              String entry = entryArray[i1];
                              PathRule pathRule = new PathRule();

                              if (entry.startsWith("<"))
                              {
                                  pathRule.pattern = entry.substring(1);
                                  pathRule.prefixMatch = true;
                              }
                              else if (entry.endsWith(">"))
                              {
                                  pathRule.pattern = entry.substring(0, entry.length() - 1);
                                  pathRule.prefixMatch = false;
                              }
                              localVideoRule.pathRules.add(pathRule);
                          }
                      }
                      // Added only once pathRules is complete, so a failure part-way through
                      // leaves videoRules unchanged.
                      this.videoRules.add(localVideoRule);
                  }
          }
        }
        catch(Exception localException)
        {
        }
      }
    }
  }
}
