package com.drameren.imiapp.gallery;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of the media store: its row id and file path.
 */
public class ImageData implements Parcelable {

    private long id;
    private String path;

    public ImageData() {
    }

    protected ImageData(Parcel in) {
        id = in.readLong();
        path = in.readString();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
    }

    public static final Creator<ImageData> CREATOR = new Creator<ImageData>() {
        @Override
        public ImageData createFromParcel(Parcel in) {
            return new ImageData(in);
        }

        @Override
        public ImageData[] newArray(int size) {
            return new ImageData[size];
        }
    };
}
