package result;

/**
 * Identifies who started a request; compared by identity.
 */
public final class Token {
}
