/*
 * Exercises MultiTaskRunnable with several library pieces and checks the fields each run leaves
 * behind, along with StateApplier, FloatPropertySetter, Bytes and the share-result handler. Each
 * MultiTaskRunnable test builds its collaborators directly and passes them with a trailing number:
 * 0 for the render job, 1 for audio release, 7 for the view transition, 8 for navigation and 9 for
 * the request failure. It then calls run() on the test thread. Robolectric supplies the Android
 * classes, and the main looper is idled by hand wherever work is posted to it.
 */
package app.render;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import audio.Pool;
import bytes.Bytes;
import collect.Items;
import dev.fluttercommunity.plus.share.SharePlusPendingIntent;
import frames.Frame;
import manager.Manager;
import manager.Request;
import navigation.Controller;
import navigation.Entry;
import navigation.Navigator;
import navigation.Page;
import plugin.Plugin;
import result.Failure;
import result.Token;
import share.ShareResultHandler;
import stage.Pending;
import stage.Stage;
import transition.Transition;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    @Test
    public void renderJobFillsThePendingStageAndCommitsEverySnapshot() {
        Frame head = new Frame() {
        };
        Frame target = new Frame() {
        };
        // The host hands out the snapshots in order: the first run commits "first" and the second
        // commits "second". A third commit would make remove(0) throw on the empty list.
        List<Object> snapshots = new ArrayList<>(List.of("first", "second"));
        RenderHost host = () -> snapshots.remove(0);
        Pending pending = new Pending();
        RenderJob job = new RenderJob(new Stage(pending, host));
        // Only isEmpty and get are answered, and get returns head for any index, so the job's head
        // can only be that frame.
        Items<Frame> items = new Items<>() {
            public boolean isEmpty() {
                return false;
            }

            public Frame get(int index) {
                return head;
            }
        };

        new MultiTaskRunnable(job, (collect.Session) () -> items, target, 0).run();
        assertSame(items, ((collect.Group) pending.group).items);
        assertSame(head, pending.head);
        assertSame(target, pending.target);
        // Only the first three resolved entries are fixed, and in this order: the host, then the
        // group the job built, then the head frame.
        assertEquals(List.of(host, pending.group, head), ((List<?>) pending.resolved).subList(0, 3));
        assertEquals("first", pending.committed);

        // A second run on the same job keeps the resolved object it already has while the commit
        // moves on to the next snapshot.
        Object resolved = pending.resolved;
        new MultiTaskRunnable(job, (collect.Session) () -> items, target, 0).run();
        assertSame(resolved, pending.resolved);
        assertEquals("second", pending.committed);
    }

    @Test
    public void audioReleaseRunsTheCallbackWhileItsThreadLivesAndTheLastOneShutsThePool() throws Exception {
        // A count of two means two releases: after the first the executor must still be running,
        // and after the second it must be shut down and cleared.
        Pool.refCount = 2;
        Pool.executor = Executors.newSingleThreadExecutor();
        List<String> calls = new ArrayList<>();
        AudioTrack track = new AudioTrack.Builder().setBufferSizeInBytes(1024).build();

        // The callback is posted to the main looper, so "main" shows up only after the looper is
        // idled.
        new MultiTaskRunnable(track, new Handler(Looper.getMainLooper()), (events.Callback) () -> calls.add("main"), 1).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("main"), calls);
        assertEquals(AudioTrack.STATE_UNINITIALIZED, track.getState());
        assertFalse(Pool.executor.isShutdown());

        // The thread is quit and joined before use, so a handler on this looper cannot run
        // anything posted to it and "ended" never reaches the list.
        HandlerThread ended = new HandlerThread("ended");
        ended.start();
        Looper endedLooper = ended.getLooper();
        ended.quit();
        ended.join();
        // The reference is kept because the last release sets Pool.executor to null, which would
        // leave nothing to check isShutdown on.
        java.util.concurrent.ExecutorService executor = Pool.executor;
        new MultiTaskRunnable(new AudioTrack.Builder().setBufferSizeInBytes(1024).build(),
                new Handler(endedLooper), (events.Callback) () -> calls.add("ended"), 1).run();
        assertEquals(List.of("main"), calls);
        assertTrue(executor.isShutdown());
        assertNull(Pool.executor);
    }

    @Test
    public void transitionEndsTheViewTransitionBeforeTellingTheListener() {
        List<String> order = new ArrayList<>();
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication()) {
            @Override
            public void endViewTransition(View view) {
                order.add("ended");
                super.endViewTransition(view);
            }
        };
        Transition transition = new Transition();
        // The listener records "told" only when it receives this same transition, so a call with
        // any other object would show up as "other".
        transition.state.listener = (transition.Listener) t -> order.add(t == transition ? "told" : "other");
        new MultiTaskRunnable(parent, new View(RuntimeEnvironment.getApplication()), transition, 7).run();
        // The parent's endViewTransition must run before the listener is told; the reverse order
        // fails this assertion.
        assertEquals(List.of("ended", "told"), order);
    }

    @Test
    public void navigationSetsTheRouteCachesThePageAndRefreshes() {
        // Each refresh records the controller's dirty flag. The expected [false, true] means the
        // entry with no page refreshes while clean, and the entry with a page refreshes after
        // marking it dirty.
        List<Boolean> refreshedDirty = new ArrayList<>();
        Controller controller = new Controller() {
            @Override
            public void refresh() {
                refreshedDirty.add(dirty);
            }
        };
        Navigator navigator = new Navigator();
        navigation.State state = new navigation.State(controller);
        navigator.state.controller = state;
        Page page = new Page() {
        };

        // An entry with a null page still sets the route but leaves the page cache empty.
        new MultiTaskRunnable(navigator, "/empty", entry(null, 3), 8).run();
        assertEquals("/empty", state.route);
        assertTrue(controller.pages.owner.cache.isEmpty());
        new MultiTaskRunnable(navigator, "/settings", entry(page, 7), 8).run();
        assertEquals("/settings", state.route);
        // The page is cached under the entry's id, 7 here, not under the route.
        assertSame(page, controller.pages.owner.cache.get(7));
        assertEquals(List.of(false, true), refreshedDirty);
    }

    /**
     * Builds an entry that answers only the given page and id.
     */
    private static Entry entry(Page page, int id) {
        return new Entry() {
            public Page getPage() {
                return page;
            }

            public int getId() {
                return id;
            }
        };
    }

    @Test
    public void failureFinishesTheActiveRequestOnlyForItsOwnToken() {
        Manager manager = new Manager();
        Token owner = new Token();
        Request request = new Request(owner);
        manager.active = request;
        IllegalStateException error = new IllegalStateException("lost");

        // A new Token is a different owner from the request's, so this failure leaves the active
        // request in place and unfinished.
        new MultiTaskRunnable(new Plugin(manager), new Token(), new Failure(error), 9).run();
        assertSame(request, manager.active);
        assertFalse(request.finished);

        // With the owning token, the active request is cleared, marked finished, and the manager
        // keeps the exact error object.
        new MultiTaskRunnable(new Plugin(manager), owner, new Failure(error), 9).run();
        assertNull(manager.active);
        assertTrue(request.finished);
        assertSame(error, manager.error);
    }

    @Test
    public void stateApplierPushesThePropertyItsKindSelects() {
        List<String> pushed = new ArrayList<>();
        // The proxy logs every Renderer call as its method name followed by its arguments as a
        // list, then returns null. The ternary only discards add's boolean.
        app.view.Renderer renderer = (app.view.Renderer) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{app.view.Renderer.class}, (proxy, method, args) -> pushed.add(method.getName() + List.of(args)) ? null : null);
        ViewState state = new ViewState();
        state.visible = true;
        state.title = "Title";
        state.enabled = true;
        state.count = 4;
        state.icon = 9;
        state.items = List.of("a");
        state.label = "Label";
        state.color = 0xff0000;
        state.item = new ViewState.Item();
        state.item.data = "data";
        // Each kind from 0 to 9 pushes one property. Kind 1 sends the title with true, kind 2
        // reuses the title as the subtitle, and kinds 7 and 8 both send the color, which prints as
        // 16711680, the decimal form of 0xff0000.
        for (int kind = 0; kind <= 9; kind++) new StateApplier(state, kind).accept(renderer);
        assertEquals(List.of("setVisible[true]", "setTitle[Title, true]", "setSubtitle[Title]", "setCount[4, true]",
                "setIcon[9]", "setItems[[a]]", "setLabel[Label]", "setColor[16711680]", "setTint[16711680]", "setData[data]"), pushed);

        List<Float> opacities = new ArrayList<>();
        // The setter passes its stored float unchanged to the consumer it is given.
        new FloatPropertySetter(0.25f).apply(opacities::add);
        assertEquals(List.of(0.25f), opacities);
    }

    @Test
    public void bytesCompareByContentAndCopyTheirArray() {
        byte[] source = {0x0a, (byte) 0xff};
        Bytes bytes = Bytes.of(source);
        // Equality and hashCode follow the content, so two separately built instances with the
        // same two bytes match, and a one-byte prefix does not.
        assertEquals(Bytes.of(new byte[]{0x0a, (byte) 0xff}), bytes);
        assertEquals(Bytes.of(new byte[]{0x0a, (byte) 0xff}).hashCode(), bytes.hashCode());
        assertNotEquals(Bytes.of(new byte[]{0x0a}), bytes);
        // Writing to the source array after of(), and to an array that toByteArray returned, must
        // leave the held bytes unchanged. Both directions therefore go through copies.
        source[0] = 0;
        bytes.toByteArray()[1] = 0;
        assertArrayEquals(new byte[]{0x0a, (byte) 0xff}, bytes.toByteArray());
        // toString wraps the content in hex, two lowercase digits per byte.
        assertEquals("Bytes(0aff)", bytes.toString());
    }

    @Test
    public void shareResultAnswersTheChosenComponentOnce() {
        // The receiver remembers the chosen component from the extra. The handler later answers it
        // in the package/class form.
        new SharePlusPendingIntent().onReceive(RuntimeEnvironment.getApplication(),
                new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("org.mail", "org.mail.Compose")));
        ShareResultHandler handler = new ShareResultHandler();
        // The flag starts false, and the first result carrying the matching request code is the
        // one that answers.
        handler.completed = new AtomicBoolean(false);
        v6.o_2 first = new v6.o_2();
        handler.callback = first;

        // Request code 1 is not the handler's, so the result is not claimed and the callback stays
        // unanswered.
        assertFalse(handler.onActivityResult(1, 0, null));
        assertFalse(first.answered);
        assertTrue(handler.onActivityResult(22643, 0, null));
        assertEquals("org.mail/org.mail.Compose", first.value);
        v6.o_2 second = new v6.o_2();
        handler.callback = second;
        // Once an answer has gone out, a later result with the same code is still claimed (true),
        // but the new callback gets nothing.
        assertTrue(handler.onActivityResult(22643, 0, null));
        assertFalse(second.answered);
    }
}
