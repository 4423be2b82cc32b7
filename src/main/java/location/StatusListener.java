package location;

/**
 * Status listener type of the copied location internals; the copy calls nothing on it, see
 * location.internal.NoOpStatusListener.
 */
public interface StatusListener {
}
