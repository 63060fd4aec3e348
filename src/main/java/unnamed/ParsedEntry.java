/*
 * Builds an entry from a semicolon-separated record of title, type, level, url, path, count and
 * icon, plus an optional eighth extra field that otherwise stays an empty string.
 */
package unnamed;

public class ParsedEntry {
    private String title;
    private int type;
    private int level;
    private String url;
    private String path;
    private int count;
    private String icon;
    private String extra = "";
    
    private ParsedEntry(String data) {
        try {
            String[] values = data.split(";");
            this.title = values[0];
            this.type = Integer.valueOf(values[1]);
            this.level = Integer.valueOf(values[2]);
            this.url = values[3];
            this.path = values[4];
            this.count = Integer.valueOf(values[5]);
            this.icon = values[6];
            
            if (values.length > 7) {
                this.extra = values[7];
            }
        } catch (NumberFormatException e) {
            // A non-numeric type, level or count leaves that field and every later one at its
            // default, for example a null url, instead of failing the parse.
            e.printStackTrace();
        }
    }
    
    public static ParsedEntry parse(String data) {
        return new ParsedEntry(data);
    }
    
    public String getUrl() {
        return url;
    }
    
    public String getIcon() {
        return icon;
    }

    public String getExtra() {
        return extra;
    }
}
