/*
 * Shows rejected pharmacy orders in a RecyclerView, one row per entry that the constructor copies
 * from the response. Each row shows the order id, date, pharmacy name, rejection reason and city,
 * and nothing in a row responds to taps.
 */
package com.telravex.newappointment.Adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.Models.PharmacyRejectOrderListPojo;
import com.telravex.newappointment.R;
import com.telravex.newappointment.databinding.PharmacyRejectOrderlistLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class PharmacyRejectOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    HomePageActivity context;
    PharmacyRejectOrderListPojo data;
    List<PharmacyRejectOrderListPojo.List> list=new ArrayList<>();

    public PharmacyRejectOrderListAdapter(HomePageActivity context, PharmacyRejectOrderListPojo data) {
        this.context = context;
        this.data = data;
        // data.list must be non-null, since addAll reads it here; later changes to data.list do
        // not reach this copy.
        list.addAll(data.list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PharmacyRejectOrderlistLayoutBinding binding=DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.pharmacy_reject_orderlist_layout, parent, false);
        return new NotificationHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NotificationHolder){
            NotificationHolder viewHolder=(NotificationHolder) holder;
            viewHolder.binding.tvOrderid.setText(list.get(position).pOId);
            viewHolder.binding.tvDate.setText(list.get(position).createdAt);
            viewHolder.binding.tvViewpharname.setText(list.get(position).pharmacyname);
            // Java string concatenation turns a null comment into "Reason : null".
            viewHolder.binding.tvReason.setText("Reason : "+list.get(position).comment);
            // bCity must be non-null, since trim() is called on it; the trimmed city goes into the
            // tvViewpre view.
            viewHolder.binding.tvViewpre.setText(list.get(position).bCity.trim());
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    private class NotificationHolder extends RecyclerView.ViewHolder {
        PharmacyRejectOrderlistLayoutBinding binding;
        public NotificationHolder(PharmacyRejectOrderlistLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
