/*
 * Stand-in: the fixed data of the replacement backend (BackendServer), read once from the class-path
 * resource /backend/catalogue.json. It holds cities, home tabs, banners, hospitals with their doctors,
 * offers with their tests, pharmacies and the payment key. It keeps no state and is never written.
 */
package backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

final class Catalogue {
    String razorpayKey;
    List<City> cities;
    List<Tab> homeTabs;
    List<Banner> banners;
    List<Hospital> hospitals;
    List<Offer> offers;
    List<Pharmacy> pharmacies;

    static final class City { String city, image; }

    static final class Tab { String name, icon, offer; }

    /** kind is "home" or "pharmacy". */
    static final class Banner { String city, kind, bImg; }

    static final class Hospital {
        String hId, city, name, branchs, address, contactNum, email, logo, profilePic, lat, lng;
        String contactName, contactMobile, contactProfilePic;
        int serviceCount, couponPercent;
        List<String> images;
        List<Doctor> doctors;
    }

    /** Hours are 24-hour "HH:mm"; free_days is the free follow-up window, fellowup_days the advised follow-up. */
    static final class Doctor {
        String dId, name, department, course, specialization, experience, cFee, profilePic;
        String morFT, morTT, aftFT, aftTT;
        int freeDays, fellowupDays;
        transient Hospital hospital;
    }

    /** The offer's last date is today + valid_days. */
    static final class Offer {
        String cId, hId, cImg, discount, fee, note, des;
        int validDays;
        List<String> doctors;
        List<Test> tests;
    }

    static final class Test { String tName, tAmt; }

    /** rule: "complete", "reject" (with reject_reason) or "pending". */
    static final class Pharmacy { String aId, city, name, address, profilePic, offerUpto, rule, rejectReason; }

    static Catalogue load() {
        try (Reader r = new InputStreamReader(Catalogue.class.getResourceAsStream("/backend/catalogue.json"), StandardCharsets.UTF_8)) {
            Catalogue c = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create().fromJson(r, Catalogue.class);
            for (Hospital h : c.hospitals) for (Doctor d : h.doctors) d.hospital = h;
            return c;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /backend/catalogue.json", e);
        }
    }
}
