package unnamed;

/**
 * One group record. groupId stays 0 when the line omits it.
 */
public class RuleGroup {
	public int id;
	public String name;
	public int groupId = 0;
}
