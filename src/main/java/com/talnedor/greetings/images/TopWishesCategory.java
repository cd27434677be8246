/*
 * A Parcelable value holder for an int id, two Double amounts, two int values and a text. The
 * no-argument constructor zeroes every number and sets the text to empty. writeToParcel writes the
 * six fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package com.talnedor.greetings.images;

import android.os.Parcel;
import android.os.Parcelable;

public class TopWishesCategory implements Parcelable {
    public int account_id;
    public Double betrag;
    public Double betrag_effected;
    public int taxType;
    public int tax;
    public String postingText;


                                                            // Constructor                                                          //
    public TopWishesCategory() {
        this.account_id = 0;
        // Chained assignment: betrag is set to 0.0 and the same value is then given to
        // betrag_effected.
        this.betrag_effected =
        this.betrag = 0D;
        this.taxType = 0;
        this.tax = 0;
        this.postingText = "";
    }

    /**
     * Reads must follow the exact order of writeToParcel; changing one without the other shifts
     * every later field.
     */
    public TopWishesCategory(Parcel in) {
        this.account_id = in.readInt();
        this.betrag = in.readDouble();
        this.betrag_effected = in.readDouble();
        this.taxType = in.readInt();
        this.tax = in.readInt();
        this.postingText = in.readString();
    }

                                                                // Getter / Setter                                                  //


    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public Double getBetrag() {
        return betrag;
    }

    public void setBetrag(Double betrag) {
        this.betrag = betrag;
    }

    public Double getBetrag_effected() {
        return betrag_effected;
    }

    public void setBetrag_effected(Double betrag_effected) {
        this.betrag_effected = betrag_effected;
    }

    public int getTaxType() {
        return taxType;
    }

    public void setTaxType(int taxType) {
        this.taxType = taxType;
    }

    public int getTax() {
        return tax;
    }

    public void setTax(int tax) {
        this.tax = tax;
    }

    public String getPostingText() {
        return postingText;
    }

    public void setPostingText(String postingText) {
        this.postingText = postingText;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.account_id);
        // writeDouble takes a primitive, so betrag and betrag_effected are unboxed here and a null
        // value throws NullPointerException.
        dest.writeDouble(this.betrag);
        dest.writeDouble(this.betrag_effected);
        dest.writeInt(this.taxType);
        dest.writeInt(this.tax);
        dest.writeString(this.postingText);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<TopWishesCategory> CREATOR = new Creator<TopWishesCategory>() {
        @Override
        public TopWishesCategory createFromParcel(Parcel in) {
            return new TopWishesCategory(in);
        }

        @Override
        public TopWishesCategory[] newArray(int size) {
            return new TopWishesCategory[size];
        }
    };

}
