/*
 * Gives access to its frames as an Items list.
 */
package collect;

import frames.Frame;

public interface Session {
    Items<Frame> items();
}
