/*
 * One notification from getmanualnotification or getmanualnotificationsbycusmobnum, with title,
 * description and date as Strings. The date is not parsed, so sorting by it needs parsing first.
 */
package com.brileria.greentrends.pojo.responsepojos;

public class ManualNotificationResponse {

	private String title;
	private String description;
	private String date;

	public ManualNotificationResponse() { }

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

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

}
