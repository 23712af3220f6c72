package com.telravex.newappointment.Fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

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

        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (context.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        context.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        return view;
    }
}
