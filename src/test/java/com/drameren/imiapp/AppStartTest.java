/*
 * Drives the whole start in Robolectric with native graphics, so the final screen can really be
 * drawn into a PNG. Device.setUp gives the test a signed, Play-installed device in Korea and a
 * local server whose address is stored as the site URL, and tearDown closes it. The test follows
 * the launcher intent through IntroActivity, runs the main looper until the permissions notice
 * appears, accepts it, and builds MainActivity from the intent IntroActivity started.
 */
package com.drameren.imiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;

import com.drameren.imiapp.stubserver.MarketServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, as Android runs it from the manifest: GlobalApplication.onCreate, the launcher
 * IntroActivity through its checks (network, logo, root, signature checked by the server,
 * installer, country, the one-time permissions notice) to MainActivity loading the stored site
 * URL, here the stand-in server. Prints the activity reached and saves the screen to
 * target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    private MarketServer server;

    @Before
    public void setUp() throws Exception {
        server = Device.setUp();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void launcherReachesMainActivityShowingTheStoredSite() throws Exception {
        // Starting from the manifest's launcher intent, not a hand-built one, proves which
        // activity Android would open first.
        Intent launch = Device.app().getPackageManager().getLaunchIntentForPackage(Device.app().getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        assertEquals(IntroActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(Device.app() instanceof GlobalApplication);

        ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class, launch).setup();

        // The permissions notice comes after the server's integrity answer; the user accepts it.
        assertTrue("no permissions notice", Device.runUntil(() -> noticeButton() != null, 15000));
        noticeButton().performClick();
        // A null result means IntroActivity started no activity at all.
        Intent next = Device.nextStarted(intro.get());
        assertNotNull("IntroActivity started nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.get().isFinishing());
        // Confirms the signature check went through the server instead of being passed over.
        assertTrue(server.requests().contains("POST /api/app_integrity.php"));

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // The condition never holds, so this just runs the looper for 300 ms, letting the work
        // MainActivity posted run before the WebView is inspected.
        Device.runUntil(() -> false, 300);
        WebView webView = main.get().findViewById(R.id.webview);
        // The shadow records the last URL handed to the WebView, which must be the site URL
        // Device.setUp stored.
        assertEquals(server.baseUrl(), shadowOf(webView).getLastLoadedUrl());

        View screen = main.get().getWindow().getDecorView();
        // Width and height are raised to at least 1, because createBitmap rejects a zero
        // dimension, which a view that has not been laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value has no effect; the relative path resolves
            // against the test's working directory.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("App start reached " + main.get().getClass().getSimpleName()
                + " showing " + shadowOf(webView).getLastLoadedUrl() + "; screen saved to " + png.getAbsolutePath());
    }

    private static View noticeButton() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.pdialog_button);
    }
}
