/*
 * Runs a command line as a child process without a shell and collects its output and exit code
 * into a ShellResult, mapping interruption and I/O errors to fixed negative codes and an empty
 * command to -1.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class ShellUtils {

    private static final String TAG = ShellUtils.class.getSimpleName();
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Static helpers only; constructing one throws.
     */
    private ShellUtils() {
        throw new UnsupportedOperationException("not support");
    }

    public static ShellResult exec(String command) {
        if (TextUtils.isEmpty(command)) {
            return new ShellResult(-1);
        }

        // The command is split on whitespace with no quoting, so no argument can contain spaces.
        List<String> commandList = new ArrayList<String>();
        StringTokenizer tokenizer = new StringTokenizer(command);
        int count = tokenizer.countTokens();
        for (int i = 0; i < count; i++) {
            commandList.add(tokenizer.nextToken());
        }

        ProcessBuilder processBuilder = new ProcessBuilder(commandList);
        // Standard error is merged into the same stream, so output holds both and the single read
        // loop cannot stall on an unread error pipe.
        processBuilder.redirectErrorStream(true);
        ShellResult result;
        BufferedReader inStream = null;
        StringBuilder output = new StringBuilder();
        Process process = null;
        try {
            process = processBuilder.start();
            inStream = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String ret;
            while ((ret = inStream.readLine()) != null) {
                output.append(ret);
                // Each line gets the separator back, so getOutputLines can split it again.
                output.append(LINE_SEPARATOR);
            }

            // The exit code is read only after all output has been consumed.
            int exitCode = process.waitFor();
            result = new ShellResult(exitCode, output.toString());
        } catch (InterruptedException e) {
            result = new ShellResult(-2147483647);
        } catch (IOException e) {
            result = new ShellResult(-2147483646);
        } finally {
            // The reader is closed and the process destroyed on every path, including failures.
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException ignored) {
                }
            }

            if (process != null) {
                process.destroy();
            }

        }

        return result;
    }
}
