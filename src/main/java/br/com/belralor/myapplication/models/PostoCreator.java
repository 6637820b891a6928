/*
 * Rebuilds a Posto from a Parcel by reading its fields in exactly the order Posto.writeToParcel
 * wrote them. A Parcel carries no field names, so any mismatch silently shifts values into the
 * wrong fields. The raw Creator methods delegate to typed helpers.
 */
package br.com.belralor.myapplication.models;

import android.os.Parcel;
import android.os.Parcelable;

final class PostoCreator implements Parcelable.Creator {
    public Posto createPosto(Parcel in) {
        Posto r = new Posto();

        r.latitude = in.readDouble();
        r.longitude = in.readDouble();
        r.price = in.readDouble();
        r.distance = in.readDouble();
        r.brand = in.readString();
        r.city = in.readString();
        r.state = in.readString();
        r.date = in.readString();
        r.address = in.readString();
        r.name = in.readString();
        r.id = in.readInt();
        r.convenience = in.readInt();
        r.restroom = in.readInt();
        r.rating = in.readDouble();
        r.quantity = in.readInt();
        r.creditCard = in.readInt();

        return r;
    }

    /**
     * Returns an array of nulls, as newArray requires.
     */
    public Posto[] createPostoArray(int size) {
        return new Posto[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return createPosto(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createPostoArray(size);
    }
}
