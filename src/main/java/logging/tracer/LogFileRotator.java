/*
 * Decides which log file AsyncFileTracer writes to and prunes old files. Logs live under rootDir
 * in one directory per day, named yyyy-MM-dd, holding files named by a numeric index plus the
 * suffix. getCurrentFile picks the highest index in today's directory, moves to the next index
 * when that file exceeds maxFileSize, and deletes the lowest indexes beyond maxFileCount.
 * deleteExpiredFiles removes whole day directories older than maxAge. The class also carries the
 * buffer size, flush interval, thread name and priority that the tracer reads.
 */
package logging.tracer;

import app.ui.resids.CommonUtils;
import app.util.StringBuilderHelper;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;

public class LogFileRotator {

    private static final FileFilter directoryFilter = new DirectoryFilter();

    private File rootDir;
    private String namePrefix = "Tracer.File";
    private int maxFileSize = Integer.MAX_VALUE;
    private int maxFileCount = Integer.MAX_VALUE;
    private int bufferSize = 8 * 1024;
    private long flushInterval = 10 * 1000;
    private int threadPriority = Thread.NORM_PRIORITY + 5;
    private String suffix = ".log";
    private long maxAge = Long.MAX_VALUE;
    /**
     * Both helpers hold this rotator; SuffixFilter reads the suffix on each call, so it sees the
     * value the constructor sets.
     */
    private FileFilter suffixFilter = new SuffixFilter(this);
    private Comparator<? super File> fileOrder = new FileIndexComparator(this);


    public LogFileRotator(File rootDir, int maxFileCount, int maxFileSize,
            int bufferSize, String namePrefix, long flushInterval, int threadPriority,
            String suffix, long maxAge) {
        this.rootDir = rootDir;
        this.maxFileCount = maxFileCount;
        this.maxFileSize = maxFileSize;
        setBufferSize(bufferSize);
        this.namePrefix = namePrefix;
        setFlushInterval(flushInterval);
        this.threadPriority = threadPriority;
        this.suffix = suffix;
        this.maxAge = maxAge;
    }

    /**
     * Returns the start of the named day in local time, in milliseconds, or -1 when the name does
     * not parse; a new formatter per call means calls never share one.
     */
    public static long parseFileDate(File dir) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            return format.parse(dir.getName()).getTime();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Reads the digits before the first dot, so a name like 12.log gives 12; a name without a dot
     * or with a non-numeric prefix gives -1.
     */
    static int parseFileIndex(File file) {
        try {
            String name = file.getName();
            int index = name.indexOf('.');
            String number = name.substring(0, index);
            return Integer.parseInt(number);
        } catch (Exception e) {
            return -1;
        }
    }

    public long getFlushInterval() {
        return flushInterval;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public String getNamePrefix() {
        return namePrefix;
    }

    public int getThreadPriority() {
        return threadPriority;
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public void setFlushInterval(long flushInterval) {
        this.flushInterval = flushInterval;
    }

    public File getCurrentFile() {
        long time = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        File dir = new File(rootDir, format.format(time));
        File file;
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File[] files = dir.listFiles(suffixFilter);
        if (files == null || files.length == 0) {
            String fileName = StringBuilderHelper.newBuilder("").append(suffix).toString();
            file = new File(dir, fileName);
        } else {
            // Sorted ascending by index, so the last element is the newest file and the first
            // elements are the oldest.
            Arrays.sort(files, fileOrder);
            file = files[files.length - 1];
            // This is negative while under the limit, which leaves the delete loop empty.
            int deleteCount = files.length - this.maxFileCount;
            // Example: with maxFileCount 3, files 1 to 4, and 4.log over maxFileSize, deleteCount
            // becomes 2, so 1.log and 2.log are deleted and 5.log is returned for the writer to
            // create, leaving 3, 4 and 5.
            if ((int) file.length() > maxFileSize) {
                int index = parseFileIndex(file);
                String fileName = (index + 1) + suffix;
                file = new File(dir, fileName);
                deleteCount++;
            }
            for (int i = 0; i < deleteCount; i++) {
                files[i].delete();
            }
        }
        return file;
    }

    public void deleteExpiredFiles() {
        if (rootDir == null) {
            return;
        }
        File[] files = rootDir.listFiles(directoryFilter);
        if (files == null) {
            return;
        }
        for (File file : files) {
            long date = parseFileDate(file);
            // Age counts from the start of the directory's day, and a maxAge of Long.MAX_VALUE
            // keeps every directory.
            long diff = System.currentTimeMillis() - date;
            if (diff > maxAge) {
                CommonUtils.deleteRecursively(file);
            }
        }
    }

    public String getSuffix() {
        return suffix;
    }

}
