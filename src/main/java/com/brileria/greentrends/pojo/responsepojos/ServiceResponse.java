/*
 * One service from the getall…servicesbyfranchiseid calls: id, name, description, gender, price
 * and duration, plus up to three image strings. Every value is a String, so price and duration
 * must be parsed before any arithmetic.
 */
package com.brileria.greentrends.pojo.responsepojos;

public class ServiceResponse {

	private String serviceid;
	private String servicename;
	private String description;
	/**
	 * Each service carries its own gender, but CustomerConsumption gets the men's and women's
	 * lists from separate endpoints and does not filter on this field.
	 */
	private String gender;
	private String price;
	private String duration;
	/**
	 * The three images are separate properties, not a list, so code that needs a List<String>,
	 * like ServiceVpAdapter, must gather the non-null ones itself.
	 */
	private String imageone;
	private String imagetwo;
	private String imagethree;

	public ServiceResponse() { }

	public String getServiceid() {
		return serviceid;
	}

	public void setServiceid(String serviceid) {
		this.serviceid = serviceid;
	}

	public String getServicename() {
		return servicename;
	}

	public void setServicename(String servicename) {
		this.servicename = servicename;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getImageone() {
		return imageone;
	}

	public void setImageone(String imageone) {
		this.imageone = imageone;
	}

	public String getImagetwo() {
		return imagetwo;
	}

	public void setImagetwo(String imagetwo) {
		this.imagetwo = imagetwo;
	}

	public String getImagethree() {
		return imagethree;
	}

	public void setImagethree(String imagethree) {
		this.imagethree = imagethree;
	}

}
