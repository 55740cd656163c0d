/*
 * Links one Franchise to one Services entry, with a slot count and a price, as a mutable bean. It
 * holds the linked objects by reference.
 */
package com.brileria.greentrends.pojo.pojos;

public class FranchiseServices {

	private String _id;
	private Franchise franchiseid;
	private Services servicesid;
	/**
	 * Boxed, so it may be null. No lower bound is enforced, so zero or negative counts are
	 * accepted.
	 */
	private Integer noofslots;
	/**
	 * A binary floating-point Double that may be null. Sums of prices can carry rounding error;
	 * for example, 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private Double price;
	
	
	public FranchiseServices(){
		
	}


	public FranchiseServices(String _id, Franchise franchiseid,
			Services servicesid, Integer noofslots, Double price) {
		super();
		this._id = _id;
		this.franchiseid = franchiseid;
		this.servicesid = servicesid;
		this.noofslots = noofslots;
		this.price = price;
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


	public Services getServicesid() {
		return servicesid;
	}


	public void setServicesid(Services servicesid) {
		this.servicesid = servicesid;
	}


	public Integer getNoofslots() {
		return noofslots;
	}


	public void setNoofslots(Integer noofslots) {
		this.noofslots = noofslots;
	}


	public Double getPrice() {
		return price;
	}


	public void setPrice(Double price) {
		this.price = price;
	}
	
	
}
