/*
 * Holds one booking as a mutable bean, with a no-argument constructor, a sixteen-argument
 * constructor and a getter/setter pair for each field. Nothing here checks, converts or copies
 * values. The related customer, franchise service, styler, offer, status and creating user are
 * held as object references, not ids, so a Bookings shares those objects with whatever code passed
 * them in. Changes made through one holder are seen by every other holder.
 */
package com.brileria.greentrends.pojo.pojos;

import java.util.Date;

public class Bookings {

	/**
	 * Exposed as the "id" property through getId and setId, not under its underscored field name.
	 * JavaBeans introspection derives property names from the accessors, so it sees "id".
	 */
	private String _id;
	private Customers customerid;
	private FranchiseServices fsObj;
	private Styler stylerid;
	private Offers offerObj;
	/**
	 * Boxed, so null means unset. Unboxing a null from getPoints into an int throws
	 * NullPointerException.
	 */
	private Integer points;
	private String slottime;
	private String bookingtype;
	private String bookingno;
	private Status statusid;
	private Users createdby;
	private Date createdon;
	private Date bookingdate;
	/**
	 * Nothing ties this text to bookingdate. Setting one leaves the other unchanged, so callers
	 * must keep the two in step themselves.
	 */
	private String stringbookingdates;
	private Date completedon;
	private String remarks;


	public Bookings(){
	}


	/**
	 * Arguments are positional and several share a type: six Strings and three Dates. Swapped
	 * same-typed arguments still compile. Each argument is stored as given, nulls included.
	 */
	public Bookings(String _id, Customers customerid,
			FranchiseServices fsObj, Styler stylerid, Offers offerObj,
			Integer points, String slottime, String bookingtype,
			String bookingno, Status statusid, Users createdby, Date createdon,
			Date bookingdate, String stringbookingdates, Date completedon,
			 String remarks) {		
	this._id = _id;
	this.customerid = customerid;
	this.fsObj = fsObj;
	this.stylerid = stylerid;
	this.offerObj = offerObj;
	this.points = points;
	this.slottime = slottime;
	this.bookingtype = bookingtype;
	this.bookingno = bookingno;
	this.statusid = statusid;
	this.createdby = createdby;
	this.createdon = createdon;
	this.bookingdate = bookingdate;
	this.stringbookingdates = stringbookingdates;
	
	this.completedon = completedon;
	this.remarks = remarks;
	}


	public String getId() {
		return _id;
	}


	public void setId(String _id) {
		this._id = _id;
	}


	public Customers getCustomerid() {
		return customerid;
	}


	public void setCustomerid(Customers customerid) {
		this.customerid = customerid;
	}


	public FranchiseServices getFsObj() {
		return fsObj;
	}


	public void setFsObj(FranchiseServices fsObj) {
		this.fsObj = fsObj;
	}


	public Styler getStylerid() {
		return stylerid;
	}


	public void setStylerid(Styler stylerid) {
		this.stylerid = stylerid;
	}


	public Offers getOfferObj() {
		return offerObj;
	}


	public void setOfferObj(Offers offerObj) {
		this.offerObj = offerObj;
	}


	public Integer getPoints() {
		return points;
	}


	public void setPoints(Integer points) {
		this.points = points;
	}


	public String getSlottime() {
		return slottime;
	}


	public void setSlottime(String slottime) {
		this.slottime = slottime;
	}


	public String getBookingtype() {
		return bookingtype;
	}


	public void setBookingtype(String bookingtype) {
		this.bookingtype = bookingtype;
	}


	public String getBookingno() {
		return bookingno;
	}


	public void setBookingno(String bookingno) {
		this.bookingno = bookingno;
	}


	public Status getStatusid() {
		return statusid;
	}


	public void setStatusid(Status statusid) {
		this.statusid = statusid;
	}


	public Users getCreatedby() {
		return createdby;
	}


	public void setCreatedby(Users createdby) {
		this.createdby = createdby;
	}


	/**
	 * Returns the stored Date object itself, so calling setTime on the result changes this booking
	 * too. The other Date getters here behave the same way.
	 */
	public Date getCreatedon() {
		return createdon;
	}


	public void setCreatedon(Date createdon) {
		this.createdon = createdon;
	}


	public Date getBookingdate() {
		return bookingdate;
	}


	public void setBookingdate(Date bookingdate) {
		this.bookingdate = bookingdate;
	}


	public String getStringbookingdates() {
		return stringbookingdates;
	}


	public void setStringbookingdates(String stringbookingdates) {
		this.stringbookingdates = stringbookingdates;
	}


	
	public Date getCompletedon() {
		return completedon;
	}


	/**
	 * No order is enforced against createdon or bookingdate, and null is accepted.
	 */
	public void setCompletedon(Date completedon) {
		this.completedon = completedon;
	}


	public String getRemarks() {
		return remarks;
	}


	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
}
