/*
 * One calendar day from getcalenderdatabyserviceid: day and date text, an enable flag, the service
 * it belongs to, and monthandyear and startingfrom labels, all mapped by Jackson through the
 * setters.
 */
package com.brileria.greentrends.pojo.responsepojos;

public class CalenderDataResponse {

	private String day;
	/**
	 * A boxed Boolean, null when the reply omits enable. Unboxing it to boolean then throws
	 * NullPointerException, whereas Boolean.TRUE.equals(getEnable()) treats null as false.
	 */
	private Boolean enable;
	private String date;
	private String serviceid;
	private String monthandyear;
	private String startingfrom;

	public CalenderDataResponse() { }

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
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

	public String getServiceid() {
		return serviceid;
	}

	public void setServiceid(String serviceid) {
		this.serviceid = serviceid;
	}

	public String getMonthandyear() {
		return monthandyear;
	}

	public void setMonthandyear(String monthandyear) {
		this.monthandyear = monthandyear;
	}

	public String getStartingfrom() {
		return startingfrom;
	}

	public void setStartingfrom(String startingfrom) {
		this.startingfrom = startingfrom;
	}

}
