/*
 * Calls a remote admin web service over HTTP for one franchise's customers, notifications, revenue
 * reports and bookings, for the gallery images, and for booking status changes and manual
 * notifications. Every method builds its own RestTemplate with a Jackson converter, posts to or
 * gets from URL plus an endpoint name, and turns the JSON reply into project objects. List replies
 * arrive as raw LinkedHashMap rows and are copied field by field, mostly with per-field fallbacks
 * for missing keys. Exceptions are caught rather than thrown to the caller: they become an empty
 * list, a list ending in one blank entry, or a response marked "failure from dao". The fields
 * galleryList and serviceResponseObj are overwritten by each call that uses them.
 */
package com.brileria.greentrends.dao;

import com.brileria.greentrends.pojo.pojos.Customers;
import com.brileria.greentrends.pojo.pojos.RevenueReport;
import com.brileria.greentrends.pojo.requestpojos.ManualNotificationRequest;
import com.brileria.greentrends.pojo.requestpojos.RevenueReportRequest;
import com.brileria.greentrends.pojo.responsepojos.BookingResponse;
import com.brileria.greentrends.pojo.responsepojos.GalleryResponse;
import com.brileria.greentrends.pojo.responsepojos.WebServiceResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class AdminConsumtion {
	
	
    /**
     * Base address for every endpoint, read once at class load from the system property
     * greentrends.ws with a built-in default host; each method appends an endpoint name, e.g. URL
     * + "getallgalleryimages".
     */
    public static final String URL = System.getProperty("greentrends.ws", "http://203.0.113.10:8080") + "/greentrendsws/services/";
    /**
     * Replaced with a fresh list at the start of each gallery call and returned itself, so a list
     * handed out earlier is not altered by later calls.
     */
    List<GalleryResponse> galleryList;
    /**
     * Latest reply from a status update or notification call; each of those methods replaces it
     * before the request so its catch block has an object to mark.
     */
    private WebServiceResponse serviceResponseObj;
	   /*==========================================
	    * this method for get all Customers by franchise id
	    ===========================================*/
		
		@SuppressWarnings({"rawtypes", "unchecked"})
		public List<Customers> getAllAdminCustomersByFranchiseId(String franchiseId) {
			List<Customers> customersesList = new ArrayList<Customers>();
			try {
				
				RestTemplate restTemplate = new RestTemplate();
				final String uri = URL + "getallcustomerbyfranchiseid";
				restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
				// With ArrayList as the target, Jackson reads each JSON object of the array as a
				// LinkedHashMap keyed by field name; the franchise id string is the whole request
				// body.
				List<LinkedHashMap> customeresList = restTemplate.postForObject(uri, franchiseId, ArrayList.class);
				
				for (LinkedHashMap CustomersObj : customeresList) {
					Customers customersObject = new Customers();

					try {
						// A missing key makes get return null and toString throw, which the catch
						// turns into the placeholder "**"; each field is guarded on its own so one
						// gap does not drop the customer.
						customersObject.setMobilenumber(CustomersObj.get("mobilenumber").toString());
					} catch (Exception e) {
						customersObject.setMobilenumber("**");
					}
					try {
						customersObject.setImage(CustomersObj.get("image").toString());
					} catch (Exception e) {
						customersObject.setImage("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcTz-_3M-pHdWyfIr__MPZOSsKPq1hBAUhdwl4MMkSKmtcEJRk0g");
					}
					try {
						customersObject.setGender(CustomersObj.get("gender").toString());
					} catch (Exception e) {
						customersObject.setGender("**");
					}
					
					try {
						// Jackson gives numbers as Integer or Double objects, so the value goes
						// through its text: 12 becomes 12, while 12.5 or non-numeric text throws
						// NumberFormatException and falls back to 0.
						customersObject.setPoints(Integer.valueOf(CustomersObj.get("points").toString()));
					} catch (Exception e) {
						customersObject.setPoints(0);
					}
					try {
						customersObject.setReferalcode(CustomersObj.get("referalcode").toString());
					} catch (Exception e) {
						customersObject.setReferalcode("");
					}
					try {
						// The identifier is read from the "_id" key, unlike the other field names.
						customersObject.setId(CustomersObj.get("_id").toString());
					} catch (Exception e) {
						customersObject.setId("");
					}
					customersesList.add(customersObject);
				}
			} catch (Exception e) {
				// A request failure, a null body (the loop then throws) or a row that is not a
				// JSON object discards rows already converted and returns an empty list.
				customersesList = new ArrayList<Customers>();
			}
			return customersesList;
		}
	   /*======================================
	    * this method for get all Notification by franchise id
	    ======================================*/
		public List<String> getNotificationFranchiseId(String franchiseid) {
			List<String> detailList;
			try {
				RestTemplate restTemplate = new RestTemplate();
				final String uri = URL + "getallnotificationbyfranchiseid";
				restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
				 // The array is returned as read, with no check of element types against
				 // List<String>; a reply with no body returns null rather than an empty list.
				 detailList = restTemplate.postForObject(uri, franchiseid, ArrayList.class);
			} catch (Exception e) {
				// A thrown error gives an empty list after the stack trace is printed.
				detailList = new ArrayList<String>();
				e.printStackTrace();
			}
			return detailList;
		}
	   /*======================================
	    * this method for get all gallery images
	    ======================================*/
		@SuppressWarnings({"rawtypes", "unchecked"})
		public List<GalleryResponse> getAllGalleryImageByFranchiseId() {
			galleryList = new ArrayList<GalleryResponse>();
			try {
					RestTemplate restTemplate = new RestTemplate();
					final String uri = URL + "getallgalleryimages";
					restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
					// Sent as a GET with no request body, so the result does not depend on any
					// franchise.
					List<LinkedHashMap> galleryList1 = restTemplate.getForObject(uri, ArrayList.class);
					
					for (LinkedHashMap GalleryObj : galleryList1) {
					GalleryResponse galleryObject = new GalleryResponse();
					
					// Unlike the customer mapping, these reads have no per-field fallback: a
					// missing galleryid, image or title ends the loop and jumps to the outer
					// catch.
					galleryObject.setGalleryid(GalleryObj.get("galleryid").toString());
					
					galleryObject.setImage(GalleryObj.get("image").toString());
					
					galleryObject.setTitle(GalleryObj.get("title").toString());	
					
					galleryList.add(galleryObject);
					}
			} catch (Exception e) {
				
				// On failure one blank GalleryResponse is appended after any rows already
				// converted, so a failure on the third row yields two real entries plus one empty
				// one, and the list is never empty on failure.
				GalleryResponse galleryObject1 = new GalleryResponse();
				galleryList.add(galleryObject1);
				
				}
			return galleryList;
		}
		
		
		
		
		
		
	   /*======================================
	    * this method for get all Reports by franchise id
	    ======================================*/
		@SuppressWarnings({ "rawtypes", "unchecked" })
		public List<RevenueReport> getReportsByFranchiseId(RevenueReportRequest revenueReportRequest) {
			
			List<RevenueReport> revenueReportList = new ArrayList<RevenueReport>();
			try {
				RestTemplate restTemplate = new RestTemplate();
				final String uri = URL + "getreportbyfranchiseid";
				restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
				// The request object is serialized as the JSON body; the reply array is read as
				// LinkedHashMap rows.
				List<LinkedHashMap> revenueReportList1 = restTemplate.postForObject(uri, revenueReportRequest, ArrayList.class);
				
				for (LinkedHashMap RevenueReportObj : revenueReportList1) {
					RevenueReport revenueReportObject = new RevenueReport();
					
					try {
						// Each report field falls back to "**" when its key is missing, keeping
						// every value as a string.
						revenueReportObject.setStatus(RevenueReportObj.get("status").toString());
					} catch (Exception e) {
						revenueReportObject.setStatus("**");
					}
					try {
						revenueReportObject.setNoofservices(RevenueReportObj.get("noofservices").toString());
					} catch (Exception e) {
						revenueReportObject.setNoofservices("**");
					}
					try {
						revenueReportObject.setAmount(RevenueReportObj.get("amount").toString());
					} catch (Exception e) {
						revenueReportObject.setAmount("**");
					}
					try {
						revenueReportObject.setNoofcustomers(RevenueReportObj.get("noofcustomers").toString());
					} catch (Exception e) {
						revenueReportObject.setNoofcustomers("**");
					}
					revenueReportList.add(revenueReportObject);
				}
			} catch (Exception e) {
				// A request failure, a null body or a non-object row returns an empty list,
				// dropping partial rows.
				revenueReportList = new ArrayList<RevenueReport>();
			}
			return revenueReportList;
		}
	   /*======================================
	    * this method for update the booking status by confirmed
	    ======================================*/
		public WebServiceResponse updateBookingCtatusByConfirmed(String bookingId) {
			// A fresh object is stored before the request so that, if postForObject throws, the
			// catch has a response to mark; on success it is replaced by the server's reply, which
			// is null when the reply has no body.
			serviceResponseObj = new WebServiceResponse();
			try {
				RestTemplate restTemplate = new RestTemplate();
				final String uri = URL + "updatebookingstatusbyconfirmed";
				restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
				// The booking id string is the entire request body.
				serviceResponseObj = restTemplate.postForObject(uri, bookingId, WebServiceResponse.class);
			} catch (Exception e) {
				// Failure is reported in the returned object's status, "failure from dao", with an
				// empty message, instead of as an exception.
				serviceResponseObj.setStatus("failure from dao");
				serviceResponseObj.setMessage("");
			}
			return serviceResponseObj;
		}
		
		
		
		
		
		
		
		   /*======================================
		    * this method for get all Bookings by franchise id 
		    ======================================*/
			@SuppressWarnings({ "rawtypes", "unchecked" })
			public List<BookingResponse> getAllPendingBookingByFranchiseId(String franchiseId) {
				
				List<BookingResponse> bookingResponseList = new ArrayList<BookingResponse>();
				try {
					RestTemplate restTemplate = new RestTemplate();
					final String uri = URL + "getallbookingsbyfranchiseid";
					restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
					// The franchise id is posted as the body; no row is filtered here, so every
					// row in the reply becomes a BookingResponse.
					List<LinkedHashMap> bookingResponseList1 = restTemplate.postForObject(uri,franchiseId, ArrayList.class);
					
					for (LinkedHashMap BookingResponseObj : bookingResponseList1) {
						BookingResponse bookingResponseObject = new BookingResponse();
						
						try {
							// Each booking field is guarded separately and falls back to "**" when
							// its key is missing, so rows with partial data are still returned.
							bookingResponseObject.setBookingid(BookingResponseObj.get("bookingid").toString());
						} catch (Exception e) {
							bookingResponseObject.setBookingid("**");
						}
						try {
							bookingResponseObject.setServiceid(BookingResponseObj.get("serviceid").toString());
						} catch (Exception e) {
							bookingResponseObject.setServiceid("**");
						}
						
						try {
							bookingResponseObject.setAmount(BookingResponseObj.get("amount").toString());
						} catch (Exception e) {
							bookingResponseObject.setAmount("**");
						}
						
						try {
							bookingResponseObject.setReason(BookingResponseObj.get("reason").toString());
						} catch (Exception e) {
							bookingResponseObject.setReason("**");
						}
						
						try {
							bookingResponseObject.setServicename(BookingResponseObj.get("servicename").toString());
						} catch (Exception e) {
							bookingResponseObject.setServicename("**");
						}
						try {
							bookingResponseObject.setStylerid(BookingResponseObj.get("stylerid").toString());
						} catch (Exception e) {
							bookingResponseObject.setStylerid("**");
						}
						
						try {
							bookingResponseObject.setStylername(BookingResponseObj.get("stylername").toString());
						} catch (Exception e) {
							bookingResponseObject.setStylername("**");
						}
						
						try {
							bookingResponseObject.setSlotdateandtime(BookingResponseObj.get("slotdateandtime").toString());
						} catch (Exception e) {
							bookingResponseObject.setSlotdateandtime("**");
						}
						
						try {
							bookingResponseObject.setBookingtype(BookingResponseObj.get("bookingtype").toString());
						} catch (Exception e) {
							bookingResponseObject.setBookingtype("**");
						}
						try {
							bookingResponseObject.setStatusid(BookingResponseObj.get("statusid").toString());
						} catch (Exception e) {
							bookingResponseObject.setStatusid("**");
						}
						try {
							bookingResponseObject.setStatus(BookingResponseObj.get("status").toString());
						} catch (Exception e) {
							bookingResponseObject.setStatus("**");
						}
						try {
							bookingResponseObject.setCompletedon(BookingResponseObj.get("completedon").toString());
						} catch (Exception e) {
							bookingResponseObject.setCompletedon("**");
						}
						try {
							bookingResponseObject.setBookingnumber(BookingResponseObj.get("bookingnumber").toString());
						} catch (Exception e) {
							bookingResponseObject.setBookingnumber("**");
						}
						try {
							bookingResponseObject.setCustomermbno(BookingResponseObj.get("customermbno").toString());
						} catch (Exception e) {
							bookingResponseObject.setCustomermbno("**");
						}
						try {
							bookingResponseObject.setCustomergender(BookingResponseObj.get("customergender").toString());
						} catch (Exception e) {
							bookingResponseObject.setCustomergender("**");
						}
						
						
						bookingResponseList.add(bookingResponseObject);
					}
				} catch (Exception e) {
					
					// As with the gallery, failure appends one blank BookingResponse after any
					// rows already built, whereas the customer and report methods return an empty
					// list.
					BookingResponse bookingResponseObject = new BookingResponse();
					bookingResponseList.add(bookingResponseObject);
				}
				return bookingResponseList;
			}
		
		
		
		
		
		
		
		
		   /*======================================
		    * this method for Reject the Booking by Booking id 
		    ======================================*/
			public WebServiceResponse rejectBookingByBookingId(String bookingId) {
				// Same pattern as the confirm call, posting the booking id to the rejected
				// endpoint; a thrown error yields status "failure from dao".
				serviceResponseObj = new WebServiceResponse();
				try {
					RestTemplate restTemplate = new RestTemplate();
					final String uri = URL + "updatebookingstatusbyrejected";
					restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
					serviceResponseObj = restTemplate.postForObject(uri, bookingId, WebServiceResponse.class);
				} catch (Exception e) {
					serviceResponseObj.setStatus("failure from dao");
					serviceResponseObj.setMessage("");
				}
				return serviceResponseObj;
			}
		   /*======================================
		    * this method for update the booking status by completed 
		    ======================================*/
			public WebServiceResponse updateBookingCtatusByCompleted(String bookingId) {
				// Same pattern again, against the completed endpoint.
				serviceResponseObj = new WebServiceResponse();
				try {
					RestTemplate restTemplate = new RestTemplate();
					final String uri = URL + "updatebookingstatusbycompleted";
					restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
					serviceResponseObj = restTemplate.postForObject(uri, bookingId, WebServiceResponse.class);
				} catch (Exception e) {
					serviceResponseObj.setStatus("failure from dao");
					serviceResponseObj.setMessage("");
				}
				return serviceResponseObj;
			}
		   /*======================================
		    * this method for Send the Manual Notification
		    ======================================*/
			public WebServiceResponse sendManualNotification(ManualNotificationRequest manualNotificationRequest) {
				serviceResponseObj = new WebServiceResponse();
				try {
					RestTemplate restTemplate = new RestTemplate();
					final String uri = URL + "sendmanualnotification";
					restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
					// The notification request object is serialized as the JSON body and the reply
					// is read into WebServiceResponse.
					serviceResponseObj = restTemplate.postForObject(uri, manualNotificationRequest, WebServiceResponse.class);
				} catch (Exception e) {
					serviceResponseObj.setStatus("failure from dao");
					serviceResponseObj.setMessage("");
				}
				return serviceResponseObj;
			}
}
