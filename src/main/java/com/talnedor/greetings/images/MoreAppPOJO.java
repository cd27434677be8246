/*
 * Carries one promoted app entry (numeric id, display name, icon location and store link) and
 * implements Parcelable so lists of entries can travel in intent extras, which is how the
 * more-apps screen reads them.
 */
package com.talnedor.greetings.images;

import android.os.Parcel;
import android.os.Parcelable;

public class MoreAppPOJO implements Parcelable {

    public int id;
    public String ic_appicon;
    public String name;
    public String ic_url;

    /**
     * Argument order is id, name, icon, link, which differs from the field order above.
     */
    public  MoreAppPOJO(int id, String name, String ic_appicon, String ic_url) {
        this.ic_url = ic_url;
        this.name = name;
        this.ic_appicon = ic_appicon;
        this.id = id;
    }

 /* Parcelable*/

    public MoreAppPOJO(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them (int, name, icon, link);
        // changing one side alone shifts every string into the wrong field.
        id = in.readInt();
        name = in.readString();
        ic_appicon= in.readString();
        ic_url = in.readString();
    }


    /**
     * Android looks up this static CREATOR field by name to rebuild entries from a Parcel.
     */
    public static final Creator<MoreAppPOJO> CREATOR = new Creator<MoreAppPOJO>() {
        @Override
        public MoreAppPOJO createFromParcel(Parcel source) {
            return new MoreAppPOJO(source);
        }

        @Override
        public MoreAppPOJO[] newArray(int size) {
            return new MoreAppPOJO[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(ic_appicon);
        dest.writeString(ic_url);
    }



 // Getter and Setters

    public int getId() {
        return id;
    }

    public String getIc_url() {
        return ic_url;
    }

    public String getIc_appIcon() {
        return ic_appicon;
    }

    public String getName() {
        return name;
    }

    public void setIc_url(String ic_url) {
        this.ic_url = ic_url;
    }

    public void setIc_appIcon(String ic_app_icon) {
        this.ic_appicon = ic_app_icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MoreAppPOJO[] newArray(int size) {
        return new MoreAppPOJO[size];
    }
}
