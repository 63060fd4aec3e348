/*
 * Writes lines to one named file at a time inside a base directory. openFile switches the target
 * and closes the previous writer first. writeLine, flush and close do nothing while the writer is
 * null, for example before the first openFile.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;

class ReportWriter {
    private final String baseDir;
    private String currentFile;
    private FileWriter writer;

    public ReportWriter(String baseDir) {
        super();
        this.baseDir = baseDir;
    }

    public void openFile(String fileName) {
        // Asking for the current file again keeps the existing writer. A different name closes the
        // old writer and opens the new file in append mode, so output is added to an existing file
        // rather than replacing it.
        if(!fileName.equals(this.currentFile)) {
            this.currentFile = fileName;
            if(this.writer != null) {
                this.close();
            }

            try {
                this.writer = new FileWriter(this.getFilePath(), true);
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getFilePath() {
        return this.baseDir + File.separator + this.currentFile;
    }

    public String getDirPath() {
        return this.baseDir + File.separator;
    }

    public void writeLine(String line) {
        if(this.writer != null) {
            try {
                // Each line ends with CR LF, and newLine writes only that terminator.
                this.writer.append(line + "\r\n");
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void newLine() {
        this.writeLine("");
    }

    public void flush() {
        if(this.writer != null) {
            try {
                this.writer.flush();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void close() {
        if(this.writer != null) {
            try {
                this.writer.flush();
                this.writer.close();
                this.writer = null;
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
}
