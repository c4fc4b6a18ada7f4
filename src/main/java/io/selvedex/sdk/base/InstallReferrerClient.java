/*
 * Collects install details for a listener: the installer package name from the package manager and
 * the first install time. connect marks the client connected and posts the read to the main
 * thread. The result reaches the listener only if disconnect was not called and a listener is set
 * by the time the post runs, so setListener may come after connect.
 */
package io.selvedex.sdk.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import io.selvedex.sdk.core.SdkCore;

/**
 * Reads how the app was installed: the installing store and the install time, from the package
 * manager. Available when the app was installed by a store.
 */
public class InstallReferrerClient {
    public interface InstallReferrerListener {
        void onReferrer(HashMap<String, Object> map, InstallReferrerClient src);
    }

    private final Context context;
    private final SdkCore core;
    private InstallReferrerListener listener;
    private boolean connected;

    public InstallReferrerClient(Context context, SdkCore core) {
        this.context = context;
        this.core = core;
    }

    /**
     * True only when the package manager names an installer; any exception during the lookup
     * counts as not available.
     */
    public boolean isAvailable() {
        return installer() != null;
    }

    /** Reads the referrer and hands it to the listener on the main thread. */
    public void connect(boolean retry) {
        connected = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!connected || listener == null) return;
            HashMap<String, Object> map = new HashMap<>();
            map.put("installer", installer());
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // firstInstallTime is in milliseconds, so integer division gives whole seconds;
                // for example 5,999 ms becomes 5.
                map.put("install_begin_timestamp_seconds", info.firstInstallTime / 1000);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            // Called even when isAvailable is false: the installer entry is then null, and if the
            // package lookup failed the timestamp entry is absent.
            listener.onReferrer(map, this);
        });
    }

    public void setListener(InstallReferrerListener listener) {
        this.listener = listener;
    }

    public void disconnect() {
        connected = false;
    }

    @SuppressWarnings("deprecation")
    private String installer() {
        try {
            return context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (Exception e) {
            return null;
        }
    }
}
