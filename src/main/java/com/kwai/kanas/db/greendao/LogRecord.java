/*
 * Plain data holder for one stored log entry. LogRecordDao reads and writes each field to its own
 * column, and a null in any boxed field is stored as SQL NULL.
 */
package com.kwai.kanas.db.greendao;

public class LogRecord {

    /**
     * Stays null until the record is inserted; LogRecordDao.updateKeyAfterInsert then fills in the
     * row id.
     */
    private Long id;
    /**
     * Maps to the NOT NULL CONTENT column, so it must be set before the record is inserted.
     */
    private byte[] content;
    /**
     * Boxed so that "not set" can be stored as SQL NULL instead of zero; the same holds for the
     * two Integer fields below.
     */
    private Long firstUploadFailedTime;
    private Integer uploadFailedCount;
    private Integer uploadStat;

    public LogRecord() {
    }

    public LogRecord(Long id, byte[] content, Long firstUploadFailedTime, Integer uploadFailedCount, Integer uploadStat) {
        this.id = id;
        this.content = content;
        this.firstUploadFailedTime = firstUploadFailedTime;
        this.uploadFailedCount = uploadFailedCount;
        this.uploadStat = uploadStat;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public byte[] getContent() {
        return this.content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    public Long getFirstUploadFailedTime() {
        return this.firstUploadFailedTime;
    }

    public void setFirstUploadFailedTime(Long firstUploadFailedTime) {
        this.firstUploadFailedTime = firstUploadFailedTime;
    }

    public Integer getUploadFailedCount() {
        return uploadFailedCount;
    }

    public void setUploadFailedCount(Integer uploadFailedCount) {
        this.uploadFailedCount = uploadFailedCount;
    }

    public Integer getUploadStat() {
        return uploadStat;
    }

    public void setUploadStat(Integer uploadStat) {
        this.uploadStat = uploadStat;
    }

}
