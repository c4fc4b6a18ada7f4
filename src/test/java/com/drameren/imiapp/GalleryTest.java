/*
 * Robolectric tests for the gallery screen. setUp starts the stub market server, writes a 64x48
 * JPEG into the app's files folder and registers Media as the media store provider, so the
 * gallery's image query finds that one file. The first test picks the single grid item, checks the
 * ImageData list in the result intent, then hands that intent to MainActivity as request 120 and
 * reads the JavaScript it runs. The second test presses the camera button, writes through the
 * output URI given to the camera, and checks where the bytes land.
 */
package com.drameren.imiapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.drameren.imiapp.gallery.ImageData;
import com.drameren.imiapp.gallery.ImageSelectActivity;
import com.drameren.imiapp.stubserver.MarketServer;
import com.zenvitia.imidevlib.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

/** The in-app JPEG gallery and MainActivity's handling of its result (request 120). */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private MarketServer server;
    /**
     * Static because Media is a static nested class with no link to the test instance. setUp sets
     * it anew before each test.
     */
    private static File photo;

    /** The device's media store holding one JPEG. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // MatrixCursor.addRow needs exactly as many values as columns, so the gallery's
            // projection must name exactly three columns. They are filled in order with id, MIME
            // type and path.
            MatrixCursor c = new MatrixCursor(projection);
            // Only args[0] is read: image/jpeg gets the photo row and any other value gets an
            // empty cursor. A null args array would throw.
            if ("image/jpeg".equals(args[0])) {
                c.addRow(new Object[]{42L, "image/jpeg", photo.getPath()});
            }
            return c;
        }

        /**
         * This and the remaining operations return null or zero; the tests only query this
         * provider.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = Device.setUp();
        photo = new File(Device.app().getFilesDir(), "DCIM_0042.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The file holds a real JPEG encoding of a blank bitmap at quality 90.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void pickedImageReturnsToTheSite() {
        ImageSelectActivity gallery = Robolectric.buildActivity(ImageSelectActivity.class).setup().get();
        GridView grid = gallery.findViewById(R.id.gridview);
        // The test waits up to 10000 ms for the adapter to hold exactly the one image.
        assertTrue(Device.runUntil(() -> grid.getAdapter().getCount() == 1, 10000));
        // The empty-state view must be hidden once an image is listed.
        assertEquals(View.GONE, gallery.findViewById(R.id.fl_empty).getVisibility());

        // performItemClick needs an item view; getView with a null convertView builds one for
        // position 0.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertTrue(gallery.isFinishing());
        // The picked images come back as a Parcelable ArrayList under Intent.EXTRA_TEXT.
        ArrayList<ImageData> picked = shadowOf(gallery).getResultIntent().getParcelableArrayListExtra(android.content.Intent.EXTRA_TEXT);
        assertEquals(1, picked.size());
        assertEquals(42L, picked.get(0).getId());
        assertEquals(photo.getPath(), picked.get(0).getPath());

        // Preset so MainActivity starts without its push consent dialog.
        Preferences.putLong(Device.app(), "pushagreementtime", 1L << 40);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onActivityResult(120, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        String js = shadowOf((android.webkit.WebView) main.findViewById(R.id.webview)).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("androidManiaChooseImgResult([{\"ID\":42,\"UriPath\":\"content://media/external/images/media/42\""));
    }

    @Test
    public void cameraButtonHandsThePreparedFileToTheCamera() throws Exception {
        // As on a device, the public folders (DCIM) lie in external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Built after the external storage change above, so the camera file is prepared under that
        // directory.
        ImageSelectActivity gallery = Robolectric.buildActivity(ImageSelectActivity.class).setup().get();
        gallery.findViewById(R.id.btn_camera).performClick();

        ShadowActivity.IntentForResult started = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        assertEquals(60, started.requestCode);
        Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(output);
        // The camera gets a content URI of the app's file provider authority.
        assertEquals("com.drameren.imiapp.fileprovider", output.getAuthority());

        // The camera app writes the photo through the uri; it lands in DCIM/Camera under the
        // prepared name. (The stream closes the file: closing the descriptor itself needs
        // java.io opened to Robolectric.)
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        // Opened for writing through the content resolver, as a camera app would.
        ParcelFileDescriptor fd = gallery.getContentResolver().openFileDescriptor(output, "w");
        try (FileOutputStream out = new FileOutputStream(fd.getFileDescriptor())) {
            out.write(jpeg);
        }
        // listFiles returns null if DCIM/Camera was never created; assertNotNull catches that
        // before the length check.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").listFiles();
        assertNotNull(saved);
        assertEquals(1, saved.length);
        // The name is eight digits, an underscore, six digits and .jpg, for example
        // 12345678_123456.jpg.
        assertTrue(saved[0].getName(), saved[0].getName().matches("\\d{8}_\\d{6}\\.jpg"));
        // The URI's last segment is that same file name.
        assertEquals(saved[0].getName(), output.getLastPathSegment());
        // The file holds exactly the bytes written through the URI.
        assertArrayEquals(jpeg, Files.readAllBytes(saved[0].toPath()));
    }
}
