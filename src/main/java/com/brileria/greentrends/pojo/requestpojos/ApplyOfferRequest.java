/*
 * Carries a booking id and an offer id as plain strings, and nothing here checks that either one
 * is present or well formed.
 */
package com.brileria.greentrends.pojo.requestpojos;

public class ApplyOfferRequest {
	
	private String bookingid;
	
	private String offerid;

	public ApplyOfferRequest() { }

	
	/**
	 * Both parameters are Strings, so passing them in swapped order still compiles.
	 */
	public ApplyOfferRequest(String bookingid, String offerid) {
		super();
		this.bookingid = bookingid;
		this.offerid = offerid;
	}


	public String getBookingid() {
		return bookingid;
	}

	public void setBookingid(String bookingid) {
		this.bookingid = bookingid;
	}

	public String getOfferid() {
		return offerid;
	}

	public void setOfferid(String offerid) {
		this.offerid = offerid;
	}
	
	

}
