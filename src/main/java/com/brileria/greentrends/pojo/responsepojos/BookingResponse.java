/*
 * Bean for one booking record: ids for the booking, service, styler and status, their display
 * names, the slot, the amount and the customer's number and gender. Every field is a String with a
 * getter and setter. Jackson builds it with the no-argument constructor and fills it through the
 * setters, so each JSON key must match a field name exactly, in lower case, such as
 * slotdateandtime; any field whose key is absent stays null.
 */
package com.brileria.greentrends.pojo.responsepojos;

public class BookingResponse {

	private String bookingid;
	private String serviceid;
	/**
	 * The amount is text, so any arithmetic needs parsing first; a non-numeric value only fails at
	 * that point.
	 */
	private String amount;
	private String reason;
	private String servicename;
	private String stylerid;
	private String stylername;
	/**
	 * Date and time share one String here, unlike SlotResponse, which keeps date and time in
	 * separate fields.
	 */
	private String slotdateandtime;
	private String bookingtype;
	/**
	 * statusid and status are stored side by side, and nothing in this class keeps them consistent
	 * with each other.
	 */
	private String statusid;
	private String status;
	/**
	 * completedon is plain text with no format enforced, like the other date fields.
	 */
	private String completedon;
	/**
	 * bookingnumber is a field separate from bookingid, so code that looks up or displays a
	 * booking must pick the right one.
	 */
	private String bookingnumber;
	private String customermbno;
	private String customergender;

	public BookingResponse() { }

	public String getBookingid() {
		return bookingid;
	}

	public void setBookingid(String bookingid) {
		this.bookingid = bookingid;
	}

	public String getServiceid() {
		return serviceid;
	}

	public void setServiceid(String serviceid) {
		this.serviceid = serviceid;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getServicename() {
		return servicename;
	}

	public void setServicename(String servicename) {
		this.servicename = servicename;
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

	public String getSlotdateandtime() {
		return slotdateandtime;
	}

	public void setSlotdateandtime(String slotdateandtime) {
		this.slotdateandtime = slotdateandtime;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCompletedon() {
		return completedon;
	}

	public void setCompletedon(String completedon) {
		this.completedon = completedon;
	}

	public String getBookingnumber() {
		return bookingnumber;
	}

	public void setBookingnumber(String bookingnumber) {
		this.bookingnumber = bookingnumber;
	}

	public String getCustomermbno() {
		return customermbno;
	}

	public void setCustomermbno(String customermbno) {
		this.customermbno = customermbno;
	}

	public String getCustomergender() {
		return customergender;
	}

	public void setCustomergender(String customergender) {
		this.customergender = customergender;
	}

}
