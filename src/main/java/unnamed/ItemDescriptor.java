/*
 * Holds the display data for one list entry: a title, a subtitle, an icon resource id and a Class
 * object, each read and written through a plain getter and setter pair with no checks.
 */
package unnamed;

/**
 * item元素描述
 */
public class ItemDescriptor {
	
	private String title; //标题内容
	private String subtitle; //副标题内容
	private int iconRes; //图标id
	private Class targetClass;
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public int getIconRes() {
		return iconRes;
	}
	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}
	public Class getTargetClass() {
		return targetClass;
	}
	public void setTargetClass(Class targetClass) {
		this.targetClass = targetClass;
	}

}
