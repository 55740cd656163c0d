/*
 * Flattens one customer booking into a single row of strings, with booking, customer, service,
 * styler, status, offer and amount details side by side. Every field is a String, including
 * timestamps, flags and the amount, so callers must format values before setting them and parse
 * them again when reading. The class holds data only: it computes nothing and keeps no link
 * between an id field and its matching name field.
 */
package com.brileria.greentrends.pojo.responsepojos;

public class CustomerTransactionResponse {
	
	/**
	 * bookingid and bookingnumber are separate fields, and nothing here keeps them consistent with
	 * each other.
	 */
	private String bookingid;
	private String bookingnumber;
	private String customerid;
	private String customername;
	private String customermbno;
	private String servicesid;
	private String servicesname;
	private String stylerid;
	private String stylername;
	private String bookingtype;
	private String statusid;
	private String statusname;
	/**
	 * isapplied is a String rather than a Boolean, so any text is accepted and every reader must
	 * agree on which values it uses.
	 */
	private String isapplied;
	private String feedbackstatus;
	/**
	 * createdon and completedon are plain strings whose format is whatever the setter receives,
	 * and nothing requires either to be set, so both can stay null.
	 */
	private String createdon;
	private String completedon;
	private String slottime;
	private String offerid;
	private String offertitle;
	private String offerimage;
	private String offerdescription;
	private String reason;
	/**
	 * The amount is a String with no numeric type or scale, so arithmetic needs parsing first, and
	 * "12.5" and "12.50" compare as unequal strings.
	 */
	private String amount;
	
	/**
	 * The no-argument constructor leaves all 23 fields null, and setters may then fill any subset
	 * of them.
	 */
	public CustomerTransactionResponse() { }

	/**
	 * All 23 parameters are Strings, so the compiler cannot catch a value passed in the wrong
	 * position. Each argument must follow the field order, for example statusid before statusname
	 * and offerid before offertitle.
	 */
	public CustomerTransactionResponse(String bookingid, String bookingnumber, String customerid, String customername,
			String customermbno, String servicesid, String servicesname, String stylerid, String stylername,
			String bookingtype, String statusid, String statusname, String isapplied, String feedbackstatus, String createdon,
			String completedon, String slottime, String offerid, String offertitle, String offerimage,
			String offerdescription, String reason, String amount) {
		super();
		this.bookingid = bookingid;
		this.bookingnumber = bookingnumber;
		this.customerid = customerid;
		this.customername = customername;
		this.customermbno = customermbno;
		this.servicesid = servicesid;
		this.servicesname = servicesname;
		this.stylerid = stylerid;
		this.stylername = stylername;
		this.bookingtype = bookingtype;
		this.statusid = statusid;
		this.statusname = statusname;
		this.isapplied = isapplied;
		this.feedbackstatus = feedbackstatus;
		this.createdon = createdon;
		this.completedon = completedon;
		this.slottime = slottime;
		this.offerid = offerid;
		this.offertitle = offertitle;
		this.offerimage = offerimage;
		this.offerdescription = offerdescription;
		this.reason = reason;
		this.amount = amount;
	}

	public String getBookingid() {
		return bookingid;
	}

	public void setBookingid(String bookingid) {
		this.bookingid = bookingid;
	}

	public String getBookingnumber() {
		return bookingnumber;
	}

	public void setBookingnumber(String bookingnumber) {
		this.bookingnumber = bookingnumber;
	}

	public String getCustomerid() {
		return customerid;
	}

	public void setCustomerid(String customerid) {
		this.customerid = customerid;
	}

	public String getCustomername() {
		return customername;
	}

	public void setCustomername(String customername) {
		this.customername = customername;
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

	public String getServicesname() {
		return servicesname;
	}

	public void setServicesname(String servicesname) {
		this.servicesname = servicesname;
	}

	public String getStylerid() {
		return stylerid;
	}

	public void setStylerid(String stylerid) {
		this.stylerid = stylerid;
	}

	public String getStylername() {
		return stylername;
	}

	public void setStylername(String stylername) {
		this.stylername = stylername;
	}

	public String getBookingtype() {
		return bookingtype;
	}

	public void setBookingtype(String bookingtype) {
		this.bookingtype = bookingtype;
	}

	public String getStatusid() {
		return statusid;
	}

	public void setStatusid(String statusid) {
		this.statusid = statusid;
	}

	public String getStatusname() {
		return statusname;
	}

	public void setStatusname(String statusname) {
		this.statusname = statusname;
	}

	public String getIsapplied() {
		return isapplied;
	}

	public void setIsapplied(String isapplied) {
		this.isapplied = isapplied;
	}

	public String getFeedbackstatus() {
		return feedbackstatus;
	}

	public void setFeedbackstatus(String feedbackstatus) {
		this.feedbackstatus = feedbackstatus;
	}

	public String getCreatedon() {
		return createdon;
	}

	public void setCreatedon(String createdon) {
		this.createdon = createdon;
	}

	public String getCompletedon() {
		return completedon;
	}

	public void setCompletedon(String completedon) {
		this.completedon = completedon;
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

	public String getOffertitle() {
		return offertitle;
	}

	public void setOffertitle(String offertitle) {
		this.offertitle = offertitle;
	}

	public String getOfferimage() {
		return offerimage;
	}

	public void setOfferimage(String offerimage) {
		this.offerimage = offerimage;
	}

	public String getOfferdescription() {
		return offerdescription;
	}

	public void setOfferdescription(String offerdescription) {
		this.offerdescription = offerdescription;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 * Returns the amount text exactly as it was set, with no rounding or currency handling.
	 */
	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	
	
}
