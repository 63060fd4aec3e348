package unnamed;

/**
 * One extension token of a rule. negated marks a leading "<".
 */
public class RuleItem2 {
	public String value;
	public boolean negated;
}
