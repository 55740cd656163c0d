/*
 * One element of the getallcities array: cityid and cityname, plus the stateid and statename of
 * the city's state. All four are Strings, so ids must be compared with equals, not ==.
 */
package com.brileria.greentrends.pojo.responsepojos;

public class CityResponse {

	private String cityid;
	private String cityname;
	private String stateid;
	private String statename;

	public CityResponse() { }

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public String getStateid() {
		return stateid;
	}

	public void setStateid(String stateid) {
		this.stateid = stateid;
	}

	public String getStatename() {
		return statename;
	}

	public void setStatename(String statename) {
		this.statename = statename;
	}

}
