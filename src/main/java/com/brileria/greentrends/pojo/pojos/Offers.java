/*
 * Describes one offer for a franchise as a mutable bean. It holds a title, an image, short and
 * long descriptions, a validity window, an offer string, two Services references, a
 * regular-customer flag and creation details. Every field is set through the fourteen-argument
 * constructor or a setter that stores the value as given. No field is checked against any other.
 */
package com.brileria.greentrends.pojo.pojos;

import java.util.Date;

public class Offers {

	private String _id;
	private Franchise franchiseid;
	private String title;
	private String offerimage;
	private String shortdescription;
	private String longdescription;
	/**
	 * The start and end dates are never compared here, so an end date before the start date is
	 * accepted.
	 */
	private Date startdate;
	private Date enddate;
	private String offer;
	/**
	 * buyone and getone are separate Services references. Either may be null, and both may point
	 * to the same object.
	 */
	private Services buyone;
	private Services getone;
	/**
	 * Boxed Boolean, so it has three states: true, false and null. Testing
	 * getForregularcustomers() directly in an if statement throws NullPointerException when it is
	 * null.
	 */
	private Boolean forregularcustomers;
	private Date createddate;
	private Users createdby;
	
	public Offers(){
		
	}

	/**
	 * The argument list has four Strings in a row (title through longdescription), then two Dates,
	 * then two Services. A swap between same-typed neighbours compiles silently.
	 */
	public Offers(String _id, Franchise franchiseid, String title,
			String offerimage, String shortdescription,
			String longdescription, Date startdate, Date enddate,
			String offer, Services buyone, Services getone,
			Boolean forregularcustomers, Date createddate, Users createdby) {
		super();
		this._id = _id;
		this.franchiseid = franchiseid;
		this.title = title;
		this.offerimage = offerimage;
		this.shortdescription = shortdescription;
		this.longdescription = longdescription;
		this.startdate = startdate;
		this.enddate = enddate;
		this.offer = offer;
		this.buyone = buyone;
		this.getone = getone;
		this.forregularcustomers = forregularcustomers;
		this.createddate = createddate;
		this.createdby = createdby;
	}

	public String getId() {
		return _id;
	}

	public void setId(String _id) {
		this._id = _id;
	}

	public Franchise getFranchiseid() {
		return franchiseid;
	}

	public void setFranchiseid(Franchise franchiseid) {
		this.franchiseid = franchiseid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getOfferimage() {
		return offerimage;
	}

	public void setOfferimage(String offerimage) {
		this.offerimage = offerimage;
	}

	public String getShortdescription() {
		return shortdescription;
	}

	public void setShortdescription(String shortdescription) {
		this.shortdescription = shortdescription;
	}

	public String getLongdescription() {
		return longdescription;
	}

	public void setLongdescription(String longdescription) {
		this.longdescription = longdescription;
	}

	public Date getStartdate() {
		return startdate;
	}

	public void setStartdate(Date startdate) {
		this.startdate = startdate;
	}

	public Date getEnddate() {
		return enddate;
	}

	public void setEnddate(Date enddate) {
		this.enddate = enddate;
	}

	public String getOffer() {
		return offer;
	}

	public void setOffer(String offer) {
		this.offer = offer;
	}

	public Services getBuyone() {
		return buyone;
	}

	public void setBuyone(Services buyone) {
		this.buyone = buyone;
	}

	public Services getGetone() {
		return getone;
	}

	public void setGetone(Services getone) {
		this.getone = getone;
	}

	public Boolean getForregularcustomers() {
		return forregularcustomers;
	}

	public void setForregularcustomers(Boolean forregularcustomers) {
		this.forregularcustomers = forregularcustomers;
	}

	public Date getCreateddate() {
		return createddate;
	}

	public void setCreateddate(Date createddate) {
		this.createddate = createddate;
	}

	public Users getCreatedby() {
		return createdby;
	}

	public void setCreatedby(Users createdby) {
		this.createdby = createdby;
	}
	
			
}
