/*
 * One offer from getalloffersbybranchid: offerid, title, short and long descriptions, an
 * offerimage string and an enddate. All are Strings that Jackson fills through the setters and
 * that stay null when absent.
 */
package com.brileria.greentrends.pojo.responsepojos;

public class OffersResponse {

	private String offerid;
	private String title;
	private String shortdescription;
	private String longdescription;
	private String offerimage;
	/**
	 * enddate is plain text, and nothing in this class checks whether it has passed.
	 */
	private String enddate;

	public OffersResponse() { }

	public String getOfferid() {
		return offerid;
	}

	public void setOfferid(String offerid) {
		this.offerid = offerid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public String getOfferimage() {
		return offerimage;
	}

	public void setOfferimage(String offerimage) {
		this.offerimage = offerimage;
	}

	public String getEnddate() {
		return enddate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

}
