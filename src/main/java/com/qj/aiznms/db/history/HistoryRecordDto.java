/*
 * Plain holder for a history record's label, text, id and timestamp, with a getter and setter for
 * each field.
 */
package com.qj.aiznms.db.history;

public class HistoryRecordDto {
  private String label;
  private String record;
  /**
   * Held as a string, unlike the long millisecond timeStamp in HistoryRecord, so any conversion
   * between the two happens outside this class.
   */
  private String timeStamp;
  private int recordID;

  public void setTimeStamp(String timeStamp) {
    this.timeStamp = timeStamp;
  }

  public int getRecordID() {
    return recordID;
  }

  public void setRecord(String record) {
    this.record = record;
  }

  public String getLabel() {
    return label;
  }

  public void setRecordID(int recordID) {
    this.recordID = recordID;
  }

  public String getRecord() {
    return record;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getTimeStamp() {
    return timeStamp;
  }
}
