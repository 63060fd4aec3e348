package unnamed;

/**
 * One entry of the PC tools grid (MenuAdapter): what it opens (type), its icon and its title.
 */
public class MenuItem {
	/** 32769 mouse, 32770 slides, 32771 volume, 32772 power, 32773 screenshot. */
	public int type;
	/** A second number given with each entry (0 for all of them); nothing reads it. */
	public int flags;
	public int iconRes;
	public String title;
	/** Second line of a side-menu row (SideMenuAdapter); null for none. */
	public String subtitle;

	public MenuItem(int type, int flags, int iconRes, String title) {
		this.type = type;
		this.flags = flags;
		this.iconRes = iconRes;
		this.title = title;
	}

	public static int getType(MenuItem item) {
		return item.type;
	}

	public static void setSubtitle(MenuItem item, String subtitle) {
		item.subtitle = subtitle;
	}
}
