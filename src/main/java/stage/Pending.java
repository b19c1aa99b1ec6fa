/*
 * Mutable fields with no locking. create packs provider, group, head and timeline, in that order,
 * into a fixed-size list and sets none of the fields. commit only records the snapshot, replacing
 * any earlier one.
 */
package stage;

import collect.Group;

import engine.Provider;

import frames.Frame;

import java.util.Arrays;

/**
 * The stage's pending render: its group, head and target, the value resolved from them, and the
 * last snapshot committed.
 */
public final class Pending {
    public Object group;
    public Object head;
    public Frame target;
    public Object resolved;
    public Object timeline;
    public Object committed;

    /** Builds the resolved value from its parts. */
    public static Object create(Provider provider, Group group, Frame head, Object timeline) {
        return Arrays.asList(provider, group, head, timeline);
    }

    public void commit(Object snapshot) {
        this.committed = snapshot;
    }
}
