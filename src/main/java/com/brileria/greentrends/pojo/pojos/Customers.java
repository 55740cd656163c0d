/*
 * Customer record mapped from the getcustomerbymobilenumber reply. When that call fails,
 * CustomerConsumption returns a new Customers with every field null.
 */
package com.brileria.greentrends.pojo.pojos;

public class Customers {

	private String id;
	private String mobilenumber;
	private String image;
	private String gender;
	/**
	 * A boxed Integer, so an absent points value stays null, and unboxing it into an int throws
	 * NullPointerException.
	 */
	private Integer points;
	private String referalcode;

	public Customers() { }

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMobilenumber() {
		return mobilenumber;
	}

	public void setMobilenumber(String mobilenumber) {
		this.mobilenumber = mobilenumber;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public Integer getPoints() {
		return points;
	}

	public void setPoints(Integer points) {
		this.points = points;
	}

	public String getReferalcode() {
		return referalcode;
	}

	public void setReferalcode(String referalcode) {
		this.referalcode = referalcode;
	}

}
