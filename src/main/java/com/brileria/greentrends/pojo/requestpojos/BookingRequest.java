/*
 * Gathers the inputs for one booking as a mutable bean: identifiers, the date and slot time as
 * unparsed strings, an offer id and a points count. No field is validated, so every check falls to
 * the code that reads these values.
 */
package com.brileria.greentrends.pojo.requestpojos;

public class BookingRequest {
	
	private String customermbno;
	
	private String servicesid;
	
	private String date;
	
	private String slottime;
	
	private String offerid;
	
	/**
	 * Boxed Integer, so an absent value stays null, and unboxing it to int without a null check
	 * throws NullPointerException.
	 */
	private Integer points;
	
	private String franchiseid;

	public BookingRequest() { }
	
	/**
	 * Six of the seven parameters are Strings, so passing them out of order compiles and silently
	 * puts values in the wrong fields.
	 */
	public BookingRequest(String customermbno, String servicesid, String date, String slottime,
			String offerid, Integer points, String franchiseid) {
		super();
		this.customermbno = customermbno;
		this.servicesid = servicesid;
		this.date = date;
		this.slottime = slottime;
		this.offerid = offerid;
		this.points = points;
		this.franchiseid = franchiseid;
	}

	public String getCustomermbno() {
		return customermbno;
	}

	public void setCustomermbno(String customermbno) {
		this.customermbno = customermbno;
	}


	public String getServicesid() {
		return servicesid;
	}

	public void setServicesid(String servicesid) {
		this.servicesid = servicesid;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getSlottime() {
		return slottime;
	}

	public void setSlottime(String slottime) {
		this.slottime = slottime;
	}

	public String getOfferid() {
		return offerid;
	}

	public void setOfferid(String offerid) {
		this.offerid = offerid;
	}

	public Integer getPoints() {
		return points;
	}

	public void setPoints(Integer points) {
		this.points = points;
	}

	public String getFranchiseid() {
		return franchiseid;
	}

	public void setFranchiseid(String franchiseid) {
		this.franchiseid = franchiseid;
	}

	
	
}
