/*
 * Data holder for a fuel station that can be passed between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and PostoCreator, reached through CREATOR,
 * reads them back in that same order, so adding or reordering a field means changing both
 * together. quantity travels through the parcel but has no accessor here. Two shared comparators
 * are exposed as static fields for sorting station lists.
 */
package br.com.belralor.myapplication.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

public class Posto implements Parcelable {
    /**
     * Fields are package-private so PostoCreator can fill them directly without setters.
     */
    double latitude, longitude, price, distance;
    double rating;
    int id, convenience, restroom, creditCard;
    int quantity;
    String brand, city, state, date, address, name;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setConvenience(int convenience) {
        this.convenience = convenience;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public void setRestroom(int restroom) {
        this.restroom = restroom;
    }

    public void setCreditCard(int creditCard) {
        this.creditCard = creditCard;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getName() {
        return name;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getBrand() {
        return brand;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public double getDistance() {
        return distance;
    }

    public int getConvenience() {
        return convenience;
    }

    public double getRating() {
        return rating;
    }

    public int getRestroom() {
        return restroom;
    }

    public int getCreditCard() {
        return creditCard;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the wire format: four doubles, six strings, three ints, then rating, quantity
     * and creditCard. Because rating sits between ints, it must be read at exactly this position.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeDouble(price);
        out.writeDouble(distance);
        out.writeString(brand);
        out.writeString(city);
        out.writeString(state);
        out.writeString(date);
        out.writeString(address);
        out.writeString(name);
        out.writeInt(id);
        out.writeInt(convenience);
        out.writeInt(restroom);
        out.writeDouble(rating);
        out.writeInt(quantity);
        out.writeInt(creditCard);
    }

    /**
     * Android finds the unmarshaller through this public static field named CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new PostoCreator();

    public static Comparator distanceComparator = new DistanceComparator();
    public static Comparator priceComparator = new PriceComparator();

    public Posto() {
    }
}
