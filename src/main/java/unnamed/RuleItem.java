/*
 * Plain holder for one rule built by RuleConfig.parseJson.
 */
package unnamed;

public class RuleItem {

    public String packageName;
    public String className;
    public long version;
    public int priority;
    public int sceneId;

}
