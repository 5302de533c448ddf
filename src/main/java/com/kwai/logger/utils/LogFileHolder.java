/*
 * Wraps a LogFile for a directory and name; setLimit passes the limit through and returns the
 * holder for chaining.
 */
package com.kwai.logger.utils;

import common.log.core.LogFile;

import java.io.File;

public class LogFileHolder {

  private LogFile logFile;

  LogFileHolder(File dir, String fileName, EmptyTag empty) {
    logFile = new LogFile(dir, fileName);
  }

  public LogFile getLogFile() {
    return logFile;
  }

  public LogFileHolder setLimit(int limit) {
    logFile.setLimit(limit);
    return this;
  }
}
