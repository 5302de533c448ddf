/*
 * Orders log files by the number before the first dot, in ascending order; names without such a
 * number count as -1 and sort first.
 */
package logging.tracer;

import java.io.File;
import java.util.Comparator;

class FileIndexComparator implements Comparator {
    
    FileIndexComparator(LogFileRotator rotator) {
    }
    
    @Override
    public int compare(Object a, Object b) {
        File va = (File)a;
        File vb = (File)b;
        return LogFileRotator.parseFileIndex(va) - LogFileRotator.parseFileIndex(vb);
    }
}
