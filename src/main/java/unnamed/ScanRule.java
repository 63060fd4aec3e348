/*
 * Fields of one package's cleanup rule; type selects how SpecialScanner finds directories and
 * matches file names.
 */
package unnamed;

import java.util.List;

public class ScanRule {

	public int[] lengths;
	public String dirPath;
	public String suffix;
	public String label;
	public String packageName;
	public String filePattern;
	public boolean isPrefixMatch;
	public List patterns;
	public int type;
}
