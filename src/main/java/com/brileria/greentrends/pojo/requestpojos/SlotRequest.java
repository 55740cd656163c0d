/*
 * Describes a slot query by service, date and franchise, plus a flag about the current date; the
 * date stays an unparsed string.
 */
package com.brileria.greentrends.pojo.requestpojos;

public class SlotRequest {
	
	private String serviceid;
	private String date;
	private String franchiseid;
	/**
	 * A boxed Boolean has three states (true, false and null), and testing it directly in a
	 * condition throws NullPointerException when it is null.
	 */
	private Boolean currentdate;
	
	public SlotRequest() { }

	public SlotRequest(String serviceid, String date, String franchiseid, Boolean currentdate) {
		super();
		this.serviceid = serviceid;
		this.date = date;
		this.franchiseid = franchiseid;
		this.currentdate = currentdate;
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


	public String getFranchiseid() {
		return franchiseid;
	}


	public void setFranchiseid(String franchiseid) {
		this.franchiseid = franchiseid;
	}


	public Boolean getCurrentdate() {
		return currentdate;
	}

	public void setCurrentdate(Boolean currentdate) {
		this.currentdate = currentdate;
	}
	
	
}
