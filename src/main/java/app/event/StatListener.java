/*
 * Statistics callback contract: plain events carry a parameter string, and the other four records
 * carry a success flag and a duration.
 */
package app.event;

public interface StatListener {
    void recordEvent(String event, String params);
    
    void recordTimedEvent(String event, boolean success, long timeConsuming);
    
    void recordStart(String event, boolean success, long timeConsuming);
    
    void recordSuccess(String event, boolean success, long timeConsuming);
    
    void recordFailure(String event, boolean success, long timeConsuming);

}
