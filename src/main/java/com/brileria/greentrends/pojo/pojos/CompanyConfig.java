/*
 * Holds company-wide settings as a mutable bean: a name and an address, seven image kinds, and
 * three Integer values. Each image kind stores a storage path and a URL as separate strings. Every
 * field has a plain getter and setter, with no validation or derivation. The full constructor
 * assigns all twenty fields in declaration order, so any of them may be null.
 */
package com.brileria.greentrends.pojo.pojos;

public class CompanyConfig {

	/**
	 * Read and written through getId and setId, so bean-based tools see the property as "id".
	 */
	private String _id;
	private String companyname;
	private String address;
	/**
	 * The path and the URL of each image kind are independent fields. Nothing here builds one from
	 * the other, so updating a path leaves its matching URL unchanged.
	 */
	private String franchiseimagepath;
	private String franchiseimageurl;
	private String serviceimagepath;
	private String serviceimageurl;
	private String offerimagepath;
	private String offerimageurl;
	private String galleryimagepath;
	private String galleryimageurl;
	private String customerimagepath;
	private String customerimageurl;
	private String stylerimagepath;
	private String stylerimageurl;
	private String styleridproofimagepath;
	private String styleridproofimageurl;
	/**
	 * The three Integer settings are boxed and may be null. Code doing arithmetic on them must
	 * check for null first, because auto-unboxing a null throws NullPointerException.
	 */
	private Integer appinstall;
	private Integer apprefer;
	private Integer pointsperrupee;
	
	
	/**
	 * Leaves all twenty fields null. Callers filling the object through setters must set every
	 * value they later read.
	 */
	public CompanyConfig(){
		
	}


	/**
	 * Twenty positional arguments, seventeen of them Strings, fourteen in path-then-URL pairs.
	 * Swapping any two compiles silently, so follow the field order exactly.
	 */
	public CompanyConfig(String _id, String companyname, String address,
			String franchiseimagepath, String franchiseimageurl,
			String serviceimagepath, String serviceimageurl,
			String offerimagepath, String offerimageurl,
			String galleryimagepath, String galleryimageurl,
			String customerimagepath, String customerimageurl,
			String stylerimagepath, String stylerimageurl,
			String styleridproofimagepath, String styleridproofimageurl,
			Integer appinstall, Integer apprefer, Integer pointsperrupee) {
		// Calls Object's constructor, which Java would insert anyway, so it has no effect on the
		// fields.
		super();
		this._id = _id;
		this.companyname = companyname;
		this.address = address;
		this.franchiseimagepath = franchiseimagepath;
		this.franchiseimageurl = franchiseimageurl;
		this.serviceimagepath = serviceimagepath;
		this.serviceimageurl = serviceimageurl;
		this.offerimagepath = offerimagepath;
		this.offerimageurl = offerimageurl;
		this.galleryimagepath = galleryimagepath;
		this.galleryimageurl = galleryimageurl;
		this.customerimagepath = customerimagepath;
		this.customerimageurl = customerimageurl;
		this.stylerimagepath = stylerimagepath;
		this.stylerimageurl = stylerimageurl;
		this.styleridproofimagepath = styleridproofimagepath;
		this.styleridproofimageurl = styleridproofimageurl;
		this.appinstall = appinstall;
		this.apprefer = apprefer;
		this.pointsperrupee = pointsperrupee;
	}


	/**
	 * Returns the _id field, or null after the no-argument constructor until setId is called.
	 */
	public String getId() {
		return _id;
	}


	public void setId(String _id) {
		this._id = _id;
	}


	public String getCompanyname() {
		return companyname;
	}


	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}


	public String getAddress() {
		return address;
	}


	public void setAddress(String address) {
		this.address = address;
	}


	public String getFranchiseimagepath() {
		return franchiseimagepath;
	}


	public void setFranchiseimagepath(String franchiseimagepath) {
		this.franchiseimagepath = franchiseimagepath;
	}


	public String getFranchiseimageurl() {
		return franchiseimageurl;
	}


	public void setFranchiseimageurl(String franchiseimageurl) {
		this.franchiseimageurl = franchiseimageurl;
	}


	public String getServiceimagepath() {
		return serviceimagepath;
	}


	public void setServiceimagepath(String serviceimagepath) {
		this.serviceimagepath = serviceimagepath;
	}


	public String getServiceimageurl() {
		return serviceimageurl;
	}


	public void setServiceimageurl(String serviceimageurl) {
		this.serviceimageurl = serviceimageurl;
	}


	public String getOfferimagepath() {
		return offerimagepath;
	}


	public void setOfferimagepath(String offerimagepath) {
		this.offerimagepath = offerimagepath;
	}


	public String getOfferimageurl() {
		return offerimageurl;
	}


	public void setOfferimageurl(String offerimageurl) {
		this.offerimageurl = offerimageurl;
	}


	public String getGalleryimagepath() {
		return galleryimagepath;
	}


	public void setGalleryimagepath(String galleryimagepath) {
		this.galleryimagepath = galleryimagepath;
	}


	public String getGalleryimageurl() {
		return galleryimageurl;
	}


	public void setGalleryimageurl(String galleryimageurl) {
		this.galleryimageurl = galleryimageurl;
	}


	public String getCustomerimagepath() {
		return customerimagepath;
	}


	public void setCustomerimagepath(String customerimagepath) {
		this.customerimagepath = customerimagepath;
	}


	public String getCustomerimageurl() {
		return customerimageurl;
	}


	public void setCustomerimageurl(String customerimageurl) {
		this.customerimageurl = customerimageurl;
	}


	public String getStylerimagepath() {
		return stylerimagepath;
	}


	public void setStylerimagepath(String stylerimagepath) {
		this.stylerimagepath = stylerimagepath;
	}


	public String getStylerimageurl() {
		return stylerimageurl;
	}


	public void setStylerimageurl(String stylerimageurl) {
		this.stylerimageurl = stylerimageurl;
	}


	public String getStyleridproofimagepath() {
		return styleridproofimagepath;
	}


	public void setStyleridproofimagepath(String styleridproofimagepath) {
		this.styleridproofimagepath = styleridproofimagepath;
	}


	public String getStyleridproofimageurl() {
		return styleridproofimageurl;
	}


	public void setStyleridproofimageurl(String styleridproofimageurl) {
		this.styleridproofimageurl = styleridproofimageurl;
	}


	/**
	 * Returns the stored Integer unchanged. It is null if neither the full constructor nor
	 * setAppinstall supplied a value.
	 */
	public Integer getAppinstall() {
		return appinstall;
	}


	public void setAppinstall(Integer appinstall) {
		this.appinstall = appinstall;
	}


	public Integer getApprefer() {
		return apprefer;
	}


	public void setApprefer(Integer apprefer) {
		this.apprefer = apprefer;
	}


	/**
	 * Only stores the value. No code in this class applies it to any amount, so conversion and
	 * rounding happen wherever it is read.
	 */
	public Integer getPointsperrupee() {
		return pointsperrupee;
	}


	public void setPointsperrupee(Integer pointsperrupee) {
		this.pointsperrupee = pointsperrupee;
	}
	
		
}
