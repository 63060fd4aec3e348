/*
 * Ties one account type, held in packageName, to the packages it covers and an enabled flag.
 */
package unnamed;

import java.util.List;

class WhitelistRule {
	public List packages;
	public boolean enabled;
	public String packageName;
	
}
