/*
 * Accepts files whose name ends with the rotator's current suffix and starts with a number before
 * the first dot, such as 3.log when the suffix is .log.
 */
package logging.tracer;

import java.io.File;
import java.io.FileFilter;

class SuffixFilter implements FileFilter {

    final LogFileRotator rotator;

    SuffixFilter(LogFileRotator rotator) {
        this.rotator = rotator;
    }
    
    @Override
    public boolean accept(File file) {
        if (!file.getName().endsWith(this.rotator.getSuffix())) {
            return false;
        }
        int index = LogFileRotator.parseFileIndex(file);
        if (index != -1) {
            return true;
        }
        return false;
    }
}
