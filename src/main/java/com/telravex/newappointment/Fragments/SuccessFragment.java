package com.telravex.newappointment.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.R;

/**
 * Confirmation of a booking. Back clears the whole back stack, as on the pharmacy success screen,
 * so the payment screen of a booked slot is not shown again.
 */
public class SuccessFragment extends Fragment {
    HomePageActivity context;

    public SuccessFragment(HomePageActivity context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        Bundle bundle = this.getArguments();
        View view = inflater.inflate(R.layout.fragment_success, container, false);
        ((TextView) view.findViewById(R.id.txt_succ_msg)).setText(bundle.getString("msg"));
        ((TextView) view.findViewById(R.id.txt_succ_text)).setText(bundle.getString("text"));
        ((TextView) view.findViewById(R.id.txt_succ_name)).setText(bundle.getString("name"));
        ((TextView) view.findViewById(R.id.txt_succ_mobile)).setText(bundle.getString("mobile"));

        PharmacySuccessFragment.popAllOnBack(view, context);

        return view;
    }
}
