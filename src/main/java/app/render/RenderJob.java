/*
 * Holds the single Stage a render job works on, fixed at construction.
 */
package app.render;

import stage.Stage;

public final class RenderJob {
    public final Stage stage;

    public RenderJob(Stage stage) {
        this.stage = stage;
    }
}
