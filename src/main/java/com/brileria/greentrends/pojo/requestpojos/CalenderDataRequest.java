/*
 * Body of getcalenderdatabyserviceid, written as JSON through its getters; unset String fields go
 * out as null.
 */
package com.brileria.greentrends.pojo.requestpojos;

public class CalenderDataRequest {

	private String serviceid;
	private String date;
	/**
	 * Jackson names this property current because of the isCurrent getter. As a primitive boolean,
	 * it is sent as false when never set.
	 */
	private boolean current;
	private String franchiseid;

	public CalenderDataRequest() { }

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

	public boolean isCurrent() {
		return current;
	}

	public void setCurrent(boolean current) {
		this.current = current;
	}

	public String getFranchiseid() {
		return franchiseid;
	}

	public void setFranchiseid(String franchiseid) {
		this.franchiseid = franchiseid;
	}

}
