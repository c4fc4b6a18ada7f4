/*
 * Plain data holder that pairs an image id with a URI path, a file path and Base64 text, all in
 * public fields.
 */
package com.drameren.imiapp.gallery;

public class ImagePath {

    public long ID;
    public String UriPath;
    public String Path;
    public String Base64;

    public ImagePath() {

    }

    public ImagePath(long _id, String _uripath, String _path, String _base64) {
        super();
        ID = _id;
        UriPath = _uripath;
        Path = _path;
        Base64 = _base64;
    }
}
