package com.telravex.newappointment.ActivityDirectory.videocallutils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telravex.newappointment.R;

/**
 * First step of a video call: shows who is joining and, on start, asks the host to join the call
 * as the "uid" argument.
 */
public class LoginFragment extends Fragment {

    /**
     * The hosting activity while this fragment is attached, null otherwise. BookingFragment reads
     * it on every resume.
     */
    public static LoginFragmentListener mListener;
    String uid;

    public interface LoginFragmentListener {
        void onConnectRequest(String myId);
        void onDisconnectRequest();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (LoginFragmentListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        uid = getArguments().getString("uid");
        View view = inflater.inflate(R.layout.fragment_video_login, container, false);
        TextView txt_vc_joining = view.findViewById(R.id.txt_vc_joining);
        txt_vc_joining.setText("Joining as " + uid + "…");
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        mListener.onConnectRequest(uid);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
