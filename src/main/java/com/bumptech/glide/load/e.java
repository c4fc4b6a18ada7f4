/*
 * Asks each ImageHeaderParser in list order for an image's orientation or ImageType, and returns
 * the first answer that is not the "unknown" value (-1 or UNKNOWN). The source can be a file
 * descriptor rewinder, an InputStream or a ByteBuffer. Each public method wraps the
 * source-specific read in a callback (nested g for ints, nested h for ImageType) and passes it to
 * the loop in d or h. Every callback puts the source back at its start after each parser, so the
 * next parser sees the same bytes.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public abstract class e {
    /**
     * Each parser gets a fresh pooled buffered stream on the rewound descriptor, because the
     * rewinder holds the shared position. An empty parser list returns -1 without opening the
     * file.
     */
    public static int a(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final ArrayPool pool) throws IOException {
        return e.d(parsers, new g() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream is = null;
                int orientation;
                try {
                    is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), pool);
                    orientation = parser.getOrientation(is, pool);
                } catch (Throwable th) {
                    if (is != null) {
                        is.release();
                    }
                    rewinder.rewindAndGet();
                    throw th;
                }
                is.release();
                rewinder.rewindAndGet();
                return orientation;
            }
        });
    }

    public static int b(List<ImageHeaderParser> parsers, InputStream stream, final ArrayPool pool) throws IOException {
        // A null stream gives -1 at once, the same value as when no parser recognises the data.
        if (stream == null) {
            return -1;
        }
        // A stream without mark support is wrapped in a pooled buffered stream so mark and reset
        // work. From here on the parsers read the wrapper, not the caller's stream.
        if (!stream.markSupported()) {
            stream = new RecyclableBufferedInputStream(stream, pool);
        }
        // Mark the start so every parser can reset the stream back to it.
        stream.mark(5242880);
        // The reset in the finally block returns to the mark after every parser, including one
        // that throws. Under the InputStream contract, a parser that reads past the mark limit may
        // make that reset fail.
        final InputStream markedStream = stream;
        return e.d(parsers, new g() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    int orientationFromStream = parser.getOrientation(markedStream, pool);
                    return orientationFromStream;
                } finally {
                    markedStream.reset();
                }
            }
        });
    }

    public static int c(List<ImageHeaderParser> parsers, final ByteBuffer buffer, final ArrayPool pool) throws IOException {
        // A null buffer returns -1. Otherwise each parser reads the buffer directly, and the
        // finally block rewinds it before the next parser runs or an exception leaves.
        if (buffer == null) {
            return -1;
        }
        return e.d(parsers, new g() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    int orientationFromBuffer = parser.getOrientation(buffer, pool);
                    return orientationFromBuffer;
                } finally {
                    ByteBufferUtil.rewind(buffer);
                }
            }
        });
    }

    // Returns the first orientation other than -1 found by the parsers, or -1.
    private static int d(List<ImageHeaderParser> parsers, g action) throws IOException {
        int parsersSize = parsers.size();
        for (int i = 0; i < parsersSize; i++) {
            ImageHeaderParser parser = parsers.get(i);
            // Order decides the winner. With results [-1, 6, 3], the loop returns 6 from the
            // second parser and never calls the third. A parser exception ends the search.
            int result = action.a(parser);
            if (result != -1) {
                return result;
            }
        }
        return -1;
    }

    /**
     * Same open, read, release and rewind cycle as the orientation lookup, but asks for the
     * ImageType.
     */
    public static ImageType e(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final ArrayPool pool) throws IOException {
        return e.h(parsers, new h() {
            @Override
            public ImageType a(ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream is = null;
                ImageType type;
                try {
                    is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), pool);
                    type = parser.getType(is);
                } catch (Throwable th) {
                    if (is != null) {
                        is.release();
                    }
                    rewinder.rewindAndGet();
                    throw th;
                }
                is.release();
                rewinder.rewindAndGet();
                return type;
            }
        });
    }

    public static ImageType f(List<ImageHeaderParser> parsers, InputStream stream, ArrayPool pool) throws IOException {
        if (stream == null) {
            return ImageType.UNKNOWN;
        }
        if (!stream.markSupported()) {
            stream = new RecyclableBufferedInputStream(stream, pool);
        }
        // Mark the start so every parser can reset the stream back to it.
        stream.mark(5242880);
        final InputStream markedStream = stream;
        return e.h(parsers, new h() {
            @Override
            public ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    ImageType type = parser.getType(markedStream);
                    return type;
                } finally {
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * Unlike the other entry points this one takes no pool, since getType on a ByteBuffer is
     * called without one.
     */
    public static ImageType g(List<ImageHeaderParser> parsers, final ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageType.UNKNOWN;
        }
        return e.h(parsers, new h() {
            @Override
            public ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    ImageType type = parser.getType(buffer);
                    return type;
                } finally {
                    ByteBufferUtil.rewind(buffer);
                }
            }
        });
    }

    // Returns the first type other than UNKNOWN found by the parsers, or UNKNOWN.
    private static ImageType h(List<ImageHeaderParser> parsers, h action) throws IOException {
        int parsersSize = parsers.size();
        for (int i = 0; i < parsersSize; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageType result = action.a(parser);
            if (result != ImageType.UNKNOWN) {
                return result;
            }
        }
        return ImageType.UNKNOWN;
    }

    /**
     * Inside this class these nested g and h shadow the package's g and h classes. g serves
     * orientation lookups, h serves type lookups.
     */
    private interface g {
        int a(ImageHeaderParser parser) throws IOException;
    }

    private interface h {
        ImageType a(ImageHeaderParser parser) throws IOException;
    }
}
