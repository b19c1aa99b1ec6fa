/*
 * Ignores the activity result itself and reads the install permission afresh from the installer.
 */
package callbacks;

import app.media.UpdateInstaller;

import f.ResultCallback;

import u6.l_2;

/**
 * Kind 18 answers the pending install-permission request when the settings screen returns: the
 * request is taken and cleared, then answered with whether installs are now allowed.
 */
public final class InstallPermissionCallback implements ResultCallback {
    public final int kind;
    public final Object first;

    public InstallPermissionCallback(int kind, Object obj) {
        this.kind = kind;
        this.first = obj;
    }

    @Override
    public final void onActivityResult(Object result) {
        UpdateInstaller installer = (UpdateInstaller) this.first;
        l_2 callback = installer.callback;
        installer.callback = null;
        // With no stored callback, as after an earlier result, the result is dropped, so each
        // stored request is answered at most once.
        if (callback != null) callback.c(installer.canInstallPackages());
    }
}
