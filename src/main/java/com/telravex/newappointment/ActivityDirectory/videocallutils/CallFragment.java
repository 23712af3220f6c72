package com.telravex.newappointment.ActivityDirectory.videocallutils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telravex.newappointment.R;

/**
 * The call itself: shows the peer ("drname") and a hang-up button, and on its first start asks
 * the host to call the "drid" argument and publish.
 */
public class CallFragment extends Fragment {

    /**
     * The hosting activity while this fragment is attached, null otherwise. BookingFragment reads
     * it on every resume.
     */
    public static CallFragmentListener mListener;
    /** Set once the call is requested, so a return from the background does not call again. */
    boolean called;

    public interface CallFragmentListener {
        void onCallRequest(String peerId);
        void onUnpublishRequest(boolean disconnect);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (CallFragmentListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_call, container, false);
        TextView txt_vc_peer = view.findViewById(R.id.txt_vc_peer);
        txt_vc_peer.setText("In call with " + getArguments().getString("drname"));
        Button btn_vc_hangup = view.findViewById(R.id.btn_vc_hangup);
        btn_vc_hangup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onUnpublishRequest(true);
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!called) {
            called = true;
            mListener.onCallRequest(getArguments().getString("drid"));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
