/*
 * Collector that writes a [State] header to crash_report and then saves three snapshots into the
 * report directory: recent logcat output as logcat.log, the ps process list as ps.log, and a copy
 * of /system/build.prop. Each step catches its own exceptions, so a failing step does not stop the
 * others.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class SystemLogCollector extends CrashCollector {
    private final String buildPropPath;
    private Context context;
    private final String stateHeader;

    public SystemLogCollector() {
        super();
        this.buildPropPath = "/system/build.prop";
        this.stateHeader = "[State]";
    }

    @Override
    public void attach(Context context) {
        this.context = context;
    }

    @Override
    public void collect(Thread thread, Object crashInfo, ReportWriter writer) {
        String reportFile = "crash_report";
        writer.openFile(reportFile);
        writer.writeLine(this.stateHeader);
        // Requests the newest 2000 log lines, which logcat writes directly to the file through -f.
        this.dumpLogcat(writer.getDirPath() + "logcat.log", 2000);
        this.dumpProcessList(writer.getDirPath() + "ps.log");
        this.copyBuildProp(new File(writer.getDirPath(), "build.prop"));
    }

    private void dumpLogcat(String outputPath, long lineCount) {
        // Builds the command logcat -d -v time -t <lineCount> -f <outputPath>: -d dumps the buffer
        // and exits instead of streaming, and -v time adds timestamps.
        ArrayList command = new ArrayList();
        command.add("logcat");
        command.add("-d");
        command.add("-v");
        command.add("time");
        command.add("-t");
        command.add(String.valueOf(lineCount));
        command.add("-f");
        command.add(outputPath);
        try {
            Process process = Runtime.getRuntime().exec((String[])command.toArray(new String[command.size()]));
            // Allows roughly ten one-second waits. exitValue throws IllegalThreadStateException
            // while logcat is still running; each throw sleeps and decrements the counter, and
            // reaching 0 stops waiting. A normal return or any other exception also ends the loop.
            long counter = 10;
            // Poll once a second until logcat has exited
            while(true) {
                try {
                    process.exitValue();
                }
                catch(IllegalThreadStateException e) {
                    Thread.sleep(1000);
                    counter -= 1;
                    if(counter <= 0) {
                        break;
                    }
                    continue;
                }
                catch(Exception e) {
                    break;
                }

                break;
            }

            // Ends a logcat that is still running after the wait.
            process.destroy();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void copyBuildProp(File target) {
        try {
            File source = new File("/system/build.prop");
            // The file is copied only when it exists and is readable; otherwise no build.prop is
            // written.
            if((source.exists()) && (source.canRead())) {
                IoUtils.copy(source, target);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void dumpProcessList(String outputPath) {
        FileWriter writer = null;
        try {
            // Opened without append, so an existing ps.log is replaced.
            writer = new FileWriter(outputPath);
            ArrayList command = new ArrayList();
            command.add("ps");
            InputStreamReader reader = new InputStreamReader(Runtime.getRuntime()
                    .exec((String[])command.toArray(new String[command.size()])).getInputStream());
            try {
                BufferedReader bufferedReader = new BufferedReader(reader, 1024);
                // Copies ps output line by line with \n endings; a read error ends the copy and
                // keeps the lines already written.
                for(String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
                    writer.write(line);
                    writer.write("\n");
                }
            }
            catch(Exception e) {
            }
            finally {
                if(reader != null) {
                    try {
                        reader.close();
                    }
                    catch(Throwable e) {
                    }
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        finally {
            if(writer != null) {
                try {
                    writer.close();
                }
                catch(IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
