/*
 * Shows completed bookings in a RecyclerView, one card per entry, using the canceled-booking card
 * layout. The constructor copies the response's entries into the adapter's own list once, so
 * entries added to the response's list later are not shown. The response is still kept for its
 * image base path. Each bind loads the doctor's picture as a circle and fills the card's text
 * fields from the entry at that position.
 */
package com.telravex.newappointment.Adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.Models.DoneBookingListPojo;
import com.telravex.newappointment.R;
import com.telravex.newappointment.databinding.CanceledBookingListLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class DoneBookingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    HomePageActivity context;
    /**
     * The adapter's own copy of the entries; getItemCount and every bind read from it, not from
     * the response.
     */
    List<DoneBookingListPojo.List> list=new ArrayList<>();
    DoneBookingListPojo data;
    public DoneBookingListAdapter(HomePageActivity context, DoneBookingListPojo data) {
        this.context=context;
        this.data=data;
        // Both data and data.list must be non-null here, or construction throws a
        // NullPointerException.
        list.addAll(data.list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CanceledBookingListLayoutBinding bind= DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.canceled_booking_list_layout,parent,false);
        return new HospitalDoctorsHolder(bind);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof HospitalDoctorsHolder){
            HospitalDoctorsHolder ho=(HospitalDoctorsHolder)holder;
            // The picture URL is the response path, a slash, then the entry's file name. For
            // example, path "host/img" and profilePic "a.png" give "host/img/a.png".
            Glide.with(context)
                    .load(data.path+"/"+list.get(position).profilePic)
                    .apply(RequestOptions.circleCropTransform())
                    .into(ho.binding.imgDocImage);

            ho.binding.txtDocName.setText(list.get(position).doctorname);
            String distance=list.get(position).distance;
            // Keeps at most the first five characters of the distance text. "12.34567" shows as
            // "Distance : 12.34 KM" and "3.2" stays "3.2". The distance must not be null, or
            // substring cannot be called.
            ho.binding.txtDistance.setText("Distance : "+distance.substring(0,Math.min(5,distance.length()))+" KM");
            ho.binding.txtDocDeptName.setText("Department : "+list.get(position).department);
            ho.binding.txtContactPrsnName.setText("Contact Person : "+list.get(position).contactName);
            ho.binding.txtContactPrsnNo.setText(list.get(position).contactMobile);
            ho.binding.txtDocQualiName.setText(list.get(position).course);
            ho.binding.txtDocConFee.setText("Consultation Fee : " + "\u20B9" + list.get(position).consultationFee);
            ho.binding.txtDocConFeeDiscount.setText("Discount : " + "\u20B9" + list.get(position).discount);
            ho.binding.txtBookingId.setText("Booking ID : "+list.get(position).aBId);
            ho.binding.txtBookingSlottime.setText(list.get(position).aDate+" , "+list.get(position).time);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView creates a separate holder for each
        // row and does not reuse one row's holder for a different position.
        return position;
    }


    /**
     * Holds the inflated binding so bind can reach the card's views directly.
     */
    private class HospitalDoctorsHolder extends RecyclerView.ViewHolder
    {
        CanceledBookingListLayoutBinding binding;
        public HospitalDoctorsHolder(CanceledBookingListLayoutBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }
    }









}
