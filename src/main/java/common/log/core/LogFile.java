package common.log.core;

import java.io.File;

/**
 * A log file name in a folder, and how many split files of it the folder may keep.
 */
public class LogFile {
    private final File dir;
    private final String fileName;
    private int limit = Integer.MAX_VALUE;

    public LogFile(File dir, String fileName) {
        this.dir = dir;
        this.fileName = fileName;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
