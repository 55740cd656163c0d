/*
 * Holds one link between a Styler and a Specialization, along with who created it and when, as a
 * mutable bean with no validation or behaviour of its own.
 */
package com.brileria.greentrends.pojo.pojos;

import java.util.Date;

public class StylishSkills {
	
	/**
	 * The field is named _id but its bean accessors are getId and setId, so code that works
	 * through bean properties sees it as id.
	 */
	private String _id;
	private Styler stylishid;
	private Specialization specializationid;
	private Date createddate;
	private Users createdby;
	
	public StylishSkills() { }

	
	public StylishSkills(String id, Styler stylishid, Specialization specializationid,
			Date createddate, Users createdby) {
		super();
		this._id = id;
		this.stylishid = stylishid;
		this.specializationid = specializationid;
		this.createddate = createddate;
		this.createdby = createdby;
	}


	public String getId() {
		return _id;
	}


	public void setId(String id) {
		this._id = id;
	}


	public Styler getStylishid() {
		return stylishid;
	}


	public void setStylishid(Styler stylishid) {
		this.stylishid = stylishid;
	}


	public Specialization getSpecializationid() {
		return specializationid;
	}


	public void setSpecializationid(Specialization specializationid) {
		this.specializationid = specializationid;
	}


	/**
	 * Returns the stored Date object itself, so a caller that changes it also changes this
	 * object's creation date.
	 */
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
