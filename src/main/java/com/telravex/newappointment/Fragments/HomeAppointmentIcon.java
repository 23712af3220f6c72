/*
 * Shows the hospitals of the stored city in a three-column grid. It reads city, latitude and
 * longitude from the host activity's manager and inflates the layout. When the activity reports a
 * connection, it shows the activity's progress dialog and hands the grid and the message view to
 * ShowMoreHospFragment.hospitalListAPI, which fills one or the other. Offline, it shows a toast
 * instead.
 */
package com.telravex.newappointment.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telravex.newappointment.APIS.ApiUrl;
import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.R;

/**
 * Home tab for appointments: the hospitals of the stored city in a three-column grid, or the
 * server's message when there is nothing to list.
 */
public class HomeAppointmentIcon extends Fragment {

    /**
     * The stored activity is replaced in onCreateView, so either constructor leaves the fragment
     * usable once it is attached.
     */
    public HomeAppointmentIcon(HomePageActivity homePageActivity){
        this.context = homePageActivity;
    }

    public HomeAppointmentIcon() {
    }
    HomePageActivity context;
    RecyclerView appointmenthosp_recyclerview;
    String city,lati,longi;

    TextView homeappoint_txt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = (HomePageActivity) getActivity();
        city = context.manager.getSingleField("city");
        lati = context.manager.getSingleField("lat");
        longi = context.manager.getSingleField("lng");

        View view =  inflater.inflate(R.layout.fragment_home_appointment_icon, container, false);

        appointmenthosp_recyclerview = view.findViewById(R.id.appointmenthosp_recyclerview);
        homeappoint_txt = view.findViewById(R.id.homeappoint_txt);

        appointmenthosp_recyclerview.setLayoutManager(new GridLayoutManager(context,3));

        if(context.isConnected()){
            context.showDialog();
            // Loading and display are shared with ShowMoreHospFragment, so changes to how the list
            // or the message appears belong in that method.
            ShowMoreHospFragment.hospitalListAPI(context, ApiUrl.HospitalDetailsUrl + ApiUrl.hospital_list, appointmenthosp_recyclerview, homeappoint_txt);
        }else{
            context.showToast(getString(R.string.nointernet));
        }

        return view;
    }




}
