/*
 * Body posted by submitFeedBack, carrying bookingid, description and rating as JSON properties.
 */
package com.brileria.greentrends.pojo.requestpojos;

public class FeedBackRequest {

	private String bookingid;
	private String description;
	/**
	 * A primitive int, so an unset rating is sent as 0 rather than left out.
	 */
	private int rating;

	public FeedBackRequest() { }

	public String getBookingid() {
		return bookingid;
	}

	public void setBookingid(String bookingid) {
		this.bookingid = bookingid;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getRating() {
		return rating;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

}
