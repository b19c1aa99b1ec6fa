/*
 * Checks a downloaded update before it is handed on, and reports the outcome through
 * runOnUiThread. The checks run in a fixed order: path and size, the final file name, the format
 * of the expected hash, the SHA-256 of the file contents, the package name, an exact version
 * match, a version newer than the installed one, and identical signer sets. On success it posts a
 * MultiTaskRunnable carrying the file. Any exception deletes the file and posts an
 * ErrorReplyRunnable with code 0, which replies INVALID_APK.
 */
package app.media;

import android.content.pm.PackageInfo;

import app.render.MultiTaskRunnable;

import functions.ByteToHex;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.regex.Pattern;

import u6.l_2;

import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateVerifier implements Runnable
{
    public final UpdateInstaller installer;
    public final String filePath;
    /**
     * Must be exactly 64 lowercase hex characters, or the check fails before any hashing.
     */
    public final String expectedSha256;
    /**
     * The APK's version code must equal this value exactly, not merely exceed it.
     */
    public final long expectedVersionCode;
    public final l_2 callback;

    public UpdateVerifier(UpdateInstaller updateInstaller, String filePath, String expectedSha256, long expectedVersionCode, l_2 callback)
    {
        this.installer = updateInstaller;
        this.filePath = filePath;
        this.expectedSha256 = expectedSha256;
        this.expectedVersionCode = expectedVersionCode;
        this.callback = callback;
    }

    public final void run()
    {
        UpdateInstaller installer = this.installer;
        String filePath = this.filePath;
        String expectedSha256 = this.expectedSha256;
        long expectedVersionCode = this.expectedVersionCode;
        l_2 callback = this.callback;
        // Any failed check ends in the catch below, which deletes the file and reports an invalid APK
        try
        {
            // validateApkPath throws IllegalArgumentException or IOException, and both end in the
            // catch below.
            File file = installer.validateApkPath(filePath);
            String ownPackageName = installer.activity.getPackageName();
            // A partial download named update.part passes validateApkPath but is rejected here.
            if (!Intrinsics.areEqual(file.getName(), "update.apk"))
            {
                throw new IllegalArgumentException("Failed requirement.");
            }
            
            // The whole string must match, so uppercase hex or a 63-character value fails and the
            // file is deleted.
            Pattern hashPattern = Pattern.compile("[a-f0-9]{64}");
            if (hashPattern.matcher(expectedSha256).matches())
            {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                FileInputStream fileInputStream = new FileInputStream(file);
                BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream, 8192);
                try
                {
                    // The file is read in 64 KiB chunks; read returns -1 at end of stream, which
                    // ends the loop.
                    byte[] buffer = new byte[0x10000];
                    while (true)
                    {
                        int bytesRead = bufferedInputStream.read(buffer);
                        if (bytesRead < 0)
                            break;
                        digest.update(buffer, 0, bytesRead);
                    }
                }
                catch (Throwable throwable)
                {
                    // On a read failure the stream is closed through closeFinally, which adds any
                    // close error to the original exception, and the original is rethrown into the
                    // outer catch.
                    try
                    {
                        throw throwable;
                    }
                    catch (Throwable rethrown)
                    {
                        CloseableKt.closeFinally(bufferedInputStream, throwable);
                        throw rethrown;
                    }
                }
                bufferedInputStream.close();
                byte[] digestBytes = digest.digest();
                String hexString = ArraysKt.joinToString(digestBytes, "", "", "", -1, "...", new ByteToHex(2));
                // The computed hex is compared as an exact string, which is why the expected value
                // is restricted to lowercase.
                if (!hexString.equals(expectedSha256))
                {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                else
                {
                    PackageInfo archiveInfo = installer.getArchiveInfo(file);
                    PackageInfo installedInfo = installer.getInstalledInfo();
                    // The archive must match both this app's own package name and the hardcoded
                    // name, so a build under any other package id rejects every update.
                    if (!Intrinsics.areEqual(archiveInfo.packageName, ownPackageName))
                    {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    else if (!Intrinsics.areEqual(archiveInfo.packageName, "ir.privoro.privoro"))
                    {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    else
                    {
                        long apkLongVersionCode = UpdateInstaller.getVersionCode(archiveInfo);
                        // For example, with 41 installed and 42 expected, an APK reporting 42
                        // passes both version checks, while one reporting 41 fails this first
                        // check.
                        if (apkLongVersionCode != expectedVersionCode)
                        {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        else
                        {
                            // The update must be newer than the installed build
                            if (UpdateInstaller.getVersionCode(archiveInfo) <= UpdateInstaller.getVersionCode(installedInfo))
                            {
                                throw new IllegalArgumentException("Failed requirement.");
                            }
                            else
                            {
                                // The update must be signed by the same certificates as the installed build
                                java.util.Set installedHashes = UpdateInstaller.getSignatureHashes(installedInfo);
                                // An empty installed set is rejected outright, so two empty sets
                                // never count as a match.
                                if (installedHashes.isEmpty() || !UpdateInstaller.getSignatureHashes(archiveInfo).equals(installedHashes))
                                {
                                    throw new IllegalArgumentException("Failed requirement.");
                                }
                                else
                                {
                                    // Only a package that passed every check is handed on, and the
                                    // reply is posted on the UI thread.
                                    installer.activity.runOnUiThread(new MultiTaskRunnable(installer, callback, file, 3));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            else
            {
                throw new IllegalArgumentException("Failed requirement.");
            }
        }
        catch (Exception e)
        {
            try
            {
                // The path is validated again so the delete only reaches a file inside the update
                // folder. If that throws, for example because the file is already gone, the error
                // is ignored.
                installer.validateApkPath(filePath).delete();
            }
            catch (Throwable th)
            {
            }
            // Every kind of failure produces the same reply, so the caller cannot tell which check
            // failed.
            installer.activity.runOnUiThread(new ErrorReplyRunnable(callback, 0));
        }
    }
}
