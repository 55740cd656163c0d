/*
 * One slot from getallslotsbybranchanddate. Like DateWiseSlotsResponse, it holds time, date and a
 * nullable Boolean enable, and it also names the serviceid the slot applies to.
 */
package com.brileria.greentrends.pojo.responsepojos;

public class SlotResponse {

	private String time;
	private Boolean enable;
	private String serviceid;
	private String date;

	public SlotResponse() { }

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

	public String getServiceid() {
		return serviceid;
	}

	public void setServiceid(String serviceid) {
		this.serviceid = serviceid;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

}
