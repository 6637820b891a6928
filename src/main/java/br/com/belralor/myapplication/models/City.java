/*
 * Holds one city's name, state abbreviation, state name and their ids, filled through setters
 * after the empty constructor; only name and state have getters, so the other three fields can be
 * set but not read here.
 */
package br.com.belralor.myapplication.models;

public class City {
    private String name;
    private String state;
    private String stateName;
    private int stateId;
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

    public String getState() {
        return state;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setState(String state) {
        this.state = state;
    }

    public City(){
    }

}
