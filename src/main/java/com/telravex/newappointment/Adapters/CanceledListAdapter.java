/*
 * Displays cancelled bookings as read-only cards in a RecyclerView. The constructor copies the
 * booking entries out of CanceledBookingListPojo, and onBindViewHolder fills each card's text
 * fields and doctor image from that copy, adding labels such as department, fees and booking id.
 * No click handlers are set, so the cards only display data.
 */
package com.telravex.newappointment.Adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.Models.CanceledBookingListPojo;
import com.telravex.newappointment.R;
import com.telravex.newappointment.databinding.CanceledBookingListLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class CanceledListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    HomePageActivity context;
    CanceledBookingListPojo data;
    /**
     * Snapshot of data.list taken in the constructor; later changes to data.list are not shown.
     */
    List<CanceledBookingListPojo.List> list = new ArrayList<>();

    public CanceledListAdapter(HomePageActivity context, CanceledBookingListPojo data) {
        this.context = context;
        this.data = data;
        list.addAll(data.list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CanceledBookingListLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.canceled_booking_list_layout, parent, false);
        return new HospitalDoctorsHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HospitalDoctorsHolder) {
            HospitalDoctorsHolder hospitalDoctorsHolder = (HospitalDoctorsHolder) holder;

            // The image URL joins data.path and the entry's profilePic with a slash; Glide loads
            // it into the image view with a circular crop.
            Glide.with(context).load(data.path+"/"+list.get(position).profilePic).apply(RequestOptions.circleCropTransform()).into(hospitalDoctorsHolder.binding.imgDocImage);
            hospitalDoctorsHolder.binding.txtDocName.setText(list.get(position).doctorname);
            String distance = list.get(position).distance;
            // Only the first five characters of distance are shown, so "12.34567" appears as
            // "Distance : 12.34 KM" and shorter strings appear whole.
            hospitalDoctorsHolder.binding.txtDistance.setText("Distance : " + distance.substring(0, Math.min(5, distance.length()))+" KM");
            hospitalDoctorsHolder.binding.txtDocDeptName.setText("Department : " + list.get(position).department);
            hospitalDoctorsHolder.binding.txtContactPrsnName.setText("Contact Person : " + list.get(position).contactName);
            hospitalDoctorsHolder.binding.txtContactPrsnNo.setText(list.get(position).contactMobile);
            hospitalDoctorsHolder.binding.txtDocQualiName.setText(list.get(position).course);
            hospitalDoctorsHolder.binding.txtDocConFee.setText("Consultation Fee : ₹" + list.get(position).consultationFee);
            hospitalDoctorsHolder.binding.txtDocConFeeDiscount.setText("Discount : ₹" + list.get(position).discount);
            hospitalDoctorsHolder.binding.txtBookingId.setText("Booking ID : "+list.get(position).aBId);
            hospitalDoctorsHolder.binding.txtBookingSlottime.setText(list.get(position).aDate+" , "+list.get(position).time);

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never shared between rows and a new
        // one is created for each position.
        return position;
    }


    /**
     * Keeps the data binding for a card so the binding code reaches its views directly; the
     * binding root is the item view.
     */
    private class HospitalDoctorsHolder extends RecyclerView.ViewHolder {
        CanceledBookingListLayoutBinding binding;

        public HospitalDoctorsHolder(CanceledBookingListLayoutBinding view) {
            super(view.getRoot());
            this.binding = view;
        }
    }
}
