/*
 * File filter that accepts only directories. Its constructor does not keep the config.
 */
package com.kwai.logger.upload;

import java.io.File;
import java.io.FileFilter;

class DirectoryFilter implements FileFilter {
    DirectoryFilter(UploadConfig config) {
    }

    @Override
    public boolean accept(File file) {
        return file.isDirectory();
    }
}
