/*
 * One time slot from getallslotsbydates, tagged with its own date so slots for several dates can
 * sit in one list. enable is a nullable Boolean.
 */
package com.brileria.greentrends.pojo.responsepojos;

public class DateWiseSlotsResponse {

	private String time;
	private Boolean enable;
	private String date;

	public DateWiseSlotsResponse() { }

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public Boolean getEnable() {
		return enable;
	}

	public void setEnable(Boolean enable) {
		this.enable = enable;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

}
