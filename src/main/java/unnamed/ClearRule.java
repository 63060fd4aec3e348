package unnamed;

import java.util.List;

/**
 * One rule record. maxAgeSeconds is 0 when the age field is absent or "*".
 */
public class ClearRule {
	public int type;
	public int group;
	public int level;
	public int priority;
	public String path;
	public boolean recursive;
	public String label;
	public int appId = 0;
	public List subRules;
	public int flags;
	public long maxAgeSeconds;
}
