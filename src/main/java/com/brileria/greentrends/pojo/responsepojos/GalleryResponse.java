/*
 * One entry from getallgalleryimagesbyfranchiseid: galleryid, an image string and a title. All are
 * nullable Strings that Jackson fills through the setters.
 */
package com.brileria.greentrends.pojo.responsepojos;

public class GalleryResponse {

	private String galleryid;
	private String image;
	private String title;

	public GalleryResponse() { }

	public String getGalleryid() {
		return galleryid;
	}

	public void setGalleryid(String galleryid) {
		this.galleryid = galleryid;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
