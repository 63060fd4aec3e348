/*
 * One parsed config rule. VideoConfigLoader fills pathRules or names depending on type, or leaves
 * both unset.
 */
package unnamed;

import java.util.List;

public class VideoRule
{
  public boolean recursive;
  public String keyword;
  public String alias;
  public boolean enabled;
  public String name;
  public int appId;
  public List pathRules;
  public List names;
  public int type;
}
