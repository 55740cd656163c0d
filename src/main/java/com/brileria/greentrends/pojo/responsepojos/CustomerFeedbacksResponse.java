/*
 * Holds a feedback summary of user and review counts, a stars value and a rating. The counts and
 * the rating are boxed Integers, so any of them may be null, and nothing bounds the rating or ties
 * it to stars.
 */
package com.brileria.greentrends.pojo.responsepojos;

public class CustomerFeedbacksResponse {
	
	private Integer totalnoofusers;
	private Integer totalnoofreviews;
	/**
	 * Stars is kept as a String while rating is an Integer, so the two are set and read
	 * independently of each other.
	 */
	private String stars;
	private Integer rating;
	
	public CustomerFeedbacksResponse() { }

	public CustomerFeedbacksResponse(Integer totalnoofusers, Integer totalnoofreviews, String stars, Integer rating) {
		super();
		this.totalnoofusers = totalnoofusers;
		this.totalnoofreviews = totalnoofreviews;
		this.stars = stars;
		this.rating = rating;
	}

	public Integer getTotalnoofusers() {
		return totalnoofusers;
	}

	public void setTotalnoofusers(Integer totalnoofusers) {
		this.totalnoofusers = totalnoofusers;
	}

	public Integer getTotalnoofreviews() {
		return totalnoofreviews;
	}

	public void setTotalnoofreviews(Integer totalnoofreviews) {
		this.totalnoofreviews = totalnoofreviews;
	}

	public String getStars() {
		return stars;
	}

	public void setStars(String stars) {
		this.stars = stars;
	}

	public Integer getRating() {
		return rating;
	}

	public void setRating(Integer rating) {
		this.rating = rating;
	}
	
	

}
