/*
 * Turns a drawable resource URI into a bitmap of a fixed size and reports every failure as an
 * IOException.
 */
package io.selvedex.sdk.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import io.selvedex.sdk.resource.ResourceType;

/** Loads a bitmap named by a "drawable://id" URI, scaled to the given size. */
public class BitmapLoader {
    private final Context context;

    public BitmapLoader(Context context) {
        this.context = context;
    }

    public Bitmap loadBitmap(String uri, int width, int height) throws IOException {
        if (!uri.startsWith(ResourceType.DRAWABLE.uriPrefix)) throw new IOException("unsupported uri " + uri);
        int id;
        try {
            // The text after the prefix must be a decimal integer; the prefix followed by "42"
            // gives id 42, and anything else becomes an IOException.
            id = Integer.parseInt(uri.substring(ResourceType.DRAWABLE.uriPrefix.length()));
        } catch (NumberFormatException e) {
            throw new IOException("bad uri " + uri);
        }
        // Id 0 is never a resource, and decodeResource returns null for resources that are not
        // bitmaps, so both cases end in the exception below.
        Bitmap b = id == 0 ? null : BitmapFactory.decodeResource(context.getResources(), id);
        if (b == null) throw new IOException("no bitmap for " + uri);
        return Bitmap.createScaledBitmap(b, width, height, true);
    }
}
