package app.event;

/**
 * Marker type for components kept by {@link ComponentHub}.
 */
public interface Registrable {
}
