/*
 * Holds a promotion received as a push message and lets Android components pass it around as a
 * Parcel. createFromData builds one from the message title, body and string data map, stamping it
 * with the current time. writeToParcel and the Parcel constructor handle the fields in the same
 * order. isExpired compares the promo's age in whole hours with its ttl.
 */
package com.fendetix.firebasemessagingutils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class Promo implements Parcelable{

    public final long id;
    public final String title;
    public final String message;
    public final long createdAtMillis;
    public final int ttlHours;
    public final int offerCode;
    public final String theme;

    public Promo(long id, String title, String message, long createdAtMillis, int ttlHours, int offerCode, String theme){
        this.id = id;
        this.title = title;
        this.message = message;
        this.createdAtMillis = createdAtMillis;
        this.ttlHours = ttlHours;
        this.offerCode = offerCode;
        this.theme = theme;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any change to one order must
     * be made in the other.
     */
    protected Promo(Parcel in) {
        id = in.readLong();
        title = in.readString();
        message = in.readString();
        createdAtMillis = in.readLong();
        ttlHours = in.readInt();
        offerCode = in.readInt();
        theme = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeLong(createdAtMillis);
        dest.writeInt(ttlHours);
        dest.writeInt(offerCode);
        dest.writeString(theme);
    }

    public static final Creator<Promo> CREATOR = new Creator<Promo>() {
        @Override
        public Promo createFromParcel(Parcel in) {
            return new Promo(in);
        }

        @Override
        public Promo[] newArray(int size) {
            return new Promo[size];
        }
    };

    public boolean isExpired(){
        final long now = System.currentTimeMillis();
        final long promoAge = now - createdAtMillis;
        // Conversion truncates toward zero, so an age of 2h59m becomes 2 hours.
        final long promoAgeHours = TimeUnit.HOURS.convert(promoAge, TimeUnit.MILLISECONDS);
        // Strictly greater: with ttlHours 2, an age of 2h59m is not expired, while 3h00m is.
        return promoAgeHours > this.ttlHours;
    }

    public static Promo createFromData(String title, String message, Map<String,String> data) {
        Promo promo = null;
        // Returns null unless both keys are present; a non-numeric offer_code or ttl makes
        // parseInt throw NumberFormatException.
        if (data.containsKey("offer_code") && data.containsKey("ttl")){
            final int offerCode = Integer.parseInt(data.get("offer_code"));
            final int ttlHours = Integer.parseInt(data.get("ttl"));
            // id falls back to 0 when the data has no id entry.
            final long id = data.containsKey("id") ? Long.parseLong(data.get("id")) : 0;
            // Null when the data map has no theme entry.
            final String theme = data.get("theme");

            promo = new Promo(
                    id,
                    title,
                    message,
                    Calendar.getInstance().getTimeInMillis(),
                    ttlHours,
                    offerCode,
                    theme
            );
        }
        return promo;
    }
}
