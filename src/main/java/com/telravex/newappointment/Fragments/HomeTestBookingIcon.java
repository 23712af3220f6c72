/*
 * Shows a fixed test-booking layout with no data loading or listeners; the constructor ignores its
 * activity argument.
 */
package com.telravex.newappointment.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.R;

public class HomeTestBookingIcon extends Fragment {
    public HomeTestBookingIcon(HomePageActivity homePageActivity) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager.
        return inflater.inflate(R.layout.fragment_home_test_booking_icon, container, false);
    }
}
