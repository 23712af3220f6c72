package com.telravex.newappointment.Models;

/**
 * An offer's slot reply has the same shape as a hospital doctor's, slot classes included.
 */
public class OfferDoctorslotpojo extends DoctorTimeslotpojo {
}
