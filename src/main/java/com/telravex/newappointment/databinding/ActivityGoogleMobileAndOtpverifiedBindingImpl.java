package com.telravex.newappointment.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Stands for the implementation class that the data-binding compiler would generate for
 * layout/activity_google_mobile_and_otpverified.xml; DataBinderMapperImpl creates it for the tagged root view.
 */
public class ActivityGoogleMobileAndOtpverifiedBindingImpl extends ActivityGoogleMobileAndOtpverifiedBinding {
  public ActivityGoogleMobileAndOtpverifiedBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
