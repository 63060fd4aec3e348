/*
 * One path pattern of a rule; a leading '<' in the config sets prefixMatch.
 */
package unnamed;

public class PathRule
{
  public boolean prefixMatch;
  public String pattern;
}
