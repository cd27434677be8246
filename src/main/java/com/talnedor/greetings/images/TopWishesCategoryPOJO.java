/*
 * A Parcelable holder for a category id, name, icon URL and lock flag. writeToParcel and the
 * Parcel constructor both use the order id, name, ic_url, isLock, and CREATOR uses that
 * constructor to rebuild instances.
 */
package com.talnedor.greetings.images;

import android.os.Parcel;
import android.os.Parcelable;

public class TopWishesCategoryPOJO implements Parcelable {
    public int id;
    public int isLock;

    public int getIsLock() {
        return isLock;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public String name;
    public String ic_url;

    /**
     * Takes its arguments as id, name, icon URL and lock flag, a different order from the field
     * assignments.
     */
    public TopWishesCategoryPOJO(int id, String name, String ic_url, int isLock) {
        this.ic_url = ic_url;
        this.name = name;
        this.id = id;
        this.isLock = isLock;
    }

    /**
     * Must read in the same order writeToParcel writes: id, name, ic_url, isLock.
     */
    public TopWishesCategoryPOJO(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.ic_url = in.readString();
        this.isLock = in.readInt();
    }

    public int getId() {
        return id;
    }

    public String getIc_url() {
        return ic_url;
    }

    public String getName() {
        return name;
    }

    public void setIc_url(String ic_url) {
        this.ic_url = ic_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Creates an array in the same way as CREATOR.newArray, but has to be called on an existing
     * instance.
     */
    public TopWishesCategoryPOJO[] newArray(int size) {
        return new TopWishesCategoryPOJO[size];
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.ic_url);
        dest.writeInt(this.isLock);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by the name CREATOR when unparceling.
     */
    public static final Creator<TopWishesCategoryPOJO> CREATOR = new Creator<TopWishesCategoryPOJO>() {
        @Override
        public TopWishesCategoryPOJO createFromParcel(Parcel in) {
            return new TopWishesCategoryPOJO(in);
        }

        @Override
        public TopWishesCategoryPOJO[] newArray(int size) {
            return new TopWishesCategoryPOJO[size];
        }
    };

}
