/*
 * onMethodCall returns at once without answering. The call, loader and result go to a kind-6
 * MultiTaskRunnable, leaving the result to be used later on the executor's thread.
 */
package app.media;

import app.render.MultiTaskRunnable;

import v6.m_2;
import v6.n_2;
import v6.o_2;

/**
 * Kind 19 handles the media_representations channel: every call runs on the loader's executor.
 */
public final class MediaChannelHandler implements n_2 {
    public final int kind;
    public final Object first;

    public MediaChannelHandler(int kind, Object obj) {
        this.kind = kind;
        this.first = obj;
    }

    @Override
    public final void onMethodCall(m_2 call, o_2 result) {
        MediaLoader loader = (MediaLoader) this.first;
        loader.executor.execute(new MultiTaskRunnable(call, loader, result, 6));
    }
}
