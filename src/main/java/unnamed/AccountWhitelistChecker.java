/*
 * Keeps a lazily created singleton that decides from the account types registered on the device
 * whether a package is whitelisted. Construction builds four fixed rules, each tying one account
 * type to the packages it covers. refreshAccounts then asks AccountManager for every account and
 * sets the enabled flag on the rule whose type matches. isWhitelisted reads those flags, which
 * only ever go from false to true, plus one exempt package on Android N and later.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AccountWhitelistChecker {
	private Context context;
	/**
	 * Stays null when the constructor got a null context; isWhitelisted then answers null for
	 * every package.
	 */
	private ArrayList whitelistRules;
	
	private static final String TAG = AccountWhitelistChecker.class.getSimpleName();
	
	/**
	 * Bytes of the package name that isWhitelisted exempts on Android N and later, turned into
	 * exemptPackage once with the platform default charset.
	 */
	private static final byte[] exemptPackageBytes = {99, 111, 109, 46, 116, 101, 110, 99, 101, 110, 116, 46, 109, 109};
	private static String exemptPackage = new String(exemptPackageBytes);
	
	private static volatile AccountWhitelistChecker instance;
	
	/**
	 * The context of the first call fixes the state for good, so a first call with a null context
	 * leaves a checker whose isWhitelisted always returns null.
	 */
	public static synchronized AccountWhitelistChecker getInstance(Context context) {
		if(instance == null){
	        instance = new AccountWhitelistChecker(context);
	    }
		return instance;
	}

	private AccountWhitelistChecker(Context context) {
		if(context != null){
			// Only the application context is kept, so the singleton does not hold on to the
			// caller's activity or service.
			this.context = context.getApplicationContext();
			// Rules must exist before refreshAccounts, otherwise there is nothing to mark and
			// every flag stays false.
			this.initRules();
			this.refreshAccounts();
		}
	}
	
	// Returns null when the rules are not loaded or no rule covers the package.
	public Boolean isWhitelisted(String packageName) {
		if (this.whitelistRules == null) {
			return null;
		} else {
			// The exempt package is whitelisted before any rule is consulted.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && exemptPackage.equals(packageName)){
				return true;
			}
			// Every rule is scanned, so a package under several rules is whitelisted if any of
			// them is enabled. For example, the package listed in both the second and third rule
			// gives true when only the third rule's account exists and false when neither does.
			Boolean foundAny = false;
			Boolean foundWhitelisted = false;
			WhitelistRule rule;
			for (Iterator iterator = this.whitelistRules.iterator(); iterator.hasNext(); ) {
				rule = (WhitelistRule)iterator.next();
				if (rule.packages.contains(packageName)) {
					foundAny = true;
					if (rule.enabled) {
						foundWhitelisted = true;
					}
				}
			}
			return !foundAny ? null : foundWhitelisted;
		}
	}
	
	/**
	 * A rule's packageName is matched against account types in markMatchingRule, not against the
	 * packages being checked.
	 */
	private void initRules() {
		whitelistRules = new ArrayList();
		WhitelistRule rule = new WhitelistRule();
		rule.packageName = "com.tencent.mm.account";
		rule.packages = new ArrayList();
		rule.packages.add("com.tencent.mm");
		this.whitelistRules.add(rule);
		rule = new WhitelistRule();
		rule.packageName = "com.osp.app.signin";
		rule.packages = new ArrayList();
		rule.packages.add("com.osp.app.signin");
		rule.packages.add("com.sec.android.app.samsungapps");
		rule.packages.add("com.sec.chaton");
		this.whitelistRules.add(rule);
		rule = new WhitelistRule();
		rule.packageName = "com.sec.chaton";
		rule.packages = new ArrayList();
		rule.packages.add("com.sec.chaton");
		this.whitelistRules.add(rule);
		rule = new WhitelistRule();
		rule.packageName = "com.whatsapp";
		rule.packages = new ArrayList();
		rule.packages.add("com.whatsapp");
		this.whitelistRules.add(rule);
	}
	
	/**
	 * Can be called again to pick up new accounts, but it only sets flags, so a removed account
	 * leaves its rule enabled. Any exception from the account lookup is swallowed, and the marks
	 * made so far stay.
	 */
	public AccountWhitelistChecker refreshAccounts() {
		if(this.context != null){
			try {
				Account[] accounts = AccountManager.get(this.context).getAccounts();
				if (accounts != null && accounts.length > 0) {
					Account[] accountArray = accounts;
					int length = accountArray.length;

					for (int index = 0; index < length; ++index) {
						Account account = accountArray[index];
						this.markMatchingRule(this.whitelistRules, account.type);
					}
				}
			} catch (Exception e) {
				;
			}
		}
		return instance;
	}
	
	/**
	 * Enables only the first rule whose packageName equals the account type and reports whether
	 * one matched; a null or empty type matches nothing.
	 */
	private boolean markMatchingRule(List rules, String packageName) {
		if (rules != null && !TextUtils.isEmpty(packageName)) {
			Iterator iterator = rules.iterator();

			while (iterator.hasNext()) {
				WhitelistRule rule = (WhitelistRule) iterator.next();
				if (rule.packageName.equals(packageName)) {
					rule.enabled = true;
					return true;
				}
			}

			return false;
		} else {
			return false;
		}
	}
}
