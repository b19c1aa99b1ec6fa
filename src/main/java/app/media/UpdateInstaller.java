/*
 * Helpers for checking a downloaded update package against the running app. They locate the
 * package in a fixed update folder, read package info from the archive and from the installed app,
 * extract version codes and SHA-256 hashes of the signing certificates, and report whether
 * installs may be requested. UpdateVerifier calls these helpers in sequence, and an
 * IllegalArgumentException marks any rejection. The constructor registers a launcher against the
 * activity's lifecycle, so an instance must be built before the activity reaches STARTED.
 */
package app.media;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.v_2;

import callbacks.InstallPermissionCallback;

import d.k_2;

import functions.ByteToHex;

import g.h_2;

import ir.privoro.privoro.MainActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import u6.l_2;


public final class UpdateInstaller
{
    public final MainActivity activity;
    public l_2 callback;
    public final f.f_2 launcher;

    public UpdateInstaller(MainActivity mainActivity)
    {
        this.activity = mainActivity;
        h_2 contract = new h_2(2);
        InstallPermissionCallback permissionCallback = new InstallPermissionCallback(18, this);
        k_2 registry = mainActivity.u;
        // Each registration takes a new number from the activity's counter, so two registrations
        // get different keys, for example "activity_rq#4" and then "activity_rq#5".
        String key = "activity_rq#" + mainActivity.t.getAndIncrement();
        LinkedHashMap containers = registry.c;
        v_2 lifecycle = mainActivity.m;
        Lifecycle.State state = lifecycle.c;
        // Registering at or after STARTED throws, so the constructor must run while the activity
        // is still below that state.
        if (state.compareTo(Lifecycle.State.STARTED) >= 0)
        {
            StringBuilder stringBuilder = new StringBuilder("LifecycleOwner ");
            stringBuilder.append(mainActivity);
            stringBuilder.append(" is attempting to register while current state is ");
            stringBuilder.append(state);
            stringBuilder.append(". LifecycleOwners must call register before they are STARTED.");
            throw new IllegalStateException(stringBuilder.toString());
        }
        registry.d(key);
        f.e_2 container = (f.e_2) containers.get(key);
        // An existing container for the key is reused; otherwise a new one is created for the
        // lifecycle. The observer is added to both of its parts and the container is stored back
        // under the key.
        if (container == null) container = new f.e_2(lifecycle);
        f.c_2 lifecycleEventObserver = new f.c_2(registry, key, permissionCallback, contract);
        container.a.a(lifecycleEventObserver);
        container.b.add(lifecycleEventObserver);
        containers.put(key, container);
        this.launcher = new f.f_2(registry, key, contract, 0);
    }

    /**
     * Below API 28 only the int versionCode exists and is widened; from API 28 the long version
     * code is returned.
     */
    public static long getVersionCode(android.content.pm.PackageInfo packageInfo)
    {
        if (Build.VERSION.SDK_INT >= 28)
            return packageInfo.getLongVersionCode();
        else
            return (long) packageInfo.versionCode;
    }

    /**
     * Hashes each signing certificate with SHA-256 and turns the digest into a string through
     * ByteToHex. The result is a set, so signer order and duplicates do not matter. When no signer
     * data was loaded, the result is an empty set.
     */
    public static java.util.Set getSignatureHashes(android.content.pm.PackageInfo packageInfo)
        throws NoSuchAlgorithmException
    {
        android.content.pm.Signature[] signers;
        // From API 28 the signers come from signingInfo; a null signingInfo gives an empty set
        // rather than an error.
        if (Build.VERSION.SDK_INT >= 28)
        {
            android.content.pm.SigningInfo signingInfo = packageInfo.signingInfo;
            if (signingInfo != null)
            {
                signers = signingInfo.getApkContentsSigners();
            }
            else
            {
                signers = null;
            }
        }
        else
        {
            signers = packageInfo.signatures;
        }
        if (signers != null)
        {
            ArrayList arrayList = new ArrayList(signers.length);
            int index = 0;
            int length = signers.length;
            while (index < length)
            {
                android.content.pm.Signature signature = signers[index];
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                byte[] digest = messageDigest.digest(signature.toByteArray());
                String hexString = ArraysKt.joinToString(digest, "", "", "", -1, "...", new ByteToHex(3));
                arrayList.add(hexString);
                ++index;
            }
            return CollectionsKt.toSet(arrayList);
        }
        else
        {
            return SetsKt.emptySet();
        }
    }

    public final android.content.pm.PackageInfo getArchiveInfo(java.io.File file)
    {
        // The flag must match the field getSignatureHashes reads, which is signingInfo from API 28
        // and signatures before that; otherwise the signer set comes back empty.
        int flags = Build.VERSION.SDK_INT >= 28 ? PackageManager.GET_SIGNING_CERTIFICATES : PackageManager.GET_SIGNATURES;
        
        android.content.pm.PackageInfo packageInfo;

        // TIRAMISU (33) is the first level with the PackageInfoFlags overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            android.content.pm.PackageManager.PackageInfoFlags infoFlags = android.content.pm.PackageManager.PackageInfoFlags.of(flags);
            packageInfo = activity.getPackageManager().getPackageArchiveInfo(file.getPath(), infoFlags);
        }
        else
        {
            packageInfo = activity.getPackageManager().getPackageArchiveInfo(file.getPath(), flags);
        }

        if (packageInfo != null)
        {
            return packageInfo;
        }

        // A null result means the platform could not parse the archive. throwIllegalArgument
        // always throws, so callers never receive null.
        Intrinsics.throwIllegalArgument("Invalid APK.");
        return null;
    }

    public final android.content.pm.PackageInfo getInstalledInfo()
        throws PackageManager.NameNotFoundException
    {
        // A missing package surfaces as NameNotFoundException to the caller.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
        {
            android.content.pm.PackageManager packageManager = this.activity.getPackageManager();
            String packageName = this.activity.getPackageName();
            android.content.pm.PackageManager.PackageInfoFlags infoFlags = android.content.pm.PackageManager.PackageInfoFlags.of(Build.VERSION.SDK_INT >= 28 ? PackageManager.GET_SIGNING_CERTIFICATES : PackageManager.GET_SIGNATURES);
            android.content.pm.PackageInfo packageInfo = packageManager.getPackageInfo(packageName, infoFlags);
            return packageInfo;
        } 
        else 
        {
            android.content.pm.PackageManager packageManager = this.activity.getPackageManager();
            String packageName = this.activity.getPackageName();
            int flags = Build.VERSION.SDK_INT >= 28 ? PackageManager.GET_SIGNING_CERTIFICATES : PackageManager.GET_SIGNATURES;
            android.content.pm.PackageInfo packageInfo = packageManager.getPackageInfo(packageName, flags);
            return packageInfo;
        }
    }

    // Accepts only a non-empty file of at most 250 MiB named update.part or update.apk directly inside the update cache directory
    public final java.io.File validateApkPath(String path)
        throws java.io.IOException
    {
        // Both the folder and the given path are canonicalised, so links and ".." segments compare
        // by their real location.
        java.io.File canonicalFile = new java.io.File(this.activity.getCacheDir(), "privoro-updates").getCanonicalFile();

        java.io.File file = new java.io.File(path).getCanonicalFile();

        boolean withinSizeLimit = true;
        // File.length returns 0 for a missing file, so a nonexistent path also fails the size
        // check.
        long length = file.length();
        // For example, 262144000 bytes passes, while 262144001 bytes and an empty file are both
        // rejected.
        if (length < 1L || length >= 262144001L)
        {
            withinSizeLimit = false;
        }

        // The canonical parent must be the update folder itself, so a file in a subfolder of it is
        // rejected too.
        if (!Intrinsics.areEqual(file.getParentFile(), canonicalFile) || !file.isFile() || !withinSizeLimit)
        {
            Intrinsics.throwIllegalArgument("Failed requirement.");
            return null;
        }
        else
        {
            // Both names pass here; UpdateVerifier additionally requires update.apk.
            if (!Intrinsics.areEqual(file.getName(), "update.part") && !Intrinsics.areEqual(file.getName(), "update.apk"))
            {
                Intrinsics.throwIllegalArgument("Failed requirement.");
                return null;
            }
            else
            {
                return file;
            }
        }
    }

    public final boolean canInstallPackages() 
    {
        // Before API 26 there is no per-app install permission, so true is returned. From API 26
        // the platform reports whether this app may request installs.
        if (Build.VERSION.SDK_INT < 26) return true;
        return this.activity.getPackageManager().canRequestPackageInstalls();
    }
}
