/*
 * Bean for title, description, gender and franchiseid, with the no-argument constructor and
 * getter/setter pairs Jackson needs to write it as JSON.
 */
package com.brileria.greentrends.pojo.requestpojos;

public class ManualNotificationRequest {

	private String title;
	private String description;
	/**
	 * Every field is a String that starts null; with Jackson's default settings, null fields are
	 * written as JSON null rather than left out.
	 */
	private String gender;
	private String franchiseid;

	public ManualNotificationRequest() { }

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public String getFranchiseid() {
		return franchiseid;
	}

	public void setFranchiseid(String franchiseid) {
		this.franchiseid = franchiseid;
	}

}
