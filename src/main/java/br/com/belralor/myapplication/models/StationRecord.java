package br.com.belralor.myapplication.models;

public class StationRecord {
    private String name;
    private String address;
    private String date;
    private int value;
    private int id;

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public StationRecord(){
    }

}
