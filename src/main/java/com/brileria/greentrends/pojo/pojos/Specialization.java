/*
 * Holds a specialization's id with a short name and a long name, as a mutable bean. Nothing links
 * or validates the two names.
 */
package com.brileria.greentrends.pojo.pojos;

public class Specialization {

	/**
	 * Read and written through getId and setId, so bean-based tools see the property as "id".
	 */
	private String _id;
	private String specializationshortname;
	private String specializationlongname;
	
	
	public Specialization(){
		
	}


	public Specialization(String _id, String specializationshortname,
			String specializationlongname) {
		super();
		this._id = _id;
		this.specializationshortname = specializationshortname;
		this.specializationlongname = specializationlongname;
	}


	public String getId() {
		return _id;
	}


	public void setId(String _id) {
		this._id = _id;
	}


	public String getSpecializationshortname() {
		return specializationshortname;
	}


	public void setSpecializationshortname(String specializationshortname) {
		this.specializationshortname = specializationshortname;
	}


	public String getSpecializationlongname() {
		return specializationlongname;
	}


	public void setSpecializationlongname(String specializationlongname) {
		this.specializationlongname = specializationlongname;
	}
	
	
}
