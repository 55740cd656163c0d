/*
 * Records one referral between a "from" Customers object and a "to" Customers object as a mutable
 * bean, with the points for each side, a creation date and a Status. The constructor and setters
 * store values as given. Nothing stops both customers from being the same object, or the points
 * from being null or negative.
 */
package com.brileria.greentrends.pojo.pojos;

import java.util.Date;

public class CustomerReferals {

	private String _id;
	private Customers fromcustomerObj;
	private Customers tocustomerObj;
	/**
	 * Each side's points are kept separately. Nothing here sums them or checks one against the
	 * other.
	 */
	private Integer fromcustomerpoints;
	private Integer tocustomerpoints;
	private Date createddate;
	private Status statusObj;
	
	
	public CustomerReferals(){
		
	}


	public CustomerReferals(String _id, Customers fromcustomerObj,
			Customers tocustomerObj, Integer fromcustomerpoints,
			Integer tocustomerpoints, Date createddate, Status statusObj) {
		// Calls Object's constructor, which Java would insert anyway, so it changes nothing.
		super();
		this._id = _id;
		this.fromcustomerObj = fromcustomerObj;
		this.tocustomerObj = tocustomerObj;
		this.fromcustomerpoints = fromcustomerpoints;
		this.tocustomerpoints = tocustomerpoints;
		this.createddate = createddate;
		this.statusObj = statusObj;
	}


	public String getId() {
		return _id;
	}


	public void setId(String _id) {
		this._id = _id;
	}


	public Customers getFromcustomerObj() {
		return fromcustomerObj;
	}


	public void setFromcustomerObj(Customers fromcustomerObj) {
		this.fromcustomerObj = fromcustomerObj;
	}


	public Customers getTocustomerObj() {
		return tocustomerObj;
	}


	public void setTocustomerObj(Customers tocustomerObj) {
		this.tocustomerObj = tocustomerObj;
	}


	public Integer getFromcustomerpoints() {
		return fromcustomerpoints;
	}


	public void setFromcustomerpoints(Integer fromcustomerpoints) {
		this.fromcustomerpoints = fromcustomerpoints;
	}


	public Integer getTocustomerpoints() {
		return tocustomerpoints;
	}


	public void setTocustomerpoints(Integer tocustomerpoints) {
		this.tocustomerpoints = tocustomerpoints;
	}


	public Date getCreateddate() {
		return createddate;
	}


	public void setCreateddate(Date createddate) {
		this.createddate = createddate;
	}


	public Status getStatusObj() {
		return statusObj;
	}


	public void setStatusObj(Status statusObj) {
		this.statusObj = statusObj;
	}
	
}
