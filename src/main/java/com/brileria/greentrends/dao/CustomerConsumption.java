/*
 * Wraps the backend's REST endpoints as synchronous calls, grouped by login and account, cities
 * and branches, services and slots, offers, reviews and notifications. Each public method picks an
 * endpoint suffix and a response type and hands them to one of three helpers: postList for JSON
 * arrays, postObject for a single object with a fallback the caller builds, and postStatus for
 * status replies built on postObject. Only getAllCities calls RestTemplate itself, with a GET. The
 * class has no fields, so calls share no state. Callers must run these off the UI thread;
 * otherwise Android's NetworkOnMainThreadException is caught like any other failure and shows up
 * only as an empty result.
 */
package com.brileria.greentrends.dao;

import com.brileria.greentrends.pojo.pojos.CompanyConfig;
import com.brileria.greentrends.pojo.pojos.Customers;
import com.brileria.greentrends.pojo.requestpojos.AdminLoginRequest;
import com.brileria.greentrends.pojo.requestpojos.ApplyOfferRequest;
import com.brileria.greentrends.pojo.requestpojos.BookingRequest;
import com.brileria.greentrends.pojo.requestpojos.CalenderDataRequest;
import com.brileria.greentrends.pojo.requestpojos.CancelBookingRequest;
import com.brileria.greentrends.pojo.requestpojos.FeedBackRequest;
import com.brileria.greentrends.pojo.requestpojos.LoginStatusRequest;
import com.brileria.greentrends.pojo.requestpojos.OtpVerificationRequest;
import com.brileria.greentrends.pojo.requestpojos.PasswordUpdateReq;
import com.brileria.greentrends.pojo.requestpojos.SavePasswordRequest;
import com.brileria.greentrends.pojo.requestpojos.SlotRequest;
import com.brileria.greentrends.pojo.requestpojos.UpdateGenderRequest;
import com.brileria.greentrends.pojo.responsepojos.AdminLoginResponse;
import com.brileria.greentrends.pojo.responsepojos.CalenderDataResponse;
import com.brileria.greentrends.pojo.responsepojos.CityResponse;
import com.brileria.greentrends.pojo.responsepojos.CustomerFeedbacksResponse;
import com.brileria.greentrends.pojo.responsepojos.CustomerReviewsResponse;
import com.brileria.greentrends.pojo.responsepojos.CustomerTransactionResponse;
import com.brileria.greentrends.pojo.responsepojos.DateWiseSlotsResponse;
import com.brileria.greentrends.pojo.responsepojos.FranchiseResponse;
import com.brileria.greentrends.pojo.responsepojos.GalleryResponse;
import com.brileria.greentrends.pojo.responsepojos.ManualNotificationResponse;
import com.brileria.greentrends.pojo.responsepojos.OffersResponse;
import com.brileria.greentrends.pojo.responsepojos.ServiceResponse;
import com.brileria.greentrends.pojo.responsepojos.SlotResponse;
import com.brileria.greentrends.pojo.responsepojos.StylerResponse;
import com.brileria.greentrends.pojo.responsepojos.WebServiceResponse;
import com.brileria.greentrends.utilities.ConfigParlour;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * Client for the customer web service. Every method builds its own RestTemplate, posts its argument
 * to ConfigParlour.URL_WS plus the method name in lower case (getAllCities is a GET), and never
 * throws. A failure comes back as an empty list, an empty object, or a WebServiceResponse whose
 * status is "failure from dao".
 */
public class CustomerConsumption {

	/**
	 * A new template is built for every request. The Jackson converter is appended after the
	 * template's default converters, so request POJOs are written as JSON and replies are mapped
	 * onto response classes by bean property names.
	 */
	private RestTemplate newRestTemplate() {
		RestTemplate restTemplate = new RestTemplate();
		restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
		return restTemplate;
	}

	// A JSON array parsed into a typed array; any failure (or no body) gives an empty list.
	private <T> ArrayList<T> postList(String endpoint, Object body, Class<T[]> type) {
		try {
			// The body is either a plain String (ids and mobile numbers) or a request POJO. A null
			// reply array makes Arrays.asList throw NullPointerException, and the catch below
			// turns that into the empty list.
			T[] array = newRestTemplate().postForObject(ConfigParlour.URL_WS + endpoint, body, type);
			// Copied into a resizable ArrayList because Arrays.asList only gives a fixed-size
			// view, so callers can add to or remove from the result.
			return new ArrayList<T>(Arrays.asList(array));
		} catch (Exception e) {
			return new ArrayList<T>();
		}
	}

	// One JSON object; any failure (or no body) gives the empty object passed in.
	private <T> T postObject(String endpoint, Object body, Class<T> type, T empty) {
		try {
			T result = newRestTemplate().postForObject(ConfigParlour.URL_WS + endpoint, body, type);
			// A null reply is swapped for the fallback, so callers never need a null check. Every
			// caller passes a newly built instance, so no fallback object is shared between calls.
			return result != null ? result : empty;
		} catch (Exception e) {
			return empty;
		}
	}

	/**
	 * Used by every status-style call. Example: if bookService fails to reach the server, it
	 * returns a WebServiceResponse with status "failure from dao", message "" and extravariable
	 * null, and the caller can match that exact status string to detect a failure on the client
	 * side.
	 */
	private WebServiceResponse postStatus(String endpoint, Object body) {
		WebServiceResponse failed = new WebServiceResponse();
		failed.setStatus("failure from dao");
		failed.setMessage("");
		return postObject(endpoint, body, WebServiceResponse.class, failed);
	}

	/*======================================
	 * login, otp, password and gender
	 ======================================*/
	public WebServiceResponse verifyOtp(OtpVerificationRequest request) {
		return postStatus("verifyotp", request);
	}

	public WebServiceResponse resendOtp(String mobileNumber) {
		// The mobile number is the entire request body, a bare String rather than a JSON object;
		// loginValidate, login and the other id lookups below do the same.
		return postStatus("resendotp", mobileNumber);
	}

	public WebServiceResponse loginValidate(String mobileNumber) {
		return postStatus("loginvalidate", mobileNumber);
	}

	public WebServiceResponse login(String mobileNumber) {
		return postStatus("login", mobileNumber);
	}

	public AdminLoginResponse loginAdmin(AdminLoginRequest request) {
		// On failure this returns a new AdminLoginResponse from its no-argument constructor, not a
		// WebServiceResponse, so there is no "failure from dao" status to check.
		return postObject("loginadmin", request, AdminLoginResponse.class, new AdminLoginResponse());
	}

	public WebServiceResponse checkLoginStatus(LoginStatusRequest request) {
		return postStatus("checkloginstatus", request);
	}

	public WebServiceResponse updatePasswordByMobileNo(PasswordUpdateReq request) {
		return postStatus("updatepasswordbymobileno", request);
	}

	public WebServiceResponse savePassword(SavePasswordRequest request) {
		return postStatus("savepassword", request);
	}

	public WebServiceResponse updateCustomerGender(UpdateGenderRequest request) {
		return postStatus("updatecustomergender", request);
	}

	public Customers getCustomerByMobileNumber(String mobileNumber) {
		return postObject("getcustomerbymobilenumber", mobileNumber, Customers.class, new Customers());
	}

	public CompanyConfig getCompanyConfig() {
		// Still a POST, but with a null request, so nothing is written as the body.
		return postObject("getcompanyconfig", null, CompanyConfig.class, new CompanyConfig());
	}

	/*======================================
	 * cities and branches
	 ======================================*/
	public List<CityResponse> getAllCities() {
		try {
			// The only GET and the only call that sends no body. The reply is turned into a list
			// the same way postList does it, and a null reply also ends up as the empty list.
			CityResponse[] array = newRestTemplate().getForObject(ConfigParlour.URL_WS + "getallcities", CityResponse[].class);
			return new ArrayList<CityResponse>(Arrays.asList(array));
		} catch (Exception e) {
			return new ArrayList<CityResponse>();
		}
	}

	public List<FranchiseResponse> getAllFranchiseByCityId(String cityId) {
		// The city id goes as the raw String body; an empty reply and a failed call both give an
		// empty list, so callers cannot tell the two apart.
		return postList("getallfranchisebycityid", cityId, FranchiseResponse[].class);
	}

	public FranchiseResponse getFranchiseDetailByFranchiseMobileNumber(String mobileNumber) {
		return postObject("getfranchisedetailbyfranchisemobilenumber", mobileNumber, FranchiseResponse.class, new FranchiseResponse());
	}

	/*======================================
	 * services, slots and booking
	 ======================================*/
	public List<ServiceResponse> getAllServicesByFranchiseId(String franchiseId) {
		return postList("getallservicesbyfranchiseid", franchiseId, ServiceResponse[].class);
	}

	public List<ServiceResponse> getAllMenServicesByFranchiseId(String franchiseId) {
		// The men, women and unfiltered service lists are three separate endpoints with the same
		// body and element type; only the suffix differs.
		return postList("getallmenservicesbyfranchiseid", franchiseId, ServiceResponse[].class);
	}

	public List<ServiceResponse> getAllWomenServicesByFranchiseId(String franchiseId) {
		return postList("getallwomenservicesbyfranchiseid", franchiseId, ServiceResponse[].class);
	}

	public List<CalenderDataResponse> getCalenderDataByServiceId(CalenderDataRequest request) {
		// Jackson sends serviceid, date, current and franchiseid from the request's getters.
		return postList("getcalenderdatabyserviceid", request, CalenderDataResponse[].class);
	}

	public List<DateWiseSlotsResponse> getAllSlotsByDates(SlotRequest request) {
		// getAllSlotsByDates and getallSlotsByBranchAndDate take the same SlotRequest, but their
		// elements differ: DateWiseSlotsResponse has no serviceid, while SlotResponse carries one.
		return postList("getallslotsbydates", request, DateWiseSlotsResponse[].class);
	}

	public List<SlotResponse> getallSlotsByBranchAndDate(SlotRequest request) {
		return postList("getallslotsbybranchanddate", request, SlotResponse[].class);
	}

	public WebServiceResponse bookService(BookingRequest request) {
		return postStatus("bookservice", request);
	}

	public WebServiceResponse cancelBooking(CancelBookingRequest request) {
		return postStatus("cancelbooking", request);
	}

	public List<CustomerTransactionResponse> getAllcustomerTransactionByMobileumber(String mobileNumber) {
		// The endpoint string is spelled exactly as the server path, matching the method name
		// letter for letter, so renaming the method must leave this string unchanged.
		return postList("getallcustomertransactionbymobileumber", mobileNumber, CustomerTransactionResponse[].class);
	}

	/*======================================
	 * offers
	 ======================================*/
	public List<OffersResponse> getAllOffersByBranchId(String branchId) {
		return postList("getalloffersbybranchid", branchId, OffersResponse[].class);
	}

	public WebServiceResponse applyOffer(ApplyOfferRequest request) {
		return postStatus("applyoffer", request);
	}

	/*======================================
	 * reviews, stylers and gallery
	 ======================================*/
	public WebServiceResponse submitFeedBack(FeedBackRequest request) {
		return postStatus("submitfeedback", request);
	}

	public List<CustomerFeedbacksResponse> getAllReviewsByFranchiseId(String franchiseId) {
		return postList("getallreviewsbyfranchiseid", franchiseId, CustomerFeedbacksResponse[].class);
	}

	public List<CustomerReviewsResponse> getCustomerReviewsToAdmin(String franchiseId) {
		return postList("getcustomerreviewstoadmin", franchiseId, CustomerReviewsResponse[].class);
	}

	public List<StylerResponse> getAllStylersByFranchiseId(String franchiseId) {
		return postList("getallstylersbyfranchiseid", franchiseId, StylerResponse[].class);
	}

	public List<GalleryResponse> getAllGalleryImagesByFranchiseId(String franchiseId) {
		return postList("getallgalleryimagesbyfranchiseid", franchiseId, GalleryResponse[].class);
	}

	/*======================================
	 * notifications
	 ======================================*/
	// An ArrayList, because the caller casts the result to one.
	public ArrayList<String> getNotificationByCustomerMobileNumber(String mobileNumber) {
		// Each array element is read as a plain String, with no object mapping.
		return postList("getnotificationbycustomermobilenumber", mobileNumber, String[].class);
	}

	// The argument is "mobile,branchid".
	public List<ManualNotificationResponse> getManualNotification(String mobileAndBranch) {
		return postList("getmanualnotification", mobileAndBranch, ManualNotificationResponse[].class);
	}

	public List<ManualNotificationResponse> getManualNotificationsByCusMobNum(String mobileNumber) {
		return postList("getmanualnotificationsbycusmobnum", mobileNumber, ManualNotificationResponse[].class);
	}
}
