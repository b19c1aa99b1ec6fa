/*
 * Marker interface for results; Failure implements it.
 */
package result;

public interface Outcome {
}
