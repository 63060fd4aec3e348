/*
 * Wraps one mutable String, null until set, with a getter and a setter.
 */
package unnamed;

public class ValueHolder {
	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
