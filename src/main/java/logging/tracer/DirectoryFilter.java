/*
 * Accepts only directories whose name parses as a yyyy-MM-dd day after the epoch, the layout
 * LogFileRotator uses for daily log folders.
 */
package logging.tracer;

import java.io.File;
import java.io.FileFilter;

final class DirectoryFilter implements FileFilter {

    @Override
    public boolean accept(File dir) {
        if (!dir.isDirectory()) {
            return false;
        }
        long time = LogFileRotator.parseFileDate(dir);
        if (time > 0) {
            return true;
        }
        return false;
    }
    
}
