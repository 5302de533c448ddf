/*
 * Callback contract reporting actions, errors and cancellations, each with a parameter string.
 */
package app.event;

public interface ActionListener {
    void recordAction(String action, String params);
    
    void recordError(String error, String params);
    
    void recordCancel(String cancel, String params);
}
