package logging.tracer;

/**
 * Marks a class that traces by the level bits Tracer takes: 1 verbose, 2 debug, 4 info, 8 warn,
 * 16 error, 32 fatal; 63 lets all through.
 */
public interface TraceLevel {
}
