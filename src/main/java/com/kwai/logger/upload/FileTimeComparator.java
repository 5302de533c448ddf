/*
 * Raw comparator that orders Files newest-modified first: modification times 5 and 9 sort as 9,
 * then 5. The config argument is not kept.
 */
package com.kwai.logger.upload;

import java.io.File;
import java.util.Comparator;

class FileTimeComparator implements Comparator {
    FileTimeComparator(UploadConfig config) {
    }

    @Override
    public int compare(Object first, Object second) {
        File firstFile = (File) first;
        // 按修改时间从新到旧排序
        return Long.compare(((File) second).lastModified(),
                firstFile.lastModified());
    }
}
