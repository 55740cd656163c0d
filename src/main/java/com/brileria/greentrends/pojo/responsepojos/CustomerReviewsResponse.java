/*
 * Holds one review row (mobile number, booking number, service name, comment and rating), with
 * every value set directly and no checks.
 */
package com.brileria.greentrends.pojo.responsepojos;

public class CustomerReviewsResponse {
	
	private String customermobilenumber;
	private String bookingno;
	private String servicename;
	private String comment;
	/**
	 * A boxed Integer with no range check, so null or any integer value is stored unchanged.
	 */
	private Integer rating;
	
	public CustomerReviewsResponse() { }
	
	/**
	 * The first four parameters are all Strings, so swapping, say, comment and servicename
	 * compiles and stores each value in the wrong field.
	 */
	public CustomerReviewsResponse(String customermobilenumber, String bookingno, String servicename, String comment,
			Integer rating) {
		super();
		this.customermobilenumber = customermobilenumber;
		this.bookingno = bookingno;
		this.servicename = servicename;
		this.comment = comment;
		this.rating = rating;
	}

	public String getCustomermobilenumber() {
		return customermobilenumber;
	}

	public void setCustomermobilenumber(String customermobilenumber) {
		this.customermobilenumber = customermobilenumber;
	}

	public String getBookingno() {
		return bookingno;
	}

	public void setBookingno(String bookingno) {
		this.bookingno = bookingno;
	}

	public String getServicename() {
		return servicename;
	}

	public void setServicename(String servicename) {
		this.servicename = servicename;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Integer getRating() {
		return rating;
	}

	public void setRating(Integer rating) {
		this.rating = rating;
	}
	
	

}
