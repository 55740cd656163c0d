/*
 * Pairs an id with one status string as a mutable bean. getId and setId expose the _id field as
 * the "id" property.
 */
package com.brileria.greentrends.pojo.pojos;

public class DbStatus {

	private String _id;
	private String dbstatus;
	
	
	public DbStatus(){
		
	}


	public DbStatus(String _id, String dbstatus) {
		super();
		this._id = _id;
		this.dbstatus = dbstatus;
	}


	public String getId() {
		return _id;
	}


	public void setId(String _id) {
		this._id = _id;
	}


	public String getDbstatus() {
		return dbstatus;
	}


	public void setDbstatus(String dbstatus) {
		this.dbstatus = dbstatus;
	}
	
}
