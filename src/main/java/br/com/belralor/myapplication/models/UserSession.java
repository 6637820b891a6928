/*
 * Holds a user's email, name and picture per instance, while the token is one static value shared
 * by all instances and null until assigned.
 */
package br.com.belralor.myapplication.models;

public class UserSession {
	public static String token = null;
	private String email;
	private String name; 
	private String picture;
	
	public String getEmail() {
		return email;
	}
	
	public void setEmail(String email) {
		this.email = email;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getPicture() {
		return picture;
	}
	
	public void setPicture(String picture) {
		this.picture = picture;
	}
}
