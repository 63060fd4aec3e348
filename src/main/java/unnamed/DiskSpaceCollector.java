/*
 * Collector that appends the data directory's total and free sizes to crash_report, but only when
 * the crash object is an SQLiteException.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.os.Environment;

public class DiskSpaceCollector extends CrashCollector {
    private static final String TAG = DiskSpaceCollector.class.getSimpleName();
    private Context context;

    public DiskSpaceCollector() {
        super();
    }

    @Override
    public void attach(Context context) {
        this.context = context;
    }

    // Records the data partition's sizes when a database error caused the crash
    @Override
    public void collect(Thread thread, Object crashInfo, ReportWriter writer) {
        try {
            if(crashInfo instanceof SQLiteException) {
                // Both values are raw byte counts. Any failure while writing is swallowed here, so
                // the report simply lacks this section.
                writer.openFile("crash_report");
                writer.writeLine("[SPACE]");
                writer.writeLine(this.formatLine("TOTAL", String.valueOf(Environment.getDataDirectory().getTotalSpace())));
                writer.writeLine(this.formatLine("FREE", String.valueOf(Environment.getDataDirectory().getFreeSpace())));
                writer.newLine();
            }
        }
        catch(Throwable e) {
        }
    }
}
