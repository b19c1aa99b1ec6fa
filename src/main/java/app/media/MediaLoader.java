/*
 * Loads media for display within memory limits. decodeScaled reads an image's size first, decodes
 * it with a power-of-two sample so its longest side fits a limit, then applies the EXIF
 * orientation. extractVideoFrame takes a frame near the start of a video after refusing missing or
 * oversized dimensions. resolveSafePath accepts a path only if its canonical form lies inside the
 * app's files or cache directory, and MainActivity.onDestroy shuts the executor down.
 */
package app.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import ir.privoro.privoro.MainActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MediaLoader {

    public final MainActivity activity;
    /**
     * One worker thread, so submitted tasks run one at a time in submission order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so work posted here runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MediaLoader(MainActivity activity) {
        this.activity = activity;
    }

    // ── Decoding ──────────────────────────────────────────────────────────────

    public static Bitmap decodeScaled(File src, int maxPx) {
        // This first pass sets inJustDecodeBounds, which fills outWidth and outHeight without
        // allocating any pixels.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getPath(), bounds);

        int w = bounds.outWidth;
        int h = bounds.outHeight;
        // A non-positive size means the header could not be decoded as an image, and this throws
        // IllegalArgumentException.
        if (w <= 0 || h <= 0) {
            Intrinsics.throwIllegalArgument("Failed requirement.");
            return null;
        }

        // Smallest power-of-two sample whose rounded-up longest side fits maxPx.
        int sample = 1;
        while ((Math.max(w, h) + (long) sample - 1L) / sample > maxPx) sample *= 2;

        // With the loop above, a 4000x3000 file and maxPx 1024 test 4000, then 2000, then 1000, so
        // sample ends at 4 and the decode is about 1000x750; maxPx must be at least 1, because the
        // rounded quotient never falls below 1.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        // Turning off density scaling leaves inSampleSize as the only thing that sets the output
        // size.
        opts.inScaled = false;
        Bitmap decoded = BitmapFactory.decodeFile(src.getPath(), opts);
        // A null decode throws IllegalStateException instead of returning null.
        if (decoded == null) {
            Intrinsics.throwIllegalState("Decode failed");
            return null;
        }

        int orientation;
        // A missing or unreadable EXIF block counts as normal orientation, so the bitmap is
        // returned as decoded.
        try {
            orientation = new ExifInterface(src.getPath())
                    .getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);
        } catch (Exception e) {
            orientation = ExifInterface.ORIENTATION_NORMAL;
        }

        Matrix matrix = new Matrix();
        // Each case builds the transform that turns the pixels upright; rotate 270 is a -90 turn,
        // and transpose and transverse are a quarter turn followed by a horizontal mirror.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1f, 1f);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setScale(1f, -1f);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1f, 1f);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1f, 1f);
                break;
            default:
                // Normal or unrecognised orientation returns the decoded bitmap itself, with no
                // copy and no recycle.
                return decoded;
        }
        try {
            // createBitmap maps the pixels through the matrix into a new bitmap, swapping width
            // and height for quarter turns and filtering as it goes.
            return Bitmap.createBitmap(decoded, 0, 0,
                    decoded.getWidth(), decoded.getHeight(), matrix, true);
        } finally {
            // The decoded source is recycled whether or not createBitmap succeeds, so its pixel
            // memory is freed and the caller gets only the new bitmap.
            decoded.recycle();
        }
    }

    // ── Security / path resolution ────────────────────────────────────────────

    public final File resolveSafePath(String rawPath) throws IOException {
        // Canonicalizing resolves ".." segments and symbolic links before the check, so
        // "/app/files/../other/x" is judged as "/app/other/x" and rejected; a failure here
        // surfaces as IOException.
        File canonicalRequested = new File(rawPath).getCanonicalFile();
        List<File> allowed = CollectionsKt.listOf(new File[]{
                activity.getFilesDir(),
                activity.getCacheDir()});
        if (!allowed.isEmpty()) {
            for (File dir : allowed) {
                String abs = canonicalRequested.getPath();
                // The added separator keeps a sibling such as "/app/files2/x" from matching
                // "/app/files", and it also rejects the root directory itself.
                if (abs.startsWith(dir.getCanonicalPath() + File.separator)) {
                    return canonicalRequested;
                }
            }
        }
        // No allowed root matched, so this throws IllegalArgumentException.
        Intrinsics.throwIllegalArgument("Failed requirement.");
        return null;
    }

    // ── Video frame ───────────────────────────────────────────────────────────

    public static Bitmap extractVideoFrame(File file) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            String sw = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            // An absent or non-numeric dimension becomes null and fails the check below.
            Integer w = (sw != null) ? kotlin.text.StringsKt.toIntOrNull(sw) : null;
            String sh = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            Integer h = (sh != null) ? kotlin.text.StringsKt.toIntOrNull(sh) : null;
            if (w == null || h == null || w <= 0 || h <= 0) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // Multiplying as long avoids int overflow; the cap of 9,000,000 pixels rejects
            // 4000x3000 (12,000,000) but allows 3840x2160 (8,294,400).
            if (w.longValue() * h.longValue() > 9_000_000L) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            Bitmap frame;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                // The target is the longest side, capped at 640, so a 1920x1080 video asks for a
                // frame fitting 640x640, while a 320x240 one keeps 320.
                int target = Math.min(640, Math.max(w, h));
                // Time 0 with OPTION_CLOSEST_SYNC takes the sync frame nearest the start.
                frame = retriever.getScaledFrameAtTime(
                        0,
                        MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
                        target,
                        target);
            } else {
                // Fall back to full-resolution frame on older API levels.
                frame = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            }
            // A null frame throws IllegalStateException.
            if (frame == null) throw new IllegalStateException("Frame unavailable");
            return frame;
        } finally {
            // release runs on success and on every throw, so the retriever is always freed.
            retriever.release();
        }
    }
}
