/*
 * Lists follow-up appointments in a RecyclerView, one card per entry, and lets the user book again
 * from a card. The constructor copies the response's entries into the adapter's own list and keeps
 * the response for its image base path. Binding fills the card's patient, hospital, doctor,
 * contact and date fields, then attaches a click listener to the booking button. A click opens
 * HospitalDoctorsDetailsFragment in the host activity's container, passing the entry's doctor,
 * hospital and fee values as string arguments. The change goes on the back stack, so Back returns
 * to this list.
 */
package com.telravex.newappointment.Adapters;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.Fragments.HospitalDoctorsDetailsFragment;
import com.telravex.newappointment.Models.FollowUpListPojo;
import com.telravex.newappointment.R;
import com.telravex.newappointment.databinding.FollowupListLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class FollowupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    HomePageActivity context;
    /**
     * The adapter's own copy of the entries, read by the count and by binding; entries added to
     * the response after construction are not shown.
     */
    List<FollowUpListPojo.List> list=new ArrayList<>();
    FollowUpListPojo data;
    public FollowupListAdapter(HomePageActivity context, FollowUpListPojo data) {
        this.context=context;
        this.data=data;
        // Both data and its list must be non-null, or construction throws.
        list.addAll(data.list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FollowupListLayoutBinding bind=DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.followup_list_layout,parent,false);
        return new HospitalDoctorsHolder(bind);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof HospitalDoctorsHolder){
            HospitalDoctorsHolder ho=(HospitalDoctorsHolder)holder;
            // The image URL is the response path, a slash, then the entry's picture file name,
            // drawn cropped to a circle.
            Glide.with(context)
                    .load(data.path+"/"+list.get(position).profilePic)
                    .apply(RequestOptions.circleCropTransform())
                    .into(ho.binding.imgFpImage);

            ho.binding.txtFuPname.setText("Patient Name : "+list.get(position).name);
            ho.binding.txtFphospName.setText(list.get(position).hospitalname);
            ho.binding.txtFpDocname.setText(list.get(position).doctorname);
            ho.binding.txtFpDocDeptName.setText(list.get(position).department);
            ho.binding.txtFpSpclizationName.setText("Specialization : "+list.get(position).specialization);
            ho.binding.txtFuContactPrsnName.setText("Contact Person : "+list.get(position).contactName);
            ho.binding.txtFuContactPrsnNo.setText(list.get(position).contactMobile);
            ho.binding.txtFupTime.setText("Followup Date : "+list.get(position).followUpTime);
            ho.binding.txtFupCompTime.setText("Consultation Date : "+list.get(position).completedTime);


            // The listener keeps the position it was bound with. Because getItemViewType gives
            // every position its own type, this holder is only reused for that same position.
            ho.binding.txtFpBookappointment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HospitalDoctorsDetailsFragment fragment=new HospitalDoctorsDetailsFragment(context);
                    String tag=fragment.getClass().getName();
                    // Argument keys are plain case-sensitive strings, so any reader of these
                    // arguments must use exactly these spellings, such as "dId" and "hospid".
                    // "docimg" carries the full image URL built the same way as the card's
                    // picture, not the bare file name.
                    Bundle b=new Bundle();
                    b.putString("dId",list.get(position).dId);
                    b.putString("docname",list.get(position).doctorname);
                    b.putString("hospname",list.get(position).hospitalname);
                    b.putString("hospid",list.get(position).hId);
                    b.putString("cfee",list.get(position).consultationFee);
                    b.putString("docimg",data.path+"/"+list.get(position).profilePic);
                    b.putString("address",list.get(position).hospitaladdress);
                    fragment.setArguments(b);
                    // Replacing R.id.container swaps out the current screen. addToBackStack,
                    // tagged with the fragment's class name, lets Back restore this list.
                    context.getSupportFragmentManager().beginTransaction().replace(R.id.container,fragment).addToBackStack(tag).commit();
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives each row its own type, so holders are
        // never shared between rows.
        return position;
    }


    private class HospitalDoctorsHolder extends RecyclerView.ViewHolder
    {
        FollowupListLayoutBinding binding;
        public HospitalDoctorsHolder(FollowupListLayoutBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }
    }








}
