/*
 * Makes the Robolectric app look like a release install: it replaces the package's signing info
 * with RELEASE_CERT, records the Play Store as installer, sets the network country, and creates
 * the Firebase provider. setUp must run before any activity is built, because it also stores the
 * server's URL in the app's preferences. The server is given the signature the app computes for
 * itself, so both sides agree. runUntil and nextStarted are the waiting and inspection helpers the
 * tests share.
 */
package com.drameren.imiapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.drameren.imiapp.stubserver.MarketServer;
import com.drameren.imiapp.utils.AppPrefs;
import com.google.firebase.provider.FirebaseInitProvider;
import com.zenvitia.imidevlib.Preferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The device the app runs on in the tests: a signed install from the Play Store, in Korea, online. */
final class Device {
    /**
     * Hex text in the form the Signature(String) constructor takes; here it only serves as this
     * package's signature.
     */
    static final String RELEASE_CERT = "3082010a0282010100c4a1d2e3f4";

    private Device() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the stand-in server and points the app's stored site URL at it. */
    static MarketServer setUp() throws Exception {
        Application app = app();
        PackageManager pm = app.getPackageManager();
        // The package manager's internal PackageInfo is changed in place, so the app's later
        // lookups see the new signing info.
        PackageInfo info = shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName());
        SigningInfo signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        shadowOf(signingInfo).setSignatures(new Signature[]{new Signature(RELEASE_CERT)});
        info.signingInfo = signingInfo;
        // Both the initiating package and the installing package are set to the Play Store
        // package.
        shadowOf(pm).setInstallSourceInfo(app.getPackageName(), "com.android.vending", "com.android.vending");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("kr");

        // the manifest's FirebaseInitProvider, which Android creates at process start
        Robolectric.buildContentProvider(FirebaseInitProvider.class).create("com.drameren.imiapp.firebaseinitprovider");

        MarketServer server = new MarketServer();
        // Registers exactly what AppPrefs computes from the package manager, so the integrity
        // check passes; IntroActivityTest's refusal case uses a server without this step.
        server.registerAppSignature(AppPrefs.getSignature(pm, app.getPackageName()));
        Preferences.putString(app, AppPrefs.KEY_STORED_URL, server.baseUrl());
        return server;
    }

    /** The next activity the given one started, past the system's permission dialogs. */
    static Intent nextStarted(Activity activity) {
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds; network replies arrive meanwhile. */
    static boolean runUntil(BooleanSupplier condition, long timeoutMs) {
        // The deadline is wall-clock time: 15000 gives up after about 15 s of real time, while
        // idleFor advances the looper's clock by 100 ms per round.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // The short real sleep lets other threads post their results before the next idle
                // round.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // A final check after the deadline, so a condition met during the last sleep still counts.
        return condition.getAsBoolean();
    }
}
