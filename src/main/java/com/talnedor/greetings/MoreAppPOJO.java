/*
 * Holds one entry of the other-apps list (id, name, icon URL and link URL) so it can pass between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * four fields in the same order: id, name, icon, url. CREATOR is what the platform calls to
 * rebuild instances and to size typed arrays.
 */
package com.talnedor.greetings;

import android.os.Parcel;
import android.os.Parcelable;

public class MoreAppPOJO implements  Parcelable {
	public String ic_url;
	public String ic_appicon;
	public String name;
	public int id;
	public MoreAppPOJO(int id, String name,String ic_icon,
					   String ic_url) {
		this.ic_url=ic_url;
		this.name=name;
		this.ic_appicon=ic_icon;
		this.id=id;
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

	public int getId() {
		return id;
	}


	public void setIc_url(String ic_url) {
		this.ic_url = ic_url;
	}
	public void setIc_appIcon(String ic_appicon) {
		this.ic_appicon = ic_appicon;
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

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. Changing the order on
	 * either side alone would put, for example, the icon text into name.
	 */
	public MoreAppPOJO(Parcel in) {
		id = in.readInt();
		name = in.readString();
		ic_appicon = in.readString();
		ic_url= in.readString();


	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel o, int flags) {
		o.writeInt(id);
		o.writeString(name);
		o.writeString(ic_appicon);
		o.writeString(ic_url);
	}

	public static final Creator<MoreAppPOJO> CREATOR = new Creator<MoreAppPOJO>() {

		public MoreAppPOJO createFromParcel(Parcel in) {
			return new MoreAppPOJO(in);
		}

		@Override
		public MoreAppPOJO[] newArray(int size) {
			return new MoreAppPOJO[size];
		}
	};


}
