/*
 * Holds one parsed configuration line, made of a name, a value, extra text and a label. Every
 * setter trims its input and turns null into "", and the label is resolved against app resources
 * when it is read.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class ConfigEntry {
    private String name;
    private String value;
    private String extra;
    private String label;

    public ConfigEntry(String name, String value, String extra, String label) {
        setName(name);
        setValue(value);
        setExtra(extra);
        setLabel(label);
    }

    /**
     * The constructor routes every field through these setters, so no field of a constructed entry
     * is null.
     */
    public void setName(String _key) {
        if (_key == null) {
            this.name = "";
        } else {
            this.name = _key.trim();
        }
    }

    public String getValue() {
        return value;
    }

    public void setValue(String _value) {
        if (_value == null) {
            this.value = "";
        } else {
            this.value = _value.trim();
        }
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String _extra) {
        if (_extra == null) {
            this.extra = "";
        } else {
            this.extra = _extra.trim();
        }
    }

    /**
     * An empty label is returned unchanged. The marker "1" is replaced by the clear_sdk_cache
     * string resource, with a built-in default text, and any other label is returned as stored.
     */
    public String getLabel(Context ctx) {
        if (TextUtils.isEmpty(label)) {
            return label;
        } else {
            if ("1".equals(label)) {
                return ApkFileUtils.getStringResource(ctx, "clear_sdk_cache", "缓存");
            } else {
                return label;
            }
        }
    }

    public void setLabel(String _label) {
        if (_label == null) {
            this.label = "";
        } else {
            this.label = _label.trim();
        }
    }
}
