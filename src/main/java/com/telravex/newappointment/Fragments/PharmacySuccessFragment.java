/*
 * Shows a message from the fragment's arguments and makes the back key clear the whole fragment
 * back stack instead of stepping back one screen. onCreateView reads "message", puts it in the
 * text view, and hands the root view to popAllOnBack, which installs the key listener.
 */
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

public class PharmacySuccessFragment extends Fragment {
    /**
     * Used only by the back-key handler; onCreateView does not refresh it, so it holds exactly
     * what the constructor was given.
     */
    HomePageActivity context;
    String message;

    public PharmacySuccessFragment(HomePageActivity context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Arguments must be set before the fragment is shown, because the bundle is read without a
        // null check.
        Bundle bundle = this.getArguments();
        message = bundle.getString("message");

        View view = inflater.inflate(R.layout.fragment_pharmacy_success, container, false);
        TextView txt_psucc_msg = view.findViewById(R.id.txt_psucc_msg);
        txt_psucc_msg.setText(message);
        popAllOnBack(view, context);

        return view;
    }

    /**
     * Back on a success screen clears the whole back stack, so the screens that led to it are not
     * shown again.
     */
    static void popAllOnBack(View view, final HomePageActivity context) {
        // A view only receives key events while it has focus, so it is made focusable in touch
        // mode and focused before the listener is attached.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // With an empty stack nothing is popped, but the key is still consumed below.
                    if (context.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        // A null name combined with POP_BACK_STACK_INCLUSIVE pops every entry on
                        // the stack, including the first one added.
                        context.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                    // Returning true consumes the back key so the activity does not also handle
                    // it; all other keys pass through unhandled.
                    return true;
                } else {
                    return false;
                }
            }
        });
    }
}
