/*
 * Displays a fixed placeholder layout and keeps no state.
 */
package com.telravex.newappointment.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.R;

public class ComingSoonFragment extends Fragment {

    /**
     * The activity argument is ignored, so this matches the no-argument constructor the framework
     * uses to re-create fragments.
     */
    public ComingSoonFragment(HomePageActivity homePageActivity) {
    }

    public ComingSoonFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_coming_soon, container, false);
    }

}
