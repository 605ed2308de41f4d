/*
 * Address record that is passed between Android components as a Parcelable. writeToParcel writes
 * fifteen fields, and the Parcel constructor reads them back in the same fixed order; CREATOR uses
 * that constructor to rebuild instances. Province, City, Country and Id are never written, so they
 * come back null after a round trip. equals and hashCode depend only on AreaId and LandmarkName.
 */
package com.ralsario.models;

import android.os.Parcel;
import android.os.Parcelable;

public class DSAddressItem implements Parcelable{
    public String Address;
    public String LandmarkName;
    public int AttachedAreaID;
    public int CityID;
    public int AreaId;
    public String AddressId;
    public String Longitude;
    public String Latitude;
    public String Original;
    public String LinkMan;
    public String Phone;
    public int Sex;
    public String OldLandmarkName;
    public int OldAreaId;
    public String OldAddress;
    /**
     * Required by the Parcelable contract: createFromParcel rebuilds one item and newArray
     * allocates a typed array of the given size.
     */
    public static final Creator<DSAddressItem> CREATOR = new Creator<DSAddressItem>() {
        @Override
        public DSAddressItem createFromParcel(Parcel in) {
            return new DSAddressItem(in);
        }

        @Override
        public DSAddressItem[] newArray(int size) {
            return new DSAddressItem[size];
        }
    };

    public String Province;
    public String City;
    public String Country;
    public String Id;

    /**
     * Reads must mirror writeToParcel exactly in order and type. Skipping one read, or reading an
     * int where a String was written, shifts every later field.
     */
    protected DSAddressItem(Parcel in) {
        Address = in.readString();
        LandmarkName = in.readString();
        AttachedAreaID = in.readInt();
        CityID = in.readInt();
        AreaId = in.readInt();
        AddressId = in.readString();
        Longitude = in.readString();
        Latitude = in.readString();
        Original = in.readString();
        LinkMan = in.readString();
        Phone = in.readString();
        Sex = in.readInt();
        OldLandmarkName = in.readString();
        OldAreaId = in.readInt();
        OldAddress = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added here must be read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Address);
        dest.writeString(LandmarkName);
        dest.writeInt(AttachedAreaID);
        dest.writeInt(CityID);
        dest.writeInt(AreaId);
        dest.writeString(AddressId);
        dest.writeString(Longitude);
        dest.writeString(Latitude);
        dest.writeString(Original);
        dest.writeString(LinkMan);
        dest.writeString(Phone);
        dest.writeInt(Sex);
        dest.writeString(OldLandmarkName);
        dest.writeInt(OldAreaId);
        dest.writeString(OldAddress);
    }

    /**
     * Items with the same AreaId and LandmarkName are equal even if Address, phone or coordinates
     * differ. A null LandmarkName on this object throws NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DSAddressItem that = (DSAddressItem) o;
        return AreaId == that.AreaId &&
                LandmarkName.equals(that.LandmarkName);
    }

    /**
     * Uses the same two fields as equals, which keeps the two consistent. For example, AreaId 2
     * with a landmark hash of 5 gives 2*31+5 = 67. A null LandmarkName throws here too.
     */
    @Override
    public int hashCode() {
        return AreaId * 31 + LandmarkName.hashCode();
    }

    /**
     * Leaves every field at its Java default, null or 0.
     */
    public DSAddressItem() {
    }
}
