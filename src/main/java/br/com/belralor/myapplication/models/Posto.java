package br.com.belralor.myapplication.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

public class Posto implements Parcelable {
    double distance, price, latitude, longitude;
    double priceAverage;
    int id, fuelTypeId, rating, votes;
    int quantity;
    String address, state, country, zipCode, city, name;

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setFuelTypeId(int fuelTypeId) {
        this.fuelTypeId = fuelTypeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPriceAverage(double priceAverage) {
        this.priceAverage = priceAverage;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getAddress() {
        return address;
    }

    public double getDistance() {
        return distance;
    }

    public int getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getFuelTypeId() {
        return fuelTypeId;
    }

    public double getPriceAverage() {
        return priceAverage;
    }

    public int getRating() {
        return rating;
    }

    public int getVotes() {
        return votes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(distance);
        out.writeDouble(price);
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeString(address);
        out.writeString(state);
        out.writeString(country);
        out.writeString(zipCode);
        out.writeString(city);
        out.writeString(name);
        out.writeInt(id);
        out.writeInt(fuelTypeId);
        out.writeInt(rating);
        out.writeDouble(priceAverage);
        out.writeInt(quantity);
        out.writeInt(votes);
    }

    public static final Parcelable.Creator CREATOR = new PostoCreator();

    public static Comparator longitudeComparator = new LongitudeComparator();
    public static Comparator latitudeComparator = new LatitudeComparator();

    public Posto() {
    }
}
