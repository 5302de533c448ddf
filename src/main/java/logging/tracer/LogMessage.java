/*
 * Declares an empty interface with no members.
 */
package logging.tracer;

public interface LogMessage {
}
