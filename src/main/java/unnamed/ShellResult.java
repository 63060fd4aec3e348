/*
 * Holds a command's exit code and, when it ran, its merged text output, and splits that output
 * into lines for parsing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShellResult {

    public int returnCode;
    public String output;

    public ShellResult(int returnCode) {
        this.returnCode = returnCode;
    }

    public ShellResult(int returnCode, String val) {
        this.returnCode = returnCode;
        this.output = val;
    }

    /**
     * Splits on the system line separator; a null output gives an empty list, and split drops
     * trailing empty strings.
     */
    public List getOutputLines() {
        List<String> lst = new ArrayList<String>();
        if (this.output != null) {
            lst.addAll(Arrays.asList(this.output.split(ShellUtils.LINE_SEPARATOR)));
        }

        return lst;
    }

    @Override
    public String toString() {
        return "Result{returnCode=" + returnCode + ", output='" + output + "'}";
    }
}
