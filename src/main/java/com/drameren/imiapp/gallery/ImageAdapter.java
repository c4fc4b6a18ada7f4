/*
 * Backs a grid of media-store images. It keeps the ImageData list and a set of selected ids, and
 * for each cell that is drawn it starts a ThumbnailTask on a shared five-thread pool, which loads
 * the mini thumbnail by id. Tasks write finished bitmaps into a synchronized cache that maps ids
 * to soft references. A task sets its bitmap on the ImageView only if the view's tag still holds
 * the same id, since grid cells are recycled. Cell height comes from outside through
 * setItemHeight, and selection works only when the adapter is built with multiSelect true.
 */
package com.drameren.imiapp.gallery;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.drameren.imiapp.R;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageAdapter extends BaseAdapter
{
    /**
     * Holds ImageData elements, and every read casts back to ImageData, so nothing else may be
     * added.
     */
    private List items;
    /**
     * Boxed Long image ids, kept apart from items, so an id stays selected across setItems and is
     * skipped by getSelectedItems when no current item has it.
     */
    private Set selectedIds;
    private LayoutInflater inflater;
    private ContentResolver resolver;
    /**
     * Maps a Long image id to a SoftReference of its thumbnail; it is synchronized because
     * ThumbnailTask writes it from pool threads while UI-thread methods clear it.
     */
    private Map thumbnailCache;
    /**
     * Zero means no height has been set yet; the activity's layout listener checks for zero so
     * that it sizes cells only once.
     */
    private int itemHeight = 0;
    private AbsListView.LayoutParams itemLayoutParams;
    private boolean multiSelect = false;

    /**
     * Names each pool thread with a rising counter that starts at 1.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {

        private final AtomicInteger threadCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r)
        {
            return new Thread(r, "AsyncTask #" + threadCount.getAndIncrement());
        }
    };

    /**
     * Static, so every adapter shares the same five threads; at most five thumbnails load at once
     * and further tasks wait in the queue.
     */
    public static final Executor executor = Executors.newFixedThreadPool(5, threadFactory);

    /**
     * While this is true, each getView call empties the whole cache.
     */
    public boolean clearThumbnailCache = false;

    public ImageAdapter(Context context, boolean multiSelect)
    {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = new ArrayList();
        selectedIds = new HashSet();
        resolver = context.getContentResolver();
        itemLayoutParams = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        thumbnailCache = Collections.synchronizedMap(new HashMap());
        this.multiSelect = multiSelect;
    }

    /**
     * Copies the given references into the adapter's own list, so later changes to the caller's
     * list do not show here; the cache is emptied first.
     */
    public void setItems(List<ImageData> items)
    {
        thumbnailCache.clear();
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Does nothing unless the adapter was built with multiSelect. A tap on a selected id removes
     * it and any other tap adds it, and the redraw updates the check marks.
     */
    public void toggleSelection(int position)
    {
        if (this.multiSelect)
        {
            if (selectedIds.contains(((ImageData)items.get(position)).getId()))
                selectedIds.remove(((ImageData) items.get(position)).getId());
            else
                selectedIds.add(((ImageData) items.get(position)).getId());
            notifyDataSetChanged();
        }
    }

    public void clearItems()
    {
        this.items.clear();
        thumbnailCache.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return this.items.size();
    }

    @Override
    public ImageData getItem(int position)
    {
        return (ImageData) this.items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return ((ImageData) this.items.get(position)).getId();
    }

    public int getItemHeight()
    {
        return this.itemHeight;
    }

    /**
     * For each selected id, scans the items for the first one with that id. The cost is the
     * selected count times the item count, and the order follows the HashSet, not the grid.
     */
    public ArrayList getSelectedItems()
    {
        ArrayList<ImageData> result = new ArrayList<>();

        Iterator iterator = selectedIds.iterator();

        while (iterator.hasNext())
        {
            long id = (long) iterator.next();

            for (ImageData item : (List<ImageData>) this.items)
            {
                if (item.getId() == id)
                {
                    result.add(item);
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Inflated without a parent, so the cell takes its size from itemLayoutParams, which is
        // set at the end of this method.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.gallery_item, null);
        ImageView thumbnailView = (ImageView) convertView.findViewById(R.id.image);
        ImageView checkView = (ImageView) convertView.findViewById(R.id.check);
        ImageData item = (ImageData) this.items.get(position);
        Bitmap thumbnail = null;

        if (clearThumbnailCache)
            thumbnailCache.clear();

       if (thumbnailCache.containsKey(item.getId()))
       {
            thumbnail = ((SoftReference<Bitmap>) thumbnailCache.get(item.getId())).get();
       }

        // Clears a recycled view's previous picture so that it does not show while the new
        // thumbnail loads.
        thumbnailView.setImageBitmap(null);

        // Must come before the task is built, because ThumbnailTask reads the target id from this
        // tag.
        thumbnailView.setTag(item.getId());
        new ThumbnailTask(thumbnailView, resolver, thumbnailCache).executeOnExecutor(executor, new Void[0]);

        // With multiSelect, the check view's selected state mirrors selectedIds; otherwise the
        // check view is hidden.
        if (this.multiSelect)
            checkView.setSelected(selectedIds.contains(item.getId()));
        else
            checkView.setVisibility(View.GONE);
        convertView.setTag(item);
        convertView.setLayoutParams(itemLayoutParams);

        return convertView;
    }

    /**
     * Holds its view, resolver and cache only weakly, so a queued task does not keep them alive;
     * if one of them is gone, the step that needs it is skipped.
     */
    private static class ThumbnailTask extends AsyncTask<Void, Void, Bitmap>
    {

        private final WeakReference viewRef;
        private final WeakReference resolverRef;
        private final WeakReference cacheRef;
        private final long imageId;

        public ThumbnailTask(ImageView imageView, ContentResolver resolver, Map cache)
        {
            viewRef = new WeakReference(imageView);
            resolverRef = new WeakReference(resolver);
            cacheRef = new WeakReference(cache);
            imageId = (long) imageView.getTag();
        }

        @Override
        protected Bitmap doInBackground(Void... params)
        {
            ContentResolver resolver = ((ContentResolver) resolverRef.get());
            Bitmap thumbnail = null;

            // Without a resolver the result stays null, and then nothing is cached or shown.
            if (resolver != null)
                thumbnail = MediaStore.Images.Thumbnails
                        .getThumbnail(resolver, imageId, MediaStore.Images.Thumbnails.MINI_KIND,
                                (BitmapFactory.Options) null);
            Map thumbnailCache = (Map) cacheRef.get();

            if (thumbnail != null && thumbnailCache != null)
            {
                // Runs on a worker thread and writes into a synchronized map that the UI thread also
                // reads and clears.
                thumbnailCache.put(imageId, new SoftReference(thumbnail));
            }
            return thumbnail;
        }

        @Override
        protected void onPostExecute(Bitmap result)
        {
            ImageView imageView = (ImageView) viewRef.get();

            // Runs on the UI thread. The tag check drops a bitmap whose view was rebound, for
            // example a task for id 7 that finishes after the cell now shows id 12.
            if (result != null && imageView != null && ((long) imageView.getTag()) == imageId)
            {
                imageView.setImageBitmap(result);
            }
        }
    }

    public void setItemHeight(int height)
    {
        // Returns early when the height is unchanged, so repeated layout passes cause no redraw;
        // otherwise the new params reach each cell on its next getView.
        if (height == this.itemHeight)
            return;
        this.itemHeight = height;
        this.itemLayoutParams = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, this.itemHeight);
        notifyDataSetChanged();
    }
}
