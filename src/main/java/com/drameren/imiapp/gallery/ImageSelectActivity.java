/*
 * Shows the device's JPEG images in a grid and returns the one the user taps, or opens the camera
 * to add a new photo. A CursorLoader queries the media store, and onLoadFinished passes each
 * cursor to loadImagesFromCursor, which copies the rows into ImageData objects for ImageAdapter. A
 * global layout listener sizes the grid cells once the grid has a width. After a successful camera
 * capture the loader is restarted, so a fresh query can include the new file.
 */
package com.drameren.imiapp.gallery;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.zenvitia.imidevlib.Logger;
import com.drameren.imiapp.R;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ImageSelectActivity extends FragmentActivity implements
        LoaderManager.LoaderCallbacks<Cursor>
{
    private ImageAdapter adapter;
    private GridView gridView;
    private ImageView noMediaView;
    private int thumbnailSize;
    private int thumbnailSpacing;
    /**
     * The same id is passed to initLoader in onCreate and to restartLoader after the camera
     * returns, so the restart reuses this activity's loader.
     */
    private int loaderId = 100;
    private int minSelect;
    private int maxSelect;
    private Button okButton;
    private Button cameraButton;
    /**
     * Set by the camera button; outputUri is the FileProvider form of the same file, handed to the
     * camera app.
     */
    private File cameraFile;
    private Uri outputUri;
    private LinearLayout fullLayout;
    private LinearLayout emptyLayout;

    /**
     * Shows the no-media picture only while the adapter holds no items.
     */
    private void updateNoMediaView()
    {
        if (adapter.isEmpty())
        {
            noMediaView.setVisibility(View.VISIBLE);
        }
        else
        {
            noMediaView.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the empty layout on the same condition, here checked through getCount.
     */
    private void updateEmptyLayout()
    {
        if (adapter.getCount() > 0 )
        {
            emptyLayout.setVisibility(View.GONE);
        }
        else
        {
            emptyLayout.setVisibility(View.VISIBLE);
        }

    }


    /**
     * The cursor is owned by the loader and is left open here; its position is reset after reading
     * so a redelivered cursor can be read again.
     */
    public void loadImagesFromCursor(Loader loader, Cursor cursor)
    {

        try
        {
            List<ImageData> imageDatas = new ArrayList<>();

            // A null or empty cursor leaves the adapter's previous items in place; only the empty
            // layout is refreshed below.
            if (cursor != null && cursor.getCount() > 0)
            {
                while (cursor.moveToNext())
                {
                    ImageData imageData = new ImageData();
                    // Column indexes are looked up again on each row; both columns are in the
                    // loader's projection, so the lookups find them.
                    imageData.setId(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
                    imageData.setPath(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
                    imageDatas.add(imageData);
                }

                adapter.clearItems();
                adapter.setItems(imageDatas);

                updateNoMediaView();
            }

        }
        catch (Exception ex)
        {
            // Any failure while reading is printed and swallowed, so the grid keeps whatever it
            // showed before.
            ex.printStackTrace();
        }
        finally
        {
            if (cursor != null)
            {
                cursor.moveToPosition(-1);
            }

        }

        // Runs after every delivery, including empty or failed ones.
        updateEmptyLayout();

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data)
    {
        Logger.log(0, "ImageSelectActivity.onActivityResult -> requestCode: " + requestCode + ", resultCode: " + resultCode);
        // 60 is the request code the camera button passes to startActivityForResult; a cancelled
        // capture changes nothing.
        if (requestCode == 60 && resultCode == Activity.RESULT_OK)//camera
        {
            if (requestCode == 60 && resultCode == Activity.RESULT_OK) {//camera
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Restarting drops the old cursor and queries again, so a photo saved into
                        // the media store can appear. updateEmptyLayout here still sees the old
                        // items, and the reload calls it again.
                        getSupportLoaderManager().restartLoader(loaderId, null, ImageSelectActivity.this);
                        updateEmptyLayout();
                    }
                });
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        thumbnailSize = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
        thumbnailSpacing = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing);
        // Without these extras, the limits default to no maximum and a minimum of one.
        maxSelect = getIntent().getIntExtra("max_select", Integer.MAX_VALUE);
        minSelect = getIntent().getIntExtra("min_select", 1);
        setContentView(R.layout.image_selector);
        gridView = (GridView) findViewById(R.id.gridview);

        ViewCompat.setNestedScrollingEnabled(gridView, true);

        gridView.setEmptyView(emptyLayout);

        noMediaView = (ImageView) findViewById(R.id.img_no_media);

        okButton = (Button) findViewById(R.id.btn_gallery_ok);
        // The OK button is hidden and then disabled, with its label formatted for zero picks; a
        // tap on the grid returns to the caller directly instead.
        okButton.setVisibility(View.GONE);

        cameraButton = (Button) findViewById(R.id.btn_camera);

        emptyLayout = (LinearLayout) findViewById(R.id.fl_empty);
        fullLayout = (LinearLayout) findViewById(R.id.fl_full);

        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Date date = new Date();
                DateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
                // The name is the current time down to the second in the pattern yyyyMMdd_HHmmss,
                // followed by .jpg.
                String name = df.format(date) + ".jpg";

                cameraFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Camera", name);

                // The camera app writes the photo into cameraFile through the app's FileProvider,
                // which does not make the folder.
                cameraFile.getParentFile().mkdirs();
                outputUri = FileProvider.getUriForFile(ImageSelectActivity.this, "com.drameren.imiapp.fileprovider", cameraFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                startActivityForResult(intent , 60);

            }
        });

        okButton.setEnabled(false);
        okButton.setText(getString(R.string.btn_chioce, 0));

        // Built with the application context and multiSelect true, so toggleSelection records the
        // tap.
        adapter = new ImageAdapter(getApplicationContext(), true);
        gridView.setAdapter(adapter);
        gridView.setFastScrollEnabled(false);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {

                // The activity finishes on this first tap, and selection starts empty, so the
                // result is the tapped image, put under EXTRA_TEXT with RESULT_OK.
                adapter.toggleSelection(position);
                ArrayList<ImageData> imageDatas = adapter.getSelectedItems();

                Intent intent = new Intent().putExtra(Intent.EXTRA_TEXT, imageDatas);
                setResult(RESULT_OK, intent);
                finish();


            }
        });

        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                // Runs only until a height is set, because setItemHeight makes it non-zero.
                if (adapter.getItemHeight() != 0)
                    return;

                // Integer division gives the column count. A 1080 px grid with 200 px thumbnails
                // and 10 px spacing fits 1080 / 210 = 5 columns, each 1080 / 5 - 10 = 206 px,
                // which becomes the row height. A grid narrower than one thumbnail gives 0 columns
                // and is skipped.
                int numColumns = (int) Math.floor(gridView.getWidth()
                        / (thumbnailSize + thumbnailSpacing));

                if (numColumns > 0) {
                    int columnWidth = (gridView.getWidth() / numColumns) - thumbnailSpacing;
                    adapter.setItemHeight(columnWidth);
                }
            }
        });
        getSupportLoaderManager().initLoader(loaderId, null, this);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args)
    {
        // Fetches only the id, MIME type and file path; loadImagesFromCursor reads the id and
        // path.
        String[] projection = {MediaStore.Images.Media._ID,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.DATA};

        String[] selectionArgs = new String[]{"image/jpeg"};

        // Selects rows from the external image collection whose MIME type equals image/jpeg, with
        // the most recently modified first.
        return new CursorLoader(ImageSelectActivity.this,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                MediaStore.Images.Media.MIME_TYPE + "=?",
                selectionArgs,
                MediaStore.Images.Media.DATE_MODIFIED + " desc");
    }

    @Override
    public void onLoadFinished(Loader loader, Cursor cursor)
    {
        loadImagesFromCursor(loader, cursor);
    }

    /**
     * Nothing is released here, because the adapter holds ImageData copies and not the cursor.
     */
    @Override
    public void onLoaderReset(Loader loader)
    {

    }
}
