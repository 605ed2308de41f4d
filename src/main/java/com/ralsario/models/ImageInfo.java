/*
 * Carries four ints through a Parcel, with the protected constructor reading them in the same
 * order that writeToParcel writes them.
 */
package com.ralsario.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Screen position and size of a thumbnail, handed to the full-screen viewer.
 */
public class ImageInfo implements Parcelable {
    public int width;
    public int height;
    public int locationX;
    public int locationY;

    /**
     * Lets Parcel rebuild instances through the protected constructor, or allocate typed arrays of
     * them.
     */
    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };

    /**
     * Reads in write order; swapping two reads here or two writes below would swap values, for
     * example putting width into height.
     */
    protected ImageInfo(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        locationX = in.readInt();
        locationY = in.readInt();
    }

    public ImageInfo() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(locationX);
        dest.writeInt(locationY);
    }
}
