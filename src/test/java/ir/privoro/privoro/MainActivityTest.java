/*
 * Checks each channel that MainActivity serves by calling it through DartSide and asserting on the
 * reply's answered, value, errorCode or notImplemented fields. Calls that open a screen for a
 * result stay unanswered until the test feeds that result back with ShadowActivity.receiveResult.
 * The two shadows make the APK signature check report a signer the test chooses, and make
 * SigningInfo carry those signers. JUnit builds a new instance for each test, so every test gets
 * its own activity, resumed through setup().
 */
package ir.privoro.privoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningDetails;
import android.content.pm.SigningInfo;
import android.content.pm.parsing.result.ParseInput;
import android.content.pm.parsing.result.ParseResult;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.provider.Settings;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSigningInfo;

import v6.o_2;

/** Each channel job called from the Dart side on a MainActivity that Robolectric started. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MainActivityTest.SignatureVerifier.class, MainActivityTest.SigningInfoShadow.class})
public class MainActivityTest {
    // The signer the verifier reports by default and the key most tests install as the app's own.
    // When the two match, a staged update's signer is compatible.
    private static final Signature RELEASE_KEY = new Signature("0a0b0c");

    /** Plays the device's APK signature check: every archive is signed by the key set here. */
    @Implements(className = "android.util.apk.ApkSignatureVerifier", isInAndroidSdk = false)
    public static class SignatureVerifier {
        /**
         * This field is static and shared across tests, so any test that changes it must restore
         * it, as the inspectApk test does in its finally block.
         */
        static Signature signer = RELEASE_KEY;

        @Implementation
        protected static ParseResult<SigningDetails> verify(ParseInput input, String apkPath, int minSchemeVersion) {
            // Every path succeeds with the chosen signer, whatever the file holds, so the app's
            // other checks alone decide the rest.
            return input.success(new SigningDetails(new Signature[]{signer}, 2, null, null));
        }
    }

    /** Robolectric's SigningInfo keeps its own signers; this fills them from the parsed details. */
    @Implements(SigningInfo.class)
    public static class SigningInfoShadow extends ShadowSigningInfo {
        @Implementation
        protected void __constructor__(SigningDetails details) {
            // Copies the verified signers so that SigningInfo built from parsed details reports
            // them.
            setSignatures(details.getSignatures());
        }
    }

    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    private final ShadowActivity screen = shadowOf(activity);

    // Arguments alternate key and value, so an odd count throws on the missing value, and a
    // repeated key keeps its last value. A map is always sent, even when it is empty.
    private o_2 call(String channel, String method, Object... keysAndValues) {
        Map<String, Object> arguments = new java.util.HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) arguments.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return DartSide.call(activity, channel, method, arguments);
    }

    private static void assertError(String code, o_2 reply) {
        assertError(code, code, reply);
    }

    // The message labels the assertion failure. The reply must be answered and carry exactly this
    // error code.
    private static void assertError(String message, String code, o_2 reply) {
        assertTrue(message, reply.answered);
        assertEquals(message, code, reply.errorCode);
    }

    // ── media_representations ───────────────────────────────────────────────

    /** A video file as the device's media retriever sees it: its size and its frame at 640 px. */
    private File video(String name, String width, String height) throws Exception {
        // The file stays empty; the retriever shadow answers by path with the registered width,
        // height and a 640×360 frame at time 0, scaled within 640×640.
        File clip = new File(activity.getFilesDir(), name);
        clip.createNewFile();
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, width);
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, height);
        ShadowMediaMetadataRetriever.addScaledFrame(DataSource.toDataSource(clip.getPath()), 0, 640, 640,
                Bitmap.createBitmap(640, 360, Bitmap.Config.RGB_565));
        return clip;
    }

    @Test
    public void mediaRepresentationWritesAThumbnailOfAnImageAndAPosterOfAVideo() throws Exception {
        File source = new File(activity.getFilesDir(), "photo.png");
        // The 1000×800 source gives a 500-wide thumbnail, while the preview role keeps the full
        // 1000 width.
        ImageIO.write(new BufferedImage(1000, 800, BufferedImage.TYPE_INT_RGB), "png", source);
        // The test does not create the thumbs subdirectory, yet the render must leave its output
        // there.
        File output = new File(activity.getCacheDir(), "thumbs/photo.jpg");

        o_2 reply = call("media_representations", "render", "recipe", "android-bitmap-v1",
                "source", source.getPath(), "output", output.getPath(), "role", "thumbnail");

        assertTrue(reply.answered);
        assertNull(reply.errorCode);
        assertTrue(output.length() > 0);
        assertEquals(500, ImageIO.read(output).getWidth());
        File preview = new File(activity.getCacheDir(), "preview.jpg");
        call("media_representations", "render", "recipe", "android-bitmap-v1",
                "source", source.getPath(), "output", preview.getPath(), "role", "preview");
        assertEquals(1000, ImageIO.read(preview).getWidth());

        File poster = new File(activity.getCacheDir(), "poster.jpg");
        reply = call("media_representations", "render", "recipe", "android-bitmap-v1",
                "source", video("clip.mp4", "1280", "720").getPath(), "output", poster.getPath(), "role", "poster");
        assertTrue(reply.answered);
        assertNull(reply.errorCode);
        assertTrue(poster.length() > 0);
    }

    @Test
    public void mediaRepresentationRulesFailWithoutLeavingOutput() throws Exception {
        File image = new File(activity.getFilesDir(), "photo.png");
        ImageIO.write(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB), "png", image);
        File existing = new File(activity.getCacheDir(), "existing.jpg");
        Files.writeString(existing.toPath(), "keep");
        File outside = File.createTempFile("outside", ".png");
        File output = new File(activity.getCacheDir(), "out.jpg");
        // Each row breaks one rule: an unknown recipe, a source outside the app's directories, an
        // output that already exists, an unknown role, and a 3001×3000 video. Every row must
        // answer REPRESENTATION_FAILED.
        String[][] cases = {
                {"android-bitmap-v2", image.getPath(), output.getPath(), "thumbnail"},
                {"android-bitmap-v1", outside.getPath(), output.getPath(), "thumbnail"},
                {"android-bitmap-v1", image.getPath(), existing.getPath(), "thumbnail"},
                {"android-bitmap-v1", image.getPath(), output.getPath(), "banner"},
                {"android-bitmap-v1", video("huge.mp4", "3001", "3000").getPath(), output.getPath(), "poster"},
        };
        for (String[] c : cases) {
            assertError(c[0] + " " + c[1] + " " + c[2] + " " + c[3], "REPRESENTATION_FAILED", call("media_representations", "render",
                    "recipe", c[0], "source", c[1], "output", c[2], "role", c[3]));
            // The same output path is reused for every row, so checking it after each call shows
            // that no failed render leaves a partial file.
            assertFalse(output.exists());
        }
        // The row that targets an existing file must not overwrite it.
        assertEquals("keep", Files.readString(existing.toPath()));
    }

    // ── connectivity_events and connectivity ────────────────────────────────

    @Test
    public void connectivityEventsSendTheStateOnListenAndOnEachChangeUntilCancelled() {
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        List<Object> events = new ArrayList<>();
        // Listening sends the current state at once. With no internet capability on the active
        // network, that state is false.
        DartSide.messenger(activity).listen(DartSide.PREFIX + "connectivity_events", null, events::add);
        DartSide.idleUntil(() -> !events.isEmpty());
        assertEquals(List.of(false), events);

        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Giving the active network the internet capability fires the registered callback, which
        // sends true. Only the last event is checked because more than one may arrive.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        DartSide.idleUntil(() -> events.size() > 1);
        assertEquals(true, events.get(events.size() - 1));

        ConnectivityManager.NetworkCallback callback = activity.networkCallback;
        assertTrue(shadowOf(cm).getNetworkCallbacks().contains(callback));
        // Cancelling the stream unregisters the very callback registered on listen and clears any
        // queued update.
        DartSide.messenger(activity).cancel(DartSide.PREFIX + "connectivity_events", null);
        assertFalse(shadowOf(cm).getNetworkCallbacks().contains(callback));
        assertNull(activity.pendingUpdate);
    }

    @Test
    public void connectivityAnswersNetworkStateAndOpensOneSettingsScreenAtATime() {
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        assertEquals(true, call("connectivity", "hasNetwork").value);
        assertEquals(true, call("connectivity", "supportsNetworkEvents").value);

        // The Wi-Fi kind opens the Wi-Fi panel for a result, and the reply waits until that screen
        // returns.
        o_2 settings = call("connectivity", "openSettings", "kind", "wifi");
        assertFalse(settings.answered);
        ShadowActivity.IntentForResult started = screen.getNextStartedActivityForResult();
        assertEquals("android.settings.panel.action.WIFI", started.intent.getAction());
        // A second request while one settings screen is open answers false at once instead of
        // opening another.
        assertEquals(false, call("connectivity", "openSettings", "kind", "internet").value);

        // Even a cancelled result answers the waiting reply with true.
        screen.receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(true, settings.value);
    }

    // ── phone ───────────────────────────────────────────────────────────────

    @Test
    public void phoneGivesDeviceInfoAndDialsATrimmedNumber() {
        Map<?, ?> info = (Map<?, ?>) call("phone", "currentDeviceInfo").value;
        assertEquals("Android", info.get("platform"));
        // The key order is asserted as well, so the map must keep insertion order.
        assertEquals(List.of("platform", "osVersion", "manufacturer", "model"), new ArrayList<>(info.keySet()));

        // The leading and trailing no-break space, spaces and tab are trimmed, while the inner
        // space and # are kept, giving the tel number +98 21#5.
        assertEquals(true, call("phone", "dial", "phoneNumber", "\u00a0 +98 21#5 \t").value);
        Intent dial = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        assertEquals("+98 21#5", dial.getData().getSchemeSpecificPart());

        // A number that trims to nothing answers false and starts no activity.
        assertEquals(false, call("phone", "dial", "phoneNumber", " \u00a0 ").value);
        assertNull(screen.getNextStartedActivity());
    }

    // ── app_release ─────────────────────────────────────────────────────────

    @Test
    public void readBuildAnswersThePackageVersion() {
        // The build code comes back as a Long, 1L, beside the version name.
        assertEquals(Map.of("platform", "android", "build", 1L, "version", "1.0.0"), call("app_release", "readBuild").value);
    }

    /** Copies the APK the build made (this app, version 1) to the update directory. */
    private File stageUpdate(String name) throws Exception {
        File dir = new File(activity.getCacheDir(), "privoro-updates");
        dir.mkdirs();
        File update = new File(dir, name);
        Files.copy(new File("target/resources.ap_").toPath(), update.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return update;
    }

    // HexFormat.of() prints lowercase hex, which is the form the app accepts; the uppercase case
    // is rejected.
    private static String sha256(File file) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(file.toPath())));
    }

    /** The installed build: its version code and the key that signed it. */
    private void installed(long versionCode, Signature key) {
        android.content.pm.PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        info.setLongVersionCode(versionCode);
        info.signingInfo = new SigningInfo();
        ((ShadowSigningInfo) Shadow.extract(info.signingInfo)).setSignatures(new Signature[]{key});
    }

    @Test
    public void installApkOpensTheInstallerForAVerifiedUpdate() throws Exception {
        // The installed version is 0 with the release key, and the staged archive is version 1
        // with the same key, so every check passes.
        installed(0, RELEASE_KEY);
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        File update = stageUpdate("update.apk");

        // code 1 matches the archive's own version code; a different code is rejected.
        o_2 reply = call("app_release", "installApk", "path", update.getPath(), "sha256", sha256(update), "code", 1);

        assertEquals(true, reply.value);
        Intent install = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer receives a content URI built from the file name under the updates path,
        // never a file path, together with the read grant.
        assertEquals(Uri.parse("content://ir.privoro.privoro.updates/updates/update.apk"), install.getData());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // After a successful launch the staged file is kept so the installer can read it.
        assertTrue(update.exists());
    }

    @Test
    public void installApkRejectsAndDeletesAnUpdateThatFailsACheck() throws Exception {
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        Signature otherKey = new Signature("0d0e0f");
        // name, installed version, installed key, expected code, hash case
        Object[][] cases = {
                {"update.part", 0L, RELEASE_KEY, 1, "exact"},
                {"update.apk", 0L, RELEASE_KEY, 1, "upper"},
                {"update.apk", 0L, RELEASE_KEY, 1, "other"},
                {"update.apk", 0L, RELEASE_KEY, 2, "exact"},
                {"update.apk", 1L, RELEASE_KEY, 1, "exact"},
                {"update.apk", 0L, otherKey, 1, "exact"},
        };
        // Rows in order: a .part name, an uppercase hash, the hash of another file, a code that
        // differs from the archive's, an installed version not older than the archive, and a
        // different installed key. Each one must answer INVALID_APK and delete the staged file.
        for (Object[] c : cases) {
            installed((Long) c[1], (Signature) c[2]);
            File update = stageUpdate((String) c[0]);
            String hash = sha256(update);
            if (c[4].equals("upper")) hash = hash.toUpperCase();
            if (c[4].equals("other")) hash = sha256(new File("pom.xml"));

            assertError("INVALID_APK", call("app_release", "installApk", "path", update.getPath(), "sha256", hash, "code", c[3]));
            assertFalse(update.exists());
        }
        // A path outside the updates directory, sent with no hash or code, is rejected but not
        // deleted.
        assertError("INVALID_APK", call("app_release", "installApk", "path", new File("pom.xml").getAbsolutePath()));
        assertTrue(new File("pom.xml").exists());
        // No case above may have started the installer.
        assertNull(screen.getNextStartedActivity());
    }

    @Test
    public void inspectApkReportsPackageCodeAndSigner() throws Exception {
        installed(0, RELEASE_KEY);
        File update = stageUpdate("update.part");
        // Unlike installApk, inspection accepts the .part name, reporting the package, the version
        // code as a Long, and whether the signer matches the installed key.
        assertEquals(Map.of("package", "ir.privoro.privoro", "code", 1L, "signerCompatible", true),
                call("app_release", "inspectApk", "path", update.getPath()).value);

        // The verifier now reports a different key, so signerCompatible turns false. The finally
        // block restores the shared static for later tests.
        SignatureVerifier.signer = new Signature("0d0e0f");
        try {
            assertEquals(false, ((Map<?, ?>) call("app_release", "inspectApk", "path", update.getPath()).value).get("signerCompatible"));
        } finally {
            SignatureVerifier.signer = RELEASE_KEY;
        }
        // A file that does not exist is answered with INVALID_APK.
        assertError("INVALID_APK", call("app_release", "inspectApk", "path", new File(update.getParentFile(), "other.apk").getPath()));
    }

    @Test
    public void requestInstallPermissionIsAnsweredWhenTheSettingsScreenReturns() {
        PackageManager pm = activity.getPackageManager();
        shadowOf(pm).setCanRequestPackageInstalls(false);
        // Without install permission the call opens the unknown-sources settings screen for this
        // package and waits.
        o_2 first = call("app_release", "requestInstallPermission");
        assertFalse(first.answered);
        ShadowActivity.IntentForResult started = screen.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, started.intent.getAction());
        assertEquals("package:ir.privoro.privoro", started.intent.getDataString());
        // While that screen is open, another request answers false at once.
        assertEquals(false, call("app_release", "requestInstallPermission").value);

        shadowOf(pm).setCanRequestPackageInstalls(true);
        // The reply reflects the permission as it stands when the screen returns, so granting it
        // first makes the waiting reply true.
        screen.receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(true, first.value);
        assertEquals(true, call("app_release", "requestInstallPermission").value);
    }

    @Test
    public void destroyingTheActivityAnswersAPendingPermissionRequestFalse() {
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(false);
        o_2 pending = call("app_release", "requestInstallPermission");
        // Destroying the activity answers the waiting request false and shuts down the media
        // helper's executor.
        controller.pause().stop().destroy();
        assertEquals(false, pending.value);
        assertTrue(activity.mediaHelper.executor.isShutdown());
    }

    @Test
    public void openUpdateUrlOpensOnlyPlainHttpsLinks() {
        assertEquals(true, call("app_release", "openUpdateUrl", "url", "https://example.org/app.apk").value);
        Intent view = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.hasCategory(Intent.CATEGORY_BROWSABLE));

        // Refused in order: plain http, a link with user info, a link with no host, and a link of
        // 2050 characters. None may start an activity.
        String[] refused = {"http://example.org/app.apk", "https://user:pw@example.org/", "https:///path",
                "https://example.org/" + "a".repeat(2030)};
        for (String url : refused) assertEquals(url, false, call("app_release", "openUpdateUrl", "url", url).value);
        assertNull(screen.getNextStartedActivity());
    }

    @Test
    public void openDateTimeSettingsStartsTheDateScreen() {
        assertEquals(true, call("app_release", "openDateTimeSettings").value);
        assertEquals(Settings.ACTION_DATE_SETTINGS, screen.getNextStartedActivity().getAction());
    }

    @Test
    public void launchesAnswerFalseWhenNoActivityHandlesThem() throws Exception {
        // With activity checking on, a launch that nothing can handle throws instead of being
        // recorded, and each launcher must turn that into a plain answer.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(false, call("phone", "dial", "phoneNumber", "123").value);
        assertEquals(false, call("app_release", "openDateTimeSettings").value);
        assertEquals(false, call("app_release", "openUpdateUrl", "url", "https://example.org/").value);
        assertEquals(false, call("connectivity", "openSettings").value);
        // A failed settings launch must not leave a waiting result behind that would block the
        // next request.
        assertNull(activity.settingsResult);

        File source = new File(activity.getCacheDir(), "report.txt");
        Files.writeString(source.toPath(), "hello");
        // With no document picker, saveFile answers PICKER_UNAVAILABLE and clears its waiting
        // result.
        assertError("PICKER_UNAVAILABLE", call("file_save", "saveFile", "sourcePath", source.getPath(), "fileName", "report.txt"));
        assertNull(activity.filePickResult);
    }

    // ── file_save ───────────────────────────────────────────────────────────

    @Test
    public void saveFileCopiesTheSourceIntoThePickedDocument() throws Exception {
        File source = new File(activity.getCacheDir(), "report.txt");
        Files.writeString(source.toPath(), "hello");
        // The picker gets the MIME type and the name as its title, and the reply waits until a
        // document is picked.
        o_2 reply = call("file_save", "saveFile", "sourcePath", source.getPath(), "fileName", "report.txt", "mimeType", "text/plain");
        assertFalse(reply.answered);
        ShadowActivity.IntentForResult picker = screen.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.getAction());
        assertEquals("text/plain", picker.intent.getType());
        assertEquals("report.txt", picker.intent.getStringExtra(Intent.EXTRA_TITLE));
        // A second save while the picker is open is refused with SAVE_IN_PROGRESS.
        assertError("SAVE_IN_PROGRESS", call("file_save", "saveFile", "sourcePath", source.getPath(), "fileName", "x.txt"));

        Uri picked = Uri.parse("content://documents/document/7");
        java.io.ByteArrayOutputStream document = new java.io.ByteArrayOutputStream();
        // Writes to the picked URI land in this buffer, so the copied text can be checked.
        shadowOf(activity.getContentResolver()).registerOutputStream(picked, document);
        screen.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The copy finishes off the main thread, so the test waits for the reply instead of
        // reading it right away.
        DartSide.idleUntil(() -> reply.answered);

        assertEquals("content://documents/document/7", reply.value);
        assertEquals("hello", document.toString());
        // Both the waiting result and the picked file are cleared once the save completes.
        assertNull(activity.filePickResult);
        assertNull(activity.pickedFile);
    }

    @Test
    public void saveFileAnswersCancelAndEachFailure() throws Exception {
        File source = new File(activity.getFilesDir(), "report.txt");
        Files.writeString(source.toPath(), "hello");

        // A cancelled picker answers with a null value and no error code.
        o_2 cancelled = call("file_save", "saveFile", "sourcePath", source.getPath(), "fileName", "report.txt");
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.answered);
        assertNull(cancelled.value);

        o_2 failed = call("file_save", "saveFile", "sourcePath", source.getPath(), "fileName", "report.txt");
        // No provider serves this URI, so opening it for writing fails and the reply is
        // SAVE_FAILED.
        Uri unwritable = Uri.parse("content://no.such.provider/report.txt");
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(unwritable));
        DartSide.idleUntil(() -> failed.answered);
        assertError("SAVE_FAILED", failed);
        assertNull(activity.filePickResult);

        File outside = File.createTempFile("outside", ".txt");
        // Invalid sources in order: a file outside the app's directories, a directory, and a path
        // that climbs out with "..". A blank file name is refused as INVALID_NAME.
        assertError("INVALID_SOURCE", call("file_save", "saveFile", "sourcePath", outside.getPath(), "fileName", "a.txt"));
        assertError("INVALID_SOURCE", call("file_save", "saveFile", "sourcePath", activity.getCacheDir().getPath(), "fileName", "a.txt"));
        assertError("INVALID_SOURCE", call("file_save", "saveFile", "sourcePath", activity.getCacheDir() + "/../cache2/a.txt", "fileName", "a.txt"));
        assertError("INVALID_NAME", call("file_save", "saveFile", "sourcePath", source.getPath(), "fileName", "  "));
        // None of these rejected calls may open a picker.
        assertNull(screen.getNextStartedActivityForResult());
    }

    @Test
    public void unknownMethodsAreNotImplemented() {
        for (String channel : new String[]{"connectivity", "phone", "app_release", "file_save"}) {
            // Every method channel answers an unknown method as not implemented rather than with
            // an error.
            assertTrue(channel, call(channel, "unknown").notImplemented);
        }
    }
}
