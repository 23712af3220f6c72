/*
 * Stand-in: the request handlers and in-memory state of the replacement backend (BackendServer).
 * It answers the 50 requests the app sends and keeps users, members, addresses, bookings,
 * notifications and pharmacy orders in memory for the life of the process.
 * It sends no SMS or mail (OTP and reset lines go to the log) and takes no payment.
 */
package backend;

import backend.Catalogue.Doctor;
import backend.Catalogue.Hospital;
import backend.Catalogue.Offer;
import backend.Catalogue.Pharmacy;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

final class Api {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter OFFER_DAY = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    static final int SLOT_MINUTES = 15;

    static final class User {
        int id; String name, email, mobile, pwHash, address = "", profilePic = "default.png";
        String referral, referralCode, otp, socialId, token; LocalDateTime otpUntil; boolean verified;
    }
    static final class Member { int id, userId; String name, email, mobile, age, gender, status = "1"; }
    static final class Address { int id, userId; String name, email, mobile, address, landmark, city, state, country, pincode; boolean deleted; }
    static final class Booking {
        int id, userId; Doctor doctor; LocalDateTime at; boolean cancelled;
        String name, email, mobile, age, gender, procedure, fee, discount, total, date, time, region, createdAt;
    }
    static final class Order { int id, userId; Pharmacy pharmacy; Address address; String prescription, createdAt, state, comment, bill; }
    static final class Note { int userId; String title, message, createdAt; }

    private final Catalogue cat;
    private final List<User> users = new ArrayList<>();
    private final List<Member> members = new ArrayList<>();
    private final List<Address> addresses = new ArrayList<>();
    private final List<Booking> bookings = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Note> notes = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();

    Api(Catalogue cat) { this.cat = cat; }

    /** Server clock; the system property backend.clockOffsetMinutes shifts it (tests let bookings pass). */
    static LocalDateTime now() { return LocalDateTime.now().plusMinutes(Long.getLong("backend.clockOffsetMinutes", 0)); }

    synchronized byte[] upload(String key) { return uploads.get(key); }

    /** route is "group/name"; img is "http://host/images/". Returns null for an unknown route. */
    synchronized Map<String, Object> call(String route, JsonObject b, List<BackendServer.Part> parts, String img) {
        switch (route) {
            case "home/city": return ok("Cities", "path", img + "city", "list", map(cat.cities, c -> m("city", c.city, "image", c.image)));
            case "home/home_tab": return ok("Home tabs", "path", img + "tab", "list", map(cat.homeTabs, t -> m("name", t.name, "icon", t.icon, "offer", t.offer)));
            case "home/index": return banners(s(b, "city"), "home", img);
            case "home/home_hospital_list":
            case "home/seemore_hospital_list":
            case "hospital/hospital_list": return hospitalList(b, img);
            case "user/register": return register(b);
            case "user/login": return login(b);
            case "user/forgotpwd": return forgotpwd(b);
            case "user/sociallogin": return sociallogin(b);
            case "user/mobileotp": return mobileotp(b);
            case "user/otpresend": return otpresend(b);
            case "user/mobileverify": return mobileverify(b);
            case "user/details": return details(b, img);
            case "user/update_token": return updateToken(b);
            case "user/changepwd": return changepwd(b);
            case "user/updateprofile": return updateprofile(b);
            case "user/profileimage": return profileimage(parts, img);
            case "user/notifications": return notifications(b);
            case "user/parentcredential": return ok("Payment key", "detail", m("key", cat.razorpayKey));
            case "user/new_member_list": return memberList(b);
            case "user/new_member_details": return memberDetails(b);
            case "user/addnew_member": return addMember(b);
            case "user/edit_new_member": return editMember(b);
            case "user/new_member_status": return memberStatus(b);
            case "user/delivery_address_list": return addressList(b);
            case "user/add_address": return addAddress(b);
            case "user/delete_address": return deleteAddress(b);
            case "appointment/booking_list": return bookingList(b, "1", "No upcoming bookings", img);
            case "appointment/cancel_booking_list": return bookingList(b, "2", "No cancelled bookings", img);
            case "appointment/completed_booking_list": return bookingList(b, "3", "No completed bookings", img);
            case "appointment/followup": return followup(b, img);
            case "appointment/booking": return booking(b);
            case "appointment/cancel_booking": return cancelBooking(b);
            case "hospital/details": return hospitalDetails(b, img);
            case "hospital/follow_up_enable": return followUpEnable(b);
            case "hospital/doctor_slots_available": return slotDays(b);
            case "hospital/doctor_slots":
            case "offers/doctor_slots": return slots(b);
            case "hospital/coupon_code": return coupon(b);
            case "offers/offer_list": return offerList(b, img);
            case "offers/offer_details": return offerDetails(b, img);
            case "offers/offer_consultation_fee": return offerFee(b);
            case "pharmacy/banners": return banners(s(b, "city"), "pharmacy", img);
            case "pharmacy/index": return pharmacyList(b, img);
            case "pharmacy/uploadprescription": return uploadPrescription(parts);
            case "pharmacy/delivery_address": return deliveryAddress(b);
            case "pharmacy/orderlist": return orderList(b, img);
            case "pharmacy/rejectlist": return rejectList(b);
            case "pharmacy/completedlist": return completedList(b, img);
            default: return null;
        }
    }

    // ---- home and hospitals

    private Map<String, Object> banners(String city, String kind, String img) {
        List<Object> list = new ArrayList<>();
        for (Catalogue.Banner x : cat.banners)
            if (x.kind.equals(kind) && x.city.equalsIgnoreCase(city)) list.add(m("b_img", x.bImg));
        return list.isEmpty() ? no("No banners for this city") : ok("Banners", "path", img + "banner", "list", list);
    }

    private Map<String, Object> hospitalList(JsonObject b, String img) {
        List<Object> list = new ArrayList<>();
        for (Hospital h : cat.hospitals)
            if (h.city.equalsIgnoreCase(s(b, "city")))
                list.add(m("h_id", h.hId, "name", h.name, "profile_pic", h.profilePic, "lat", h.lat, "lng", h.lng));
        return list.isEmpty() ? no("No hospitals found in this city") : ok("Hospitals", "path", img + "hospital", "list", list);
    }

    private Map<String, Object> hospitalDetails(JsonObject b, String img) {
        Hospital h = find(cat.hospitals, x -> x.hId.equals(s(b, "h_id")));
        if (h == null) return no("Hospital not found");
        return ok("Hospital details", "path", img + "hospital", "hos_img_path", img + "gallery",
                "doctors_count", h.doctors.size(), "service_count", h.serviceCount, "nearby", distance(b, h),
                "details", m("h_id", h.hId, "name", h.name, "branchs", h.branchs, "address", h.address, "city", h.city,
                        "contact_num", h.contactNum, "email", h.email, "logo", h.logo, "lat", h.lat, "lng", h.lng),
                "hospital_imgs", map(h.images, i -> m("img_name", i)),
                "doctors", map(h.doctors, d -> m("d_id", d.dId, "name", d.name, "department", d.department,
                        "course", d.course, "specialization", d.specialization, "c_fee", d.cFee, "experience", d.experience,
                        "mor_f_t", d.morFT, "mor_t_t", d.morTT, "aft_f_t", d.aftFT, "aft_t_t", d.aftTT, "profile_pic", d.profilePic)));
    }

    // ---- users

    private Map<String, Object> register(JsonObject b) {
        String name = s(b, "name"), email = s(b, "email"), mobile = s(b, "mobile"), pwd = s(b, "password");
        if (empty(name) || email == null || !email.contains("@")) return no("Please enter your name and a valid email");
        if (mobile == null || !mobile.matches("\\d{10}")) return no("Please enter a 10-digit mobile number");
        if (pwd == null || pwd.length() < 6) return no("Password must be at least 6 characters");
        if (find(users, u -> u.verified && email.equalsIgnoreCase(u.email)) != null) return no("This email is already registered");
        if (find(users, u -> u.verified && mobile.equals(u.mobile)) != null) return no("This mobile number is already registered");
        // An unfinished (unverified) sign-up with the same email or mobile is taken over.
        User u = find(users, x -> !x.verified && x.socialId == null && (email.equalsIgnoreCase(x.email) || mobile.equals(x.mobile)));
        if (u == null) u = newUser();
        u.name = name; u.email = email; u.mobile = mobile; u.pwHash = hash(pwd); u.referral = s(b, "referral");
        sendOtp(u);
        return ok("OTP sent to your mobile number", "user_id", u.id);
    }

    private Map<String, Object> login(JsonObject b) {
        String id = s(b, "email"), pwd = s(b, "password");
        User u = id == null ? null : find(users, x -> id.equalsIgnoreCase(x.email) || id.equals(x.mobile));
        if (u == null || u.pwHash == null || pwd == null || !u.pwHash.equals(hash(pwd))) return no("Invalid email/mobile or password");
        if (!u.verified) return no("Please verify your mobile number first");
        return ok("Login successful", "user_id", u.id, "name", u.name, "email", u.email, "mobile", u.mobile,
                "address", u.address, "otp_verified", "1");
    }

    private Map<String, Object> forgotpwd(JsonObject b) {
        String id = s(b, "email");
        if (id == null || find(users, x -> id.equalsIgnoreCase(x.email) || id.equals(x.mobile)) == null) return no("No account found");
        BackendServer.log("Password reset for " + id);
        return ok("A password reset link has been sent to your registered email");
    }

    private Map<String, Object> sociallogin(JsonObject b) {
        String sid = s(b, "social_id"), email = s(b, "email");
        if (empty(sid)) return no("Social sign-in failed");
        User u = find(users, x -> sid.equals(x.socialId));
        if (u == null && !empty(email)) u = find(users, x -> email.equalsIgnoreCase(x.email));
        if (u == null) {
            u = newUser();
            u.name = s(b, "name"); u.email = empty(email) ? null : email;
        }
        u.socialId = sid;
        return ok(u.verified ? "Login successful" : "Please verify your mobile number", "otp_verified", u.verified ? "1" : "0", "user_id", u.id);
    }

    private Map<String, Object> mobileotp(JsonObject b) {
        User u = user(b, "user_id");
        String mobile = s(b, "mobile"), email = s(b, "email");
        if (u == null) return no("User not found");
        if (mobile == null || !mobile.matches("\\d{10}")) return no("Please enter a 10-digit mobile number");
        if (find(users, x -> x != u && mobile.equals(x.mobile) && x.verified) != null) return no("This mobile number is already registered");
        if (!empty(email) && find(users, x -> x != u && email.equalsIgnoreCase(x.email) && x.verified) != null) return no("This email is already registered");
        u.mobile = mobile;
        if (!empty(email)) u.email = email;
        sendOtp(u);
        return ok("OTP sent to your mobile number", "user_id", String.valueOf(u.id));
    }

    private Map<String, Object> otpresend(JsonObject b) {
        User u = user(b, "user_id");
        if (u == null || u.mobile == null) return no("Please register first");
        sendOtp(u);
        return ok("OTP sent again");
    }

    private Map<String, Object> mobileverify(JsonObject b) {
        User u = user(b, "user_id");
        if (u == null) return no("Please register first");
        if (u.otp == null || !u.otp.equals(s(b, "otp")) || now().isAfter(u.otpUntil)) return no("Invalid or expired OTP");
        u.verified = true; u.otp = null;
        return ok("Mobile number verified", "user_id", u.id);
    }

    private Map<String, Object> details(JsonObject b, String img) {
        User u = user(b, "user_id");
        if (u == null) return no("User not found");
        return ok("User details", "path", img + "profile", "details", m("name", u.name, "email", u.email, "mobile", u.mobile,
                "address", u.address, "referral_code", u.referralCode, "profile_pic", u.profilePic));
    }

    private Map<String, Object> updateToken(JsonObject b) {
        User u = user(b, "user_id");
        if (u == null) return no("User not found");
        u.token = s(b, "token");
        return ok("Token updated");
    }

    private Map<String, Object> changepwd(JsonObject b) {
        User u = user(b, "user_id");
        String pwd = s(b, "pwd");
        if (u == null) return no("User not found");
        if (u.pwHash == null || !u.pwHash.equals(hash(String.valueOf(s(b, "oldpwd"))))) return no("Old password is incorrect");
        if (pwd == null || pwd.length() < 6) return no("Password must be at least 6 characters");
        u.pwHash = hash(pwd);
        return ok("Password changed", "user_id", u.id);
    }

    private Map<String, Object> updateprofile(JsonObject b) {
        User u = user(b, "user_id");
        String name = s(b, "name"), email = s(b, "email"), mobile = s(b, "mobile"), address = s(b, "address");
        if (u == null) return no("User not found");
        if (!empty(email) && find(users, x -> x != u && email.equalsIgnoreCase(x.email)) != null) return no("This email is already registered");
        if (!empty(mobile) && find(users, x -> x != u && mobile.equals(x.mobile)) != null) return no("This mobile number is already registered");
        if (!empty(name)) u.name = name;
        if (!empty(email)) u.email = email;
        if (!empty(mobile)) u.mobile = mobile;
        if (address != null) u.address = address;
        return ok("Profile updated", "user_id", u.id);
    }

    private Map<String, Object> profileimage(List<BackendServer.Part> parts, String img) {
        BackendServer.Part file = find(parts, p -> p.filename != null && p.data.length > 0);
        User u = user(parts);
        if (u == null) return no("User not found");
        if (file == null) return no("Please choose a picture");
        u.profilePic = "u" + u.id + "_" + System.currentTimeMillis() + "_" + clean(file.filename);
        uploads.put("profile/" + u.profilePic, file.data);
        return ok("Profile picture updated", "path", img + "profile", "profile_pic", u.profilePic);
    }

    private Map<String, Object> notifications(JsonObject b) {
        List<Object> list = new ArrayList<>();
        for (int i = notes.size() - 1; i >= 0; i--) {
            Note n = notes.get(i);
            if (String.valueOf(n.userId).equals(s(b, "user_id"))) list.add(m("title", n.title, "message", n.message, "created_at", n.createdAt));
        }
        return list.isEmpty() ? no("No notifications") : ok("Notifications", "list", list);
    }

    // ---- family members and addresses

    private Map<String, Object> memberList(JsonObject b) {
        List<Object> list = members(s(b, "user_id"));
        return list.isEmpty() ? no("No family members added yet") : ok("Family members", "list", list);
    }

    private Map<String, Object> memberDetails(JsonObject b) {
        Member x = member(b);
        return x == null ? no("Member not found") : ok("Member details", "list", memberRow(x));
    }

    private Map<String, Object> addMember(JsonObject b) {
        User u = user(b, "user_id");
        if (u == null) return no("Please log in first");
        if (empty(s(b, "name"))) return no("Please enter the patient's name");
        Member x = new Member();
        x.id = members.size() + 1; x.userId = u.id;
        fill(x, b);
        members.add(x);
        return ok("Member added", "f_m_id", x.id);
    }

    private Map<String, Object> editMember(JsonObject b) {
        Member x = member(b);
        if (x == null) return no("Member not found");
        fill(x, b);
        return ok("Member updated", "f_m_id", x.id);
    }

    private Map<String, Object> memberStatus(JsonObject b) {
        Member x = member(b);
        if (x == null) return no("Member not found");
        x.status = s(b, "status") == null ? "2" : s(b, "status");
        return ok("Member deleted", "list", members(String.valueOf(x.userId)));
    }

    private Map<String, Object> addressList(JsonObject b) {
        List<Object> list = new ArrayList<>();
        for (Address a : addresses)
            if (!a.deleted && String.valueOf(a.userId).equals(s(b, "user_id")))
                list.add(m("s_ad_id", String.valueOf(a.id), "name", a.name, "email", a.email, "mobile", a.mobile, "address", a.address,
                        "landmark", a.landmark, "city", a.city, "state", a.state, "country", a.country, "pincode", a.pincode));
        return list.isEmpty() ? no("No saved addresses") : ok("Addresses", "user_id", s(b, "user_id"), "list", list);
    }

    private Map<String, Object> addAddress(JsonObject b) {
        User u = user(b, "user_id");
        if (u == null) return no("Please log in first");
        for (String k : new String[]{"name", "mobile", "email", "address", "landmark", "city", "state", "country", "pincode"})
            if (empty(s(b, k))) return no("Please fill in the " + k);
        Address a = new Address();
        a.id = addresses.size() + 1; a.userId = u.id;
        a.name = s(b, "name"); a.mobile = s(b, "mobile"); a.email = s(b, "email"); a.address = s(b, "address");
        a.landmark = s(b, "landmark"); a.city = s(b, "city"); a.state = s(b, "state"); a.country = s(b, "country"); a.pincode = s(b, "pincode");
        addresses.add(a);
        return ok("Address saved", "s_ad_id", a.id);
    }

    private Map<String, Object> deleteAddress(JsonObject b) {
        Address a = find(addresses, x -> !x.deleted && String.valueOf(x.id).equals(s(b, "s_ad_id")));
        if (a == null) return no("Address not found");
        a.deleted = true;
        return ok("Address deleted");
    }

    // ---- slots and bookings

    private Map<String, Object> slotDays(JsonObject b) {
        Doctor d = doctor(s(b, "d_id"));
        LocalDate day = day(s(b, "date"));
        if (d == null || day == null) return no("Doctor or date not found");
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            LocalDate x = day.plusDays(i);
            int free = free(slotRows(d, x, d.morFT, d.morTT)) + free(slotRows(d, x, d.aftFT, d.aftTT));
            list.add(m("date", x.format(DAY), "availablity", free > 0 ? free + " Slots Available" : "Not Available"));
        }
        return ok("Dates", "slots", list);
    }

    private Map<String, Object> slots(JsonObject b) {
        Doctor d = doctor(s(b, "d_id"));
        LocalDate day = day(s(b, "date"));
        if (d == null || day == null) return no("Doctor or date not found");
        List<Map<String, Object>> mr = slotRows(d, day, d.morFT, d.morTT), ev = slotRows(d, day, d.aftFT, d.aftTT);
        return ok("Slots", "mrng_slot_count", free(mr), "mrng_slot", mr, "evening_slot_count", free(ev), "evening_slot", ev);
    }

    /** The session from..to cut into 15-minute slots labelled "HH:mm h"; status 1 when booked or past. */
    private List<Map<String, Object>> slotRows(Doctor d, LocalDate day, String from, String to) {
        List<Map<String, Object>> rows = new ArrayList<>();
        LocalTime end = LocalTime.parse(to);
        for (LocalTime t = LocalTime.parse(from); !t.plusMinutes(SLOT_MINUTES).isAfter(end); t = t.plusMinutes(SLOT_MINUTES)) {
            String label = label(t);
            boolean taken = !day.atTime(t).isAfter(now()) || find(bookings, k -> !k.cancelled && k.doctor == d
                    && k.date.equals(day.format(DAY)) && k.time.equals(label)) != null;
            rows.add(m("time", label, "status", taken ? 1 : 0));
        }
        return rows;
    }

    private Map<String, Object> booking(JsonObject b) {
        User u = user(b, "patient_id");
        Doctor d = doctor(s(b, "d_id"));
        LocalDate day = day(s(b, "date"));
        String time = s(b, "time");
        if (u == null) return no("Please log in to book");
        if (d == null || day == null) return no("Please choose a doctor and a date");
        Map<String, Object> slot = find(concat(slotRows(d, day, d.morFT, d.morTT), slotRows(d, day, d.aftFT, d.aftTT)),
                r -> r.get("time").equals(time));
        if (slot == null) return no("Please choose a valid time slot");
        LocalDateTime at = day.atTime(LocalTime.parse(time.substring(0, 5)));
        if (!at.isAfter(now())) return no("This slot has already passed");
        if (!slot.get("status").equals(0)) return no("This slot is already booked, please choose another one");
        Booking k = new Booking();
        k.id = bookings.size() + 1; k.userId = u.id; k.doctor = d; k.at = at; k.date = day.format(DAY); k.time = time;
        k.name = s(b, "name"); k.email = s(b, "email"); k.mobile = s(b, "mobile"); k.age = s(b, "age"); k.gender = s(b, "gender");
        k.procedure = s(b, "procedure"); k.fee = s(b, "consultation_fee"); k.discount = s(b, "discount"); k.total = s(b, "tatol_fee");
        k.createdAt = now().format(STAMP);
        bookings.add(k);
        String text = "Your appointment with " + d.name + " at " + d.hospital.name + " on " + k.date + " at " + time
                + " is confirmed. Booking ID " + k.id + ".";
        note(u.id, "Appointment booked", text);
        return ok("Appointment booked successfully", "detail", m("aapointment_id", k.id, "text", text, "name", k.name, "mobile", k.mobile));
    }

    private Map<String, Object> cancelBooking(JsonObject b) {
        Booking k = find(bookings, x -> String.valueOf(x.id).equals(s(b, "a_b_id")));
        if (k == null || !state(k).equals("1")) return no("This booking cannot be cancelled");
        if (empty(s(b, "region"))) return no("Please give a reason");
        k.cancelled = true; k.region = s(b, "region");
        note(k.userId, "Appointment cancelled", "Your appointment with " + k.doctor.name + " on " + k.date + " at " + k.time
                + " (Booking ID " + k.id + ") was cancelled. Reason: " + k.region);
        return ok("Appointment cancelled");
    }

    /** "1" booked, "2" cancelled, "3" completed (its slot has ended). */
    private static String state(Booking k) { return k.cancelled ? "2" : k.at.plusMinutes(SLOT_MINUTES).isAfter(now()) ? "1" : "3"; }

    private Map<String, Object> bookingList(JsonObject b, String state, String none, String img) {
        List<Object> list = new ArrayList<>();
        for (Booking k : sorted(b, state.equals("1"))) if (state(k).equals(state)) list.add(row(k, b));
        return list.isEmpty() ? no(none) : ok("Bookings", "path", img + "hospital", "list", list);
    }

    private Map<String, Object> followup(JsonObject b, String img) {
        List<Object> list = new ArrayList<>();
        for (Booking k : sorted(b, false)) {
            LocalDate due = k.at.toLocalDate().plusDays(k.doctor.fellowupDays);
            if (state(k).equals("3") && !now().toLocalDate().isAfter(due)) {
                Map<String, Object> r = row(k, b);
                r.put("completed_time", k.at.format(STAMP));
                r.put("follow_up_time", due.format(DAY));
                r.put("free_days", String.valueOf(k.doctor.freeDays));
                r.put("fellowup_days", String.valueOf(k.doctor.fellowupDays));
                list.add(r);
            }
        }
        return list.isEmpty() ? no("No follow-ups due") : ok("Follow-ups", "path", img + "hospital", "list", list);
    }

    private Map<String, Object> followUpEnable(JsonObject b) {
        Booking k = find(bookings, x -> String.valueOf(x.userId).equals(s(b, "user_id")) && x.doctor.dId.equals(s(b, "d_id"))
                && state(x).equals("3") && !now().toLocalDate().isAfter(x.at.toLocalDate().plusDays(x.doctor.freeDays)));
        return k == null ? no("No free follow-up with this doctor") : ok("Free follow-up available");
    }

    /** The user's bookings, by slot time (newest first unless ascending). */
    private List<Booking> sorted(JsonObject b, boolean ascending) {
        List<Booking> list = new ArrayList<>();
        for (Booking k : bookings) if (String.valueOf(k.userId).equals(s(b, "user_id"))) list.add(k);
        Comparator<Booking> c = Comparator.comparing(k -> k.at);
        list.sort(ascending ? c : c.reversed());
        return list;
    }

    private Map<String, Object> row(Booking k, JsonObject b) {
        Doctor d = k.doctor;
        Hospital h = d.hospital;
        return m("a_b_id", String.valueOf(k.id), "d_id", d.dId, "h_id", h.hId, "doctorname", d.name, "hospitalname", h.name,
                "hospitaladdress", h.name + ", " + h.address + ", " + h.city, "doctorprofile_pic", d.profilePic,
                "profile_pic", d.profilePic, "time", k.time, "a_date", k.date, "patient_id", String.valueOf(k.userId),
                "name", k.name, "mobile", k.mobile, "age", k.age, "gender", k.gender, "email", k.email,
                "consultation_fee", k.fee, "discount", k.discount, "tatol_fee", k.total, "status", state(k),
                "created_at", k.createdAt, "contact_name", h.contactName, "contact_mobile", h.contactMobile,
                "contact_profile_pic", h.contactProfilePic, "course", d.course, "department", d.department,
                "specialization", d.specialization, "lat", h.lat, "lng", h.lng, "procedure", k.procedure,
                "distance", distance(b, h), "video_call", "Video Call".equals(k.procedure) ? "1" : "0", "region", k.region);
    }

    private Map<String, Object> coupon(JsonObject b) {
        Hospital h = find(cat.hospitals, x -> x.hId.equals(s(b, "h_id")));
        return fees(amount(s(b, "consultation_fee")), h == null ? 0 : h.couponPercent);
    }

    private static Map<String, Object> fees(long fee, double percent) {
        long discount = Math.round(fee * percent / 100);
        return ok("Fees", "consultation_fee", String.valueOf(fee), "discount", String.valueOf(discount), "total_fee", String.valueOf(fee - discount));
    }

    // ---- offers

    private Map<String, Object> offerList(JsonObject b, String img) {
        List<Object> list = new ArrayList<>();
        for (Offer o : cat.offers) {
            Hospital h = hospital(o);
            if (h.city.equalsIgnoreCase(s(b, "city")))
                list.add(m("c_id", o.cId, "h_id", o.hId, "hospitalname", h.name, "date", lastDay(o), "c_img", o.cImg,
                        "discount", o.discount, "status", "1", "city", h.city));
        }
        return list.isEmpty() ? no("No offers in this city") : ok("Offers", "path", img + "offer", "list", list);
    }

    private Map<String, Object> offerDetails(JsonObject b, String img) {
        Offer o = offer(b);
        if (o == null) return no("Offer not found");
        Hospital h = hospital(o);
        return ok("Offer details", "path", img + "hospital", "hos_img_path", img + "gallery",
                "doctors_count", o.doctors.size(), "service_count", h.serviceCount, "nearby", distance(b, h),
                "hospital_details", m("h_id", h.hId, "name", h.name, "branchs", h.branchs, "address", h.address,
                        "contact_num", h.contactNum, "email", h.email, "logo", h.logo, "lat", h.lat, "lng", h.lng),
                "details", m("c_id", o.cId, "h_id", o.hId, "city", h.city, "date", lastDay(o), "note", o.note, "des", o.des,
                        "discount", o.discount),
                "hospital_images", map(h.images, i -> m("img_name", i)),
                "doctor_details", map(o.doctors, id -> {
                    Doctor d = doctor(id);
                    return m("d_id", d.dId, "name", d.name, "department", d.department, "course", d.course,
                            "experience", d.experience, "profile_pic", d.profilePic);
                }));
    }

    private Map<String, Object> offerFee(JsonObject b) {
        Offer o = offer(b);
        if (o == null) return no("Offer not found");
        Map<String, Object> r = fees(amount(o.fee), amount(o.discount));
        r.put("test_list", map(o.tests, t -> m("t_name", t.tName, "t_amt", t.tAmt)));
        return r;
    }

    private static String lastDay(Offer o) { return now().toLocalDate().plusDays(o.validDays).format(OFFER_DAY); }

    // ---- pharmacy

    private Map<String, Object> pharmacyList(JsonObject b, String img) {
        List<Object> list = new ArrayList<>();
        for (Pharmacy p : cat.pharmacies)
            if (p.city.equalsIgnoreCase(s(b, "city")))
                list.add(m("a_id", p.aId, "name", p.name, "profile_pic", p.profilePic, "offer_upto", p.offerUpto, "address", p.address));
        return list.isEmpty() ? no("No pharmacies in this city yet") : ok("Pharmacies", "path", img + "pharmacy", "list", list);
    }

    private Map<String, Object> uploadPrescription(List<BackendServer.Part> parts) {
        BackendServer.Part file = find(parts, p -> p.filename != null && p.data.length > 0);
        BackendServer.Part pid = find(parts, p -> "pharmacy_id".equals(p.name));
        User u = user(parts);
        Pharmacy ph = pid == null ? null : find(cat.pharmacies, p -> p.aId.equals(pid.text()));
        if (u == null) return no("Please log in first");
        if (ph == null) return no("Pharmacy not found");
        if (file == null) return no("Please choose a prescription");
        Order o = new Order();
        o.id = orders.size() + 1; o.userId = u.id; o.pharmacy = ph; o.createdAt = now().format(STAMP);
        o.prescription = "p" + o.id + "_" + clean(file.filename);
        uploads.put("orders/" + o.prescription, file.data);
        orders.add(o);
        return ok("Prescription uploaded", "prescription_id", o.id);
    }

    /** Links the order to the address; its pharmacy then answers it at once by its rule. */
    private Map<String, Object> deliveryAddress(JsonObject b) {
        Order o = find(orders, x -> String.valueOf(x.id).equals(s(b, "prescription_id")));
        Address a = find(addresses, x -> !x.deleted && String.valueOf(x.id).equals(s(b, "s_ad_id")));
        if (o == null || a == null || a.userId != o.userId) return no("Order or address not found");
        if (o.address != null && o.address != a) return no("This order already has a delivery address");
        if (o.address == null) {
            o.address = a;
            o.state = "pending";
            String what = "Your order #" + o.id + " with " + o.pharmacy.name;
            note(o.userId, "Order placed", what + " was placed.");
            if ("complete".equals(o.pharmacy.rule)) {
                o.state = "completed"; o.bill = "bill" + o.id + ".png";
                note(o.userId, "Order completed", what + " is completed. The bill is attached.");
            } else if ("reject".equals(o.pharmacy.rule)) {
                o.state = "rejected"; o.comment = o.pharmacy.rejectReason;
                note(o.userId, "Order rejected", what + " was rejected. Reason: " + o.comment);
            }
        }
        return ok("Your order has been placed", "prescription_id", String.valueOf(o.id));
    }

    private List<Order> orders(JsonObject b, String state) {
        List<Order> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (state.equals(o.state) && String.valueOf(o.userId).equals(s(b, "user_id"))) list.add(o);
        }
        return list;
    }

    private Map<String, Object> orderList(JsonObject b, String img) {
        List<Object> list = map(orders(b, "pending"), o -> m("p_o_id", String.valueOf(o.id), "created_at", o.createdAt,
                "pharmacy_name", o.pharmacy.name, "pharmacy_address", o.pharmacy.address, "pharmacy_pic", o.pharmacy.profilePic,
                "prescription", o.prescription));
        return list.isEmpty() ? no("No open orders") : ok("Orders", "path", img + "orders/", "picpath", img + "pharmacy/", "list", list);
    }

    private Map<String, Object> rejectList(JsonObject b) {
        List<Object> list = map(orders(b, "rejected"), o -> m("p_o_id", String.valueOf(o.id), "created_at", o.createdAt,
                "pharmacyname", o.pharmacy.name, "comment", o.comment, "b_city", o.address.city));
        return list.isEmpty() ? no("No rejected orders") : ok("Rejected orders", "list", list);
    }

    private Map<String, Object> completedList(JsonObject b, String img) {
        List<Object> list = map(orders(b, "completed"), o -> m("p_o_id", String.valueOf(o.id), "created_at", o.createdAt,
                "pharmacyname", o.pharmacy.name, "b_address", o.address.address, "b_landmark", o.address.landmark,
                "b_city", o.address.city, "b_pincode", o.address.pincode, "prescription", o.prescription, "bill_image", o.bill));
        return list.isEmpty() ? no("No completed orders") : ok("Completed orders", "path", img + "orders/", "list", list);
    }

    // ---- helpers

    private User newUser() {
        User u = new User();
        u.id = users.size() + 1;
        u.referralCode = "REF" + (1000 + u.id);
        users.add(u);
        return u;
    }

    private void sendOtp(User u) {
        u.otp = String.format("%06d", random.nextInt(1_000_000));
        u.otpUntil = now().plusMinutes(10);
        BackendServer.log("OTP for " + u.mobile + ": " + u.otp);
    }

    private void note(int userId, String title, String message) {
        Note n = new Note();
        n.userId = userId; n.title = title; n.message = message; n.createdAt = now().format(STAMP);
        notes.add(n);
    }

    private User user(JsonObject b, String key) { return find(users, u -> String.valueOf(u.id).equals(s(b, key))); }

    private User user(List<BackendServer.Part> parts) {
        BackendServer.Part p = find(parts, x -> "user_id".equals(x.name));
        return p == null ? null : find(users, u -> String.valueOf(u.id).equals(p.text()));
    }

    private Member member(JsonObject b) { return find(members, x -> x.status.equals("1") && String.valueOf(x.id).equals(s(b, "f_m_id"))); }

    private List<Object> members(String userId) {
        List<Object> list = new ArrayList<>();
        for (Member x : members) if (x.status.equals("1") && String.valueOf(x.userId).equals(userId)) list.add(memberRow(x));
        return list;
    }

    private static Map<String, Object> memberRow(Member x) {
        return m("f_m_id", String.valueOf(x.id), "user_id", String.valueOf(x.userId), "name", x.name, "mobile", x.mobile,
                "email", x.email, "gender", x.gender, "age", x.age, "status", x.status);
    }

    private static void fill(Member x, JsonObject b) {
        x.name = s(b, "name"); x.email = s(b, "email") == null ? "" : s(b, "email"); x.mobile = s(b, "mobile");
        x.age = s(b, "age"); x.gender = s(b, "gender") == null ? "Others" : s(b, "gender");
    }

    private Doctor doctor(String id) {
        for (Hospital h : cat.hospitals) for (Doctor d : h.doctors) if (d.dId.equals(id)) return d;
        return null;
    }

    private Hospital hospital(Offer o) { return find(cat.hospitals, h -> h.hId.equals(o.hId)); }

    private Offer offer(JsonObject b) { return find(cat.offers, o -> o.cId.equals(s(b, "c_id"))); }

    /** Kilometres from the sent latitude/longitude to the hospital, "0.00" when none were sent. */
    private static String distance(JsonObject b, Hospital h) {
        try {
            double la = Double.parseDouble(s(b, "latitude")), lo = Double.parseDouble(s(b, "longitude"));
            if (la == 0 && lo == 0) return "0.00";
            double p1 = Math.toRadians(la), p2 = Math.toRadians(Double.parseDouble(h.lat));
            double dl = Math.toRadians(Double.parseDouble(h.lng) - lo);
            double a = Math.pow(Math.sin((p2 - p1) / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(dl / 2), 2);
            return String.format("%.2f", 6371 * 2 * Math.asin(Math.sqrt(a)));
        } catch (RuntimeException e) {
            return "0.00";
        }
    }

    static String label(LocalTime t) { return t.format(DateTimeFormatter.ofPattern("HH:mm")) + " h"; }

    private static LocalDate day(String s) {
        try { return LocalDate.parse(s, DAY); } catch (RuntimeException e) { return null; }
    }

    private static long amount(String s) {
        try { return Math.round(Double.parseDouble(s.trim())); } catch (RuntimeException e) { return 0; }
    }

    private static int free(List<Map<String, Object>> rows) {
        int n = 0;
        for (Map<String, Object> r : rows) if (r.get("status").equals(0)) n++;
        return n;
    }

    private static String hash(String pwd) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(pwd.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String clean(String name) { return name.replaceAll("[^A-Za-z0-9._-]", "_"); }

    private static boolean empty(String s) { return s == null || s.trim().isEmpty(); }

    /** A body value as text (numbers too), or null when the key is missing or null. */
    static String s(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static <T> T find(List<T> list, Predicate<T> p) {
        for (T t : list) if (p.test(t)) return t;
        return null;
    }

    private static <T> List<Object> map(List<T> list, java.util.function.Function<T, Object> f) {
        List<Object> out = new ArrayList<>();
        for (T t : list) out.add(f.apply(t));
        return out;
    }

    private static <T> List<T> concat(List<T> a, List<T> b) {
        List<T> out = new ArrayList<>(a);
        out.addAll(b);
        return out;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(String message, Object... kv) {
        Map<String, Object> r = m("status", 1, "message", message);
        r.putAll(m(kv));
        return r;
    }

    static Map<String, Object> no(String message) { return m("status", 0, "message", message); }
}
