/*
 * Holds one reference, initially null, that threads can read and swap atomically.
 */
package app.coroutines;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicHolder {
    public final AtomicReference state = new AtomicReference(null);
}
