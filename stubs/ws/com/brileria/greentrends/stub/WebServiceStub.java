// Stand-in for the app's web service (customer and admin endpoints), run in place of the real server.
package com.brileria.greentrends.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

/**
 * A stand-in for the app's web service: the customer service (/salonws/services/) and the admin
 * service (/greentrendsws/services/), both served on 127.0.0.1 with every endpoint under either base.
 * Endpoint = the last path segment; the body is the JSON the app posts (a String argument arrives as
 * a JSON string). Answers carry exactly the property names of the app's response classes. State is
 * kept in memory, loaded from the seed file at start. Outgoing SMS (the OTP) go to System.out, one
 * line each, sender RM-BIZPAR. Image names in the data are served as plain placeholder PNGs under
 * /images/.
 */
public class WebServiceStub {

    static final ObjectMapper M = new ObjectMapper();
    static final String OK = "Success", FAIL = "Failure", SENDER = "RM-BIZPAR";
    /** Booking statuses; statusid is the index + 1. */
    static final List<String> STATUSES = List.of("Pending", "Confirmed", "Completed", "Cancelled", "Rejected");
    static final DateTimeFormatter DAY = new DateTimeFormatterBuilder().parseCaseInsensitive()
            .appendPattern("dd-MMM-yyyy").toFormatter(Locale.ENGLISH);          // slots and calendar: 05-Mar-2026
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy"); // reports, offers' end date
    static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm a", Locale.ENGLISH);
    static final Set<String> IMAGE_KEYS = Set.of("franchiseimage", "imageone", "imagetwo", "imagethree", "offerimage",
            "image", "stylerimage", "idproof");
    static final String[] CITY = {"cityid", "cityname", "stateid", "statename"};
    static final String[] FRANCHISE = {"franchiseid", "franchisename", "franchiseimage", "mobilenumber", "franchisetiming",
            "landline", "cityid", "address", "createddate", "createdbyid", "createdby"};
    static final String[] SERVICE = {"serviceid", "servicename", "description", "gender", "price", "duration",
            "imageone", "imagetwo", "imagethree"};
    static final String[] OFFER = {"offerid", "title", "shortdescription", "longdescription", "offerimage", "enddate"};
    static final String[] GALLERY = {"galleryid", "image", "title"};
    static final String[] STYLER = {"stylername", "mobilenumber", "address", "franchiseid", "franchisename", "stylerimage",
            "idproof", "createddate", "createdby"};
    static final String[] CUSTOMER = {"_id", "mobilenumber", "image", "gender", "points", "referalcode"};
    static final Color[] PALETTE = {new Color(0x2E7D32), new Color(0x1565C0), new Color(0xC62828), new Color(0xF9A825),
            new Color(0x6A1B9A), new Color(0x00838F), new Color(0xEF6C00), new Color(0x5D4037)};

    // ---- state, loaded from the seed; tests read it directly (each entry a Jackson ObjectNode)
    public final List<ObjectNode> cities, franchises, services, stylers, offers, gallery, users;
    /** Customers by mobile number: _id, mobilenumber, image, gender, points, referalcode, franchiseid, password, otp. */
    public final Map<String, ObjectNode> customers = new LinkedHashMap<>();
    /** bookingid, bookingnumber, customermbno, franchiseid, serviceid, servicename, date, slottime, amount, offerid,
     *  status, statusid, reason, stylerid, stylername, bookingtype, createdon, completedon, feedbackstatus. */
    public final List<ObjectNode> bookings = new ArrayList<>();
    /** bookingid, bookingnumber, customermbno, franchiseid, servicename, rating, comment. */
    public final List<ObjectNode> reviews = new ArrayList<>();
    /** title, description, gender, franchiseid, date, deliveredto (mobiles it was handed to). */
    public final List<ObjectNode> manualNotifications = new ArrayList<>();
    /** Messages waiting for a customer (by mobile) and for a branch (by franchise id). */
    public final Map<String, List<String>> customerQueue = new HashMap<>(), branchQueue = new HashMap<>();
    /** Every SMS sent, as logged: "SMS to MOBILE from RM-BIZPAR: TEXT". */
    public final List<String> smsLog = new ArrayList<>();
    /** Today and now for slots, calendar and stamps. */
    public Clock clock = Clock.systemDefaultZone();

    private final Map<String, Function<JsonNode, Object>> endpoints = new HashMap<>();
    private final Map<String, byte[]> pngs = new HashMap<>();
    private final Random random = new Random();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final String base;

    public static void main(String[] args) throws IOException {
        WebServiceStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Web service stand-in at " + stub.base + "/salonws/services/ and " + stub.base + "/greentrendsws/services/");
    }

    /** Starts on the port (0 = a free one) with the seed named by -Dgreentrends.seed, else stubs/ws/seed.json. */
    public static WebServiceStub start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("greentrends.seed", "stubs/ws/seed.json")));
    }

    public static WebServiceStub start(int port, Path seed) throws IOException {
        return new WebServiceStub(port, M.readTree(seed.toFile()));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The text of the latest SMS sent to the mobile (the OTP is its last word), or null. */
    public synchronized String lastSms(String mobile) {
        String head = "SMS to " + mobile + " from " + SENDER + ": ";
        for (int i = smsLog.size() - 1; i >= 0; i--) {
            if (smsLog.get(i).startsWith(head)) return smsLog.get(i).substring(head.length());
        }
        return null;
    }

    private WebServiceStub(int port, JsonNode seed) throws IOException {
        cities = list(seed, "cities");
        franchises = list(seed, "franchises");
        services = list(seed, "services");
        stylers = list(seed, "stylers");
        offers = list(seed, "offers");
        gallery = list(seed, "gallery");
        users = list(seed, "users");
        for (ObjectNode c : list(seed, "customers")) customers.put(s(c, "mobilenumber"), c);

        // sign-in
        endpoints.put("loginvalidate", b -> user(str(b)) != null ? ws(OK, "Admin user", null) : ws(FAIL, "Not an admin user", null));
        endpoints.put("login", this::login);
        endpoints.put("resendotp", this::resendOtp);
        endpoints.put("verifyotp", this::verifyOtp);
        endpoints.put("loginadmin", this::loginAdmin);
        endpoints.put("checkloginstatus", b -> customers.containsKey(s(b, "mobilenumber")) || user(s(b, "mobilenumber")) != null
                ? ws(OK, "Active", null) : ws(FAIL, "Unknown mobile number", null));
        endpoints.put("updatecustomergender", this::updateGender);
        endpoints.put("getcustomerbymobilenumber", b -> {
            ObjectNode o = pick(customers.getOrDefault(str(b), M.createObjectNode()), CUSTOMER);
            o.set("id", o.remove("_id")); // the app's Customers calls it id
            return o;
        });
        endpoints.put("getcompanyconfig", b -> seed.path("companyconfig"));
        endpoints.put("savepassword", b -> setPassword(s(b, "customermobilenumber"), s(b, "password")));
        endpoints.put("updatepasswordbymobileno", b -> setPassword(s(b, "mobileno"), s(b, "password")));
        // branches and catalogue
        endpoints.put("getallcities", b -> out(cities, x -> true, CITY));
        endpoints.put("getallfranchisebycityid", b -> franchises.stream().filter(f -> s(f, "cityid").equals(str(b))).map(this::franchiseOut).toList());
        endpoints.put("getfranchisedetailbyfranchisemobilenumber", b -> franchises.stream()
                .filter(f -> s(f, "franchiseid").equals(str(b)) || s(f, "mobilenumber").equals(str(b)))
                .findFirst().map(this::franchiseOut).orElse(M.createObjectNode()));
        endpoints.put("getallservicesbyfranchiseid", b -> out(services, x -> inBranch(x, str(b)), SERVICE));
        endpoints.put("getallmenservicesbyfranchiseid", b -> out(services, x -> inBranch(x, str(b)) && !s(x, "gender").equals("Women"), SERVICE));
        endpoints.put("getallwomenservicesbyfranchiseid", b -> out(services, x -> inBranch(x, str(b)) && !s(x, "gender").equals("Men"), SERVICE));
        endpoints.put("getalloffersbybranchid", b -> out(offers, x -> inBranch(x, str(b)) && !expired(x), OFFER));
        endpoints.put("getallgalleryimagesbyfranchiseid", b -> out(gallery, x -> inBranch(x, str(b)), GALLERY));
        endpoints.put("getallstylersbyfranchiseid", b -> stylers.stream().filter(x -> inBranch(x, str(b))).map(x -> {
            ObjectNode o = pick(x, STYLER);
            o.put("franchisename", s(franchise(s(x, "franchiseid")), "franchisename"));
            return o;
        }).toList());
        endpoints.put("getallcustomerbyfranchiseid", b -> out(customers.values(), x -> inBranch(x, str(b)), CUSTOMER));
        // slots and calendar
        endpoints.put("getallslotsbybranchanddate", b -> slots(b, true));
        endpoints.put("getallslotsbydates", b -> slots(b, false));
        endpoints.put("getcalenderdatabyserviceid", this::calendar);
        // bookings
        endpoints.put("bookservice", this::book);
        endpoints.put("getallcustomertransactionbymobileumber", b -> bookings.stream().filter(k -> s(k, "customermbno").equals(str(b))).map(this::transaction).toList());
        endpoints.put("cancelbooking", this::cancel);
        endpoints.put("getallbookingsbyfranchiseid", b -> bookings.stream().filter(k -> inBranch(k, str(b))).map(this::bookingOut).toList());
        endpoints.put("updatebookingstatusbyconfirmed", this::confirm);
        endpoints.put("updatebookingstatusbyrejected", this::reject);
        endpoints.put("updatebookingstatusbycompleted", this::served);
        endpoints.put("applyoffer", this::applyOffer);
        endpoints.put("submitfeedback", this::feedback);
        // reviews and reports
        endpoints.put("getcustomerreviewstoadmin", b -> reviews.stream().filter(r -> inBranch(r, str(b))).map(r -> {
            ObjectNode o = M.createObjectNode();
            o.put("customermobilenumber", s(r, "customermbno"));
            o.put("bookingno", s(r, "bookingnumber"));
            o.put("servicename", s(r, "servicename"));
            o.put("comment", s(r, "comment"));
            o.put("rating", r.path("rating").asInt());
            return o;
        }).toList());
        endpoints.put("getallreviewsbyfranchiseid", this::reviewSummary);
        endpoints.put("getreportbyfranchiseid", this::report);
        // notifications
        endpoints.put("getnotificationbycustomermobilenumber", b -> drain(customerQueue, str(b)));
        endpoints.put("getallnotificationbyfranchiseid", b -> drain(branchQueue, str(b)));
        endpoints.put("sendmanualnotification", this::sendManual);
        endpoints.put("getmanualnotification", this::manualOnce);
        endpoints.put("getmanualnotificationsbycusmobnum", b -> {
            ObjectNode c = customers.get(str(b));
            return c == null ? List.of() : manualFor(c, s(c, "franchiseid")).stream().map(this::manualOut).toList();
        });

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        for (String path : new String[] {"/salonws/services/", "/greentrendsws/services/", "/images/"}) {
            server.createContext(path, this::handle);
        }
        server.setExecutor(executor);
        base = "http://127.0.0.1:" + port();
        server.start();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        int code = 200;
        String type = "application/json";
        byte[] out;
        try {
            Function<JsonNode, Object> endpoint = endpoints.get(name.toLowerCase(Locale.ROOT));
            if (path.startsWith("/images/") && name.endsWith(".png")) {
                out = png(name);
                type = "image/png";
            } else if (path.startsWith("/images/") || endpoint == null) {
                code = 404;
                out = ("Not found: " + path).getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
            } else {
                byte[] in = ex.getRequestBody().readAllBytes();
                JsonNode body = in.length == 0 ? NullNode.instance : M.readTree(in);
                Object answer;
                synchronized (this) {
                    answer = endpoint.apply(body);
                }
                out = M.writeValueAsBytes(answer);
            }
        } catch (Exception e) {
            code = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    // ---------------------------------------------------------------- sign-in

    private Object login(JsonNode b) {
        String mobile = str(b);
        if (!mobile.matches("\\d{10}")) return ws(FAIL, "Invalid mobile number", null);
        ObjectNode c = customers.get(mobile);
        if (c == null) {
            c = M.createObjectNode();
            c.put("_id", "CU" + (customers.size() + 1));
            c.put("mobilenumber", mobile);
            c.put("image", "customer.png");
            c.put("points", 0);
            c.put("referalcode", "GTCU" + (customers.size() + 1));
            customers.put(mobile, c);
        }
        sendOtp(c);
        return ws(OK, "OTP sent to " + mobile, s(c, "gender").isEmpty() ? "Ask Gender" : s(c, "gender"));
    }

    private Object resendOtp(JsonNode b) {
        ObjectNode c = customers.get(str(b));
        if (c == null) return ws(FAIL, "Unknown mobile number", null);
        sendOtp(c);
        return ws(OK, "OTP sent to " + str(b), null);
    }

    private void sendOtp(ObjectNode c) {
        int otp = 1000 + random.nextInt(9000);
        c.put("otp", otp);
        String line = "SMS to " + s(c, "mobilenumber") + " from " + SENDER + ": Your greentrends OTP is " + otp;
        smsLog.add(line);
        System.out.println(line);
    }

    private Object verifyOtp(JsonNode b) {
        ObjectNode c = customers.get(s(b, "customermobilenumber"));
        if (c == null || !c.hasNonNull("otp") || !b.hasNonNull("otp") || c.get("otp").asInt() != b.get("otp").asInt()) {
            return ws(FAIL, "Invalid OTP", null);
        }
        c.remove("otp");
        return ws(OK, "OTP verified", null);
    }

    private Object loginAdmin(JsonNode b) {
        ObjectNode u = user(s(b, "username"));
        ObjectNode r = M.createObjectNode();
        if (u == null || s(u, "password").isEmpty() || !s(u, "password").equals(s(b, "password"))) return r;
        boolean branchAdmin = s(u, "usertype").equals("Franchise Admin");
        r.put("loginuserid", branchAdmin ? s(u, "franchiseid") : s(u, "userid"));
        r.put("loginuserbranchid", branchAdmin ? s(u, "franchiseid") : "All");
        r.put("loginuserbranchname", branchAdmin ? s(franchise(s(u, "franchiseid")), "franchisename") : "All");
        r.put("loginusername", s(u, "username"));
        r.put("loginusermobilenumber", s(u, "mobilenumber"));
        r.put("loginuseremailid", s(u, "emailid"));
        r.put("loginusertype", s(u, "usertype"));
        return r;
    }

    private Object updateGender(JsonNode b) {
        ObjectNode c = customers.get(s(b, "mobilenumber"));
        String gender = s(b, "gender");
        if (c == null) return ws(FAIL, "Unknown mobile number", null);
        if (!gender.equals("Men") && !gender.equals("Women")) return ws(FAIL, "Choose Men or Women", null);
        c.put("gender", gender);
        if (franchise(s(b, "appid")) != null) c.put("franchiseid", s(b, "appid"));
        return ws(OK, "Gender saved", null);
    }

    private Object setPassword(String mobile, String password) {
        ObjectNode who = customers.containsKey(mobile) ? customers.get(mobile) : user(mobile);
        if (who == null) return ws(FAIL, "Unknown mobile number", null);
        if (password.isEmpty()) return ws(FAIL, "Password is empty", null);
        who.put("password", password);
        return ws(OK, "Password saved", null);
    }

    // ---------------------------------------------------------------- slots and calendar

    /** One slot per opening hour of the branch on the day, enabled unless past, week-off or full. */
    private List<ObjectNode> slotsOf(ObjectNode f, ObjectNode service, LocalDate day) {
        List<ObjectNode> slots = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now(clock);
        for (int h = f.path("opens").asInt(); h < f.path("closes").asInt(); h++) {
            String time = HOUR.format(LocalTime.of(h, 0));
            long taken = bookings.stream().filter(k -> live(k) && s(k, "serviceid").equals(s(service, "serviceid"))
                    && s(k, "date").equals(DAY.format(day)) && s(k, "slottime").equals(time)).count();
            ObjectNode slot = M.createObjectNode();
            slot.put("time", time);
            slot.put("enable", !weekOff(f, day) && day.atTime(h, 0).isAfter(now) && taken < service.path("slotcount").asInt());
            slot.put("date", DAY.format(day));
            slots.add(slot);
        }
        return slots;
    }

    private Object slots(JsonNode b, boolean withService) {
        ObjectNode f = franchise(s(b, "franchiseid")), service = service(s(b, "serviceid"));
        LocalDate day = day(s(b, "date"));
        if (f == null || service == null || day == null || !inBranch(service, s(f, "franchiseid"))) return List.of();
        List<ObjectNode> slots = slotsOf(f, service, day);
        if (withService) slots.forEach(x -> x.put("serviceid", s(service, "serviceid")));
        return slots;
    }

    private Object calendar(JsonNode b) {
        ObjectNode f = franchise(s(b, "franchiseid")), service = service(s(b, "serviceid"));
        LocalDate day = day(s(b, "date"));
        if (f == null || service == null || day == null || !inBranch(service, s(f, "franchiseid"))) return List.of();
        LocalDate first = day.withDayOfMonth(1);
        List<ObjectNode> days = new ArrayList<>();
        for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) {
            ObjectNode o = M.createObjectNode();
            o.put("day", String.valueOf(d.getDayOfMonth()));
            o.put("enable", !d.isBefore(today()) && !weekOff(f, d));
            o.put("date", DAY.format(d));
            o.put("serviceid", s(service, "serviceid"));
            o.put("monthandyear", first.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH)));
            o.put("startingfrom", shortDay(first));
            days.add(o);
        }
        return days;
    }

    // ---------------------------------------------------------------- bookings

    private Object book(JsonNode b) {
        ObjectNode c = customers.get(s(b, "customermbno"));
        ObjectNode f = franchise(s(b, "franchiseid")), service = service(s(b, "servicesid"));
        LocalDate day = day(s(b, "date"));
        String time = s(b, "slottime"), offerid = s(b, "offerid");
        if (c == null) return ws(FAIL, "Unknown customer", null);
        if (f == null || service == null || !inBranch(service, s(f, "franchiseid"))) return ws(FAIL, "Unknown service for this branch", null);
        if (!offerid.isEmpty() && offer(offerid) == null) return ws(FAIL, "Unknown offer", null);
        ObjectNode slot = day == null ? null : slotsOf(f, service, day).stream().filter(x -> s(x, "time").equals(time)).findFirst().orElse(null);
        if (slot == null) return ws(FAIL, "No slot at " + time + " on " + s(b, "date"), null);
        if (!slot.get("enable").asBoolean()) return ws(FAIL, "Sorry, the slot at " + time + " on " + DAY.format(day) + " is not available", null);
        int n = bookings.size() + 1;
        ObjectNode k = M.createObjectNode();
        k.put("bookingid", "B" + n);
        k.put("bookingnumber", "GT" + (1000 + n));
        k.put("customermbno", s(c, "mobilenumber"));
        k.put("franchiseid", s(f, "franchiseid"));
        k.put("serviceid", s(service, "serviceid"));
        k.put("servicename", s(service, "servicename"));
        k.put("date", DAY.format(day));
        k.put("slottime", time);
        k.put("amount", s(service, "price"));
        k.put("offerid", offerid);
        k.put("status", "Pending");
        k.put("statusid", "1");
        k.put("reason", "");
        k.put("stylerid", "");
        k.put("stylername", "");
        k.put("bookingtype", "Online");
        k.put("createdon", STAMP.format(LocalDateTime.now(clock)));
        k.put("completedon", "");
        k.put("feedbackstatus", "false");
        bookings.add(k);
        c.put("franchiseid", s(f, "franchiseid"));
        String message = "New booking " + s(k, "bookingnumber") + ": " + s(k, "servicename") + " on " + s(k, "date") + " " + time
                + " for " + s(c, "mobilenumber");
        queue(branchQueue, s(f, "franchiseid"), message);
        return ws(OK, "Booking " + s(k, "bookingnumber") + " placed", s(k, "bookingnumber"));
    }

    private Object cancel(JsonNode b) {
        ObjectNode k = booking(s(b, "bookingnumber"));
        if (k == null) return ws(FAIL, "Unknown booking", null);
        if (!s(k, "status").equals("Pending")) return ws(FAIL, "Only a pending booking can be cancelled", null);
        k.put("reason", s(b, "remark").isEmpty() ? "No Reason" : s(b, "remark"));
        setStatus(k, "Cancelled");
        return ws(OK, "Booking cancelled successfully", null);
    }

    private Object confirm(JsonNode b) {
        ObjectNode k = booking(str(b));
        if (k == null) return ws(FAIL, "Unknown booking", null);
        if (!s(k, "status").equals("Pending")) return ws(FAIL, "Only a pending booking can be confirmed", null);
        setStatus(k, "Confirmed");
        return ws(OK, "Booking confirmed", null);
    }

    /** Body "bookingid@#reason". */
    private Object reject(JsonNode b) {
        String[] parts = str(b).split("@#", 2);
        ObjectNode k = booking(parts[0]);
        if (k == null) return ws(FAIL, "Unknown booking", null);
        if (!s(k, "status").equals("Pending")) return ws(FAIL, "Only a pending booking can be rejected", null);
        k.put("reason", parts.length < 2 || parts[1].isEmpty() ? "No Reason" : parts[1]);
        setStatus(k, "Rejected");
        return ws(OK, "Booking rejected", null);
    }

    /** Body "bookingid,stylerMobile". */
    private Object served(JsonNode b) {
        String[] parts = str(b).split(",", 2);
        ObjectNode k = booking(parts[0]);
        ObjectNode styler = parts.length < 2 ? null
                : stylers.stream().filter(x -> s(x, "mobilenumber").equals(parts[1])).findFirst().orElse(null);
        if (k == null) return ws(FAIL, "Unknown booking", null);
        if (styler == null) return ws(FAIL, "Unknown styler", null);
        if (!inBranch(styler, s(k, "franchiseid"))) return ws(FAIL, "The styler works at another branch", null);
        if (!s(k, "status").equals("Confirmed")) return ws(FAIL, "Only a confirmed booking can be served", null);
        k.put("stylerid", s(styler, "stylerid"));
        k.put("stylername", s(styler, "stylername"));
        k.put("completedon", STAMP.format(LocalDateTime.now(clock)));
        setStatus(k, "Completed");
        return ws(OK, "Booking completed by " + s(styler, "stylername"), null);
    }

    private Object applyOffer(JsonNode b) {
        ObjectNode k = booking(s(b, "bookingid")), o = offer(s(b, "offerid"));
        if (k == null) return ws(FAIL, "Unknown booking", null);
        if (o == null || !inBranch(o, s(k, "franchiseid"))) return ws(FAIL, "This offer is not available for the booking", null);
        k.put("offerid", s(o, "offerid"));
        return ws(OK, "Offer applied", null);
    }

    private Object feedback(JsonNode b) {
        ObjectNode k = booking(s(b, "bookingid"));
        int rating = b.path("rating").asInt();
        if (k == null) return ws(FAIL, "Unknown booking", null);
        if (!s(k, "status").equals("Completed")) return ws(FAIL, "Only a completed booking can be reviewed", null);
        if (s(k, "feedbackstatus").equals("true")) return ws(FAIL, "Feedback already given for this booking", null);
        if (rating < 1 || rating > 5) return ws(FAIL, "Rating must be 1 to 5", null);
        ObjectNode r = M.createObjectNode();
        r.put("bookingid", s(k, "bookingid"));
        r.put("bookingnumber", s(k, "bookingnumber"));
        r.put("customermbno", s(k, "customermbno"));
        r.put("franchiseid", s(k, "franchiseid"));
        r.put("servicename", s(k, "servicename"));
        r.put("rating", rating);
        r.put("comment", s(b, "description"));
        reviews.add(r);
        k.put("feedbackstatus", "true");
        return ws(OK, "Thanks for your feedback", null);
    }

    private void setStatus(ObjectNode k, String status) {
        k.put("status", status);
        k.put("statusid", String.valueOf(STATUSES.indexOf(status) + 1));
        queue(customerQueue, s(k, "customermbno"), "Your booking " + s(k, "bookingnumber") + " for " + s(k, "servicename")
                + " on " + s(k, "date") + " " + s(k, "slottime") + " is " + status);
    }

    /** BookingResponse (admin list). */
    private ObjectNode bookingOut(ObjectNode k) {
        ObjectNode o = M.createObjectNode();
        for (String key : new String[] {"bookingid", "serviceid", "amount", "reason", "servicename", "stylerid", "stylername",
                "bookingtype", "statusid", "status", "completedon", "bookingnumber", "customermbno"}) {
            o.put(key, s(k, key));
        }
        o.put("slotdateandtime", s(k, "date") + " " + s(k, "slottime"));
        o.put("customergender", s(customers.get(s(k, "customermbno")), "gender"));
        return o;
    }

    /** CustomerTransactionResponse. */
    private ObjectNode transaction(ObjectNode k) {
        ObjectNode o = M.createObjectNode(), offer = offer(s(k, "offerid"));
        for (String key : new String[] {"bookingid", "bookingnumber", "customermbno", "stylerid", "stylername", "bookingtype",
                "statusid", "feedbackstatus", "createdon", "completedon", "offerid", "reason", "amount"}) {
            o.put(key, s(k, key));
        }
        o.put("customerid", s(customers.get(s(k, "customermbno")), "_id"));
        o.put("servicesid", s(k, "serviceid"));
        o.put("servicesname", s(k, "servicename"));
        o.put("statusname", s(k, "status"));
        o.put("slottime", s(k, "date") + " " + s(k, "slottime"));
        o.put("isapplied", String.valueOf(offer != null));
        o.put("offertitle", s(offer, "title"));
        o.put("offerimage", offer == null ? "" : image(s(offer, "offerimage")));
        o.put("offerdescription", s(offer, "shortdescription"));
        return o;
    }

    // ---------------------------------------------------------------- reviews and reports

    /** Five entries, five stars first; rating = reviews at that level; totals on every entry. */
    private Object reviewSummary(JsonNode b) {
        List<ObjectNode> mine = reviews.stream().filter(r -> inBranch(r, str(b))).toList();
        long users = mine.stream().map(r -> s(r, "customermbno")).distinct().count();
        List<ObjectNode> out = new ArrayList<>();
        for (int stars = 5; stars >= 1; stars--) {
            final int level = stars;
            ObjectNode o = M.createObjectNode();
            o.put("totalnoofusers", users);
            o.put("totalnoofreviews", mine.size());
            o.put("stars", String.valueOf(stars));
            o.put("rating", mine.stream().filter(r -> r.path("rating").asInt() == level).count());
            out.add(o);
        }
        return out;
    }

    /** Per status: bookings with a slot date from fromdate to todate (dd-MM-yyyy, both included). */
    private Object report(JsonNode b) {
        LocalDate from = dmy(s(b, "fromdate")), to = dmy(s(b, "todate"));
        List<ObjectNode> out = new ArrayList<>();
        if (from == null || to == null) return out;
        for (String status : STATUSES) {
            List<ObjectNode> ks = bookings.stream().filter(k -> inBranch(k, s(b, "franchiseid")) && s(k, "status").equals(status)
                    && !day(s(k, "date")).isBefore(from) && !day(s(k, "date")).isAfter(to)).toList();
            if (ks.isEmpty()) continue;
            BigDecimal amount = ks.stream().map(k -> new BigDecimal(s(k, "amount"))).reduce(BigDecimal.ZERO, BigDecimal::add);
            ObjectNode o = M.createObjectNode();
            o.put("status", status);
            o.put("noofservices", String.valueOf(ks.size()));
            o.put("noofcustomers", String.valueOf(ks.stream().map(k -> s(k, "customermbno")).distinct().count()));
            o.put("amount", amount.stripTrailingZeros().toPlainString());
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- notifications

    private Object sendManual(JsonNode b) {
        String gender = s(b, "gender"), branch = s(b, "franchiseid");
        if (s(b, "title").isEmpty() || s(b, "description").isEmpty()) return ws(FAIL, "Title and description are needed", null);
        if (!List.of("Men", "Women", "Both").contains(gender)) return ws(FAIL, "Choose Men, Women or Both", null);
        if (!branch.equals("All") && franchise(branch) == null) return ws(FAIL, "Unknown branch", null);
        ObjectNode n = M.createObjectNode();
        n.put("title", s(b, "title"));
        n.put("description", s(b, "description"));
        n.put("gender", gender);
        n.put("franchiseid", branch);
        n.put("date", STAMP.format(LocalDateTime.now(clock)));
        n.putArray("deliveredto");
        manualNotifications.add(n);
        long reached = customers.values().stream().filter(c -> manualFor(c, s(c, "franchiseid")).contains(n)).count();
        return ws(OK, "Notification sent to " + reached + " customers", null);
    }

    /** Body "mobile,branchid": the matching notifications not yet handed to that mobile. */
    private Object manualOnce(JsonNode b) {
        String[] parts = str(b).split(",", 2);
        ObjectNode c = customers.get(parts[0]);
        if (c == null) return List.of();
        if (parts.length > 1 && franchise(parts[1]) != null) c.put("franchiseid", parts[1]);
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode n : manualFor(c, s(c, "franchiseid"))) {
            ArrayNode delivered = (ArrayNode) n.get("deliveredto");
            boolean seen = false;
            for (JsonNode m : delivered) seen |= m.asText().equals(parts[0]);
            if (!seen) {
                delivered.add(parts[0]);
                out.add(manualOut(n));
            }
        }
        return out;
    }

    private List<ObjectNode> manualFor(ObjectNode c, String branch) {
        return manualNotifications.stream().filter(n -> (s(n, "franchiseid").equals("All") || s(n, "franchiseid").equals(branch))
                && (s(n, "gender").equals("Both") || s(n, "gender").equals(s(c, "gender")))).toList();
    }

    private ObjectNode manualOut(ObjectNode n) {
        return pick(n, "title", "description", "date");
    }

    private static void queue(Map<String, List<String>> queues, String key, String message) {
        queues.computeIfAbsent(key, x -> new ArrayList<>()).add(message);
    }

    private static List<String> drain(Map<String, List<String>> queues, String key) {
        List<String> waiting = queues.remove(key);
        return waiting == null ? new ArrayList<>() : waiting;
    }

    // ---------------------------------------------------------------- helpers

    private ObjectNode franchiseOut(ObjectNode f) {
        ObjectNode o = pick(f, FRANCHISE);
        o.put("franchisetiming", HOUR.format(LocalTime.of(f.path("opens").asInt(), 0)) + " - "
                + HOUR.format(LocalTime.of(f.path("closes").asInt(), 0)) + ", closed on " + s(f, "weekoff"));
        return o;
    }

    private List<ObjectNode> out(Iterable<ObjectNode> all, Predicate<ObjectNode> keep, String... keys) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode x : all) if (keep.test(x)) out.add(pick(x, keys));
        return out;
    }

    /** A new object with only the named properties present in src; image names become URLs. */
    private ObjectNode pick(JsonNode src, String... keys) {
        ObjectNode o = M.createObjectNode();
        for (String key : keys) {
            if (!src.hasNonNull(key)) continue;
            o.set(key, IMAGE_KEYS.contains(key) ? M.getNodeFactory().textNode(image(src.get(key).asText())) : src.get(key));
        }
        return o;
    }

    private String image(String name) {
        return name.isEmpty() || name.startsWith("http") ? name : base + "/images/" + name;
    }

    private synchronized byte[] png(String name) throws IOException {
        byte[] bytes = pngs.get(name);
        if (bytes == null) {
            BufferedImage img = new BufferedImage(96, 72, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(PALETTE[Math.floorMod(name.hashCode(), PALETTE.length)]);
            g.fillRect(0, 0, 96, 72);
            g.dispose();
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            ImageIO.write(img, "png", o);
            bytes = o.toByteArray();
            pngs.put(name, bytes);
        }
        return bytes;
    }

    private static ObjectNode ws(String status, String message, String extra) {
        ObjectNode o = M.createObjectNode();
        o.put("status", status);
        o.put("message", message);
        if (extra != null) o.put("extravariable", extra);
        return o;
    }

    private static List<ObjectNode> list(JsonNode seed, String key) {
        List<ObjectNode> l = new ArrayList<>();
        for (JsonNode n : seed.path(key)) l.add((ObjectNode) n);
        return l;
    }

    /** A property as text, "" when the node or the property is missing or null. */
    static String s(JsonNode n, String key) {
        return n == null || !n.hasNonNull(key) ? "" : n.get(key).asText();
    }

    /** A String argument: the body is a JSON string. */
    static String str(JsonNode body) {
        return body.isTextual() ? body.asText() : "";
    }

    private boolean inBranch(JsonNode x, String branch) {
        return branch.equals("All") || s(x, "franchiseid").equals(branch);
    }

    private boolean live(ObjectNode k) {
        return !s(k, "status").equals("Cancelled") && !s(k, "status").equals("Rejected");
    }

    private boolean weekOff(ObjectNode f, LocalDate d) {
        return shortDay(d).equals(s(f, "weekoff"));
    }

    private static String shortDay(LocalDate d) {
        return d.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
    }

    private boolean expired(ObjectNode offer) {
        LocalDate end = dmy(s(offer, "enddate"));
        return end != null && end.isBefore(today());
    }

    private LocalDate today() {
        return LocalDate.now(clock);
    }

    private static LocalDate day(String text) {
        try {
            return LocalDate.parse(text, DAY);
        } catch (Exception e) {
            return null;
        }
    }

    private static LocalDate dmy(String text) {
        try {
            return LocalDate.parse(text, DMY);
        } catch (Exception e) {
            return null;
        }
    }

    private ObjectNode user(String mobile) {
        return users.stream().filter(u -> s(u, "mobilenumber").equals(mobile)).findFirst().orElse(null);
    }

    private ObjectNode franchise(String id) {
        return franchises.stream().filter(f -> s(f, "franchiseid").equals(id)).findFirst().orElse(null);
    }

    private ObjectNode service(String id) {
        return services.stream().filter(x -> s(x, "serviceid").equals(id)).findFirst().orElse(null);
    }

    private ObjectNode offer(String id) {
        return offers.stream().filter(x -> s(x, "offerid").equals(id)).findFirst().orElse(null);
    }

    /** A booking by its id (B1) or its number (GT1001). */
    private ObjectNode booking(String key) {
        return bookings.stream().filter(k -> s(k, "bookingid").equals(key) || s(k, "bookingnumber").equals(key)).findFirst().orElse(null);
    }
}
