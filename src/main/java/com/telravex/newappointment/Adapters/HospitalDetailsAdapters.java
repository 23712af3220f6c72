package com.telravex.newappointment.Adapters;

import android.content.Intent;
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
import com.telravex.newappointment.ActivityDirectory.LoginPage;
import com.telravex.newappointment.Fragments.HospitalDoctorsDetailsFragment;
import com.telravex.newappointment.Models.HospitalDetailsPojo;
import com.telravex.newappointment.R;
import com.telravex.newappointment.databinding.HospDetailsLayoutBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the doctors of one hospital. namesList is what is shown and gets narrowed by filter;
 * allSongList keeps the full list so an empty query can restore it.
 */
public class HospitalDetailsAdapters extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    List<HospitalDetailsPojo.Doctor> namesList = new ArrayList<>();
    public ArrayList<HospitalDetailsPojo.Doctor> allSongList;
    HospitalDetailsPojo data;
    HomePageActivity context;

    public HospitalDetailsAdapters(HomePageActivity context, HospitalDetailsPojo data) {
        this.context = context;
        this.data = data;
        // Copies the doctors at construction, so later changes to data.doctors are not shown. A
        // null doctors list throws here.
        namesList.addAll(data.doctors);
        allSongList = new ArrayList<>();
        allSongList.addAll(namesList);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HospDetailsLayoutBinding hdb = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.hosp_details_layout, parent, false);
        return new HospitalDoctorsHolder(hdb);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HospitalDoctorsHolder) {
            HospitalDoctorsHolder hhd = (HospitalDoctorsHolder) holder;
            // The image URL is the response's base path joined to the file name with "/", e.g.
            // path "x/img" and profilePic "a.png" give "x/img/a.png".
            Glide.with(context).load(data.path + "/" + namesList.get(position).profilePic).apply(RequestOptions.circleCropTransform()).into(hhd.binding.imgDocImage);
            // Every text field is trimmed, so any null field in a doctor entry throws while
            // binding.
            hhd.binding.txtDocName.setText(namesList.get(position).name.trim());
            hhd.binding.txtDocDeptName.setText(namesList.get(position).department.trim());
            hhd.binding.txtDocQualiName.setText(namesList.get(position).course.trim());
            hhd.binding.txtDocConFee.setText("Consultation Fee : ₹" + namesList.get(position).cFee.trim());
            hhd.binding.txtDocTotExp.setText("Exp : " + namesList.get(position).experience.trim() + " years");
            hhd.binding.txtDocMrngTime.setText(namesList.get(position).morFT.trim() + " - " + namesList.get(position).morTT.trim());
            hhd.binding.txtDocEvengTime.setText(namesList.get(position).aftFT.trim() + " - " + namesList.get(position).aftTT.trim());
            hhd.binding.txtDocBookAppointment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Booking needs a logged-in user; otherwise the login screen opens and nothing
                    // else happens.
                    if (context.manager.isLoggedIn()) {
                        HospitalDoctorsDetailsFragment hdf = new HospitalDoctorsDetailsFragment(context);
                        String backState = hdf.getClass().getName();
                        Bundle bundle = new Bundle();
                        // position is the index at bind time. filter calls notifyDataSetChanged,
                        // which rebinds the rows, so the index stays in step with namesList.
                        bundle.putString("dId", namesList.get(position).dId);
                        bundle.putString("docname", namesList.get(position).name);
                        bundle.putString("hospname", data.details.name);
                        bundle.putString("hospid", data.details.hId);
                        bundle.putString("cfee", namesList.get(position).cFee);
                        bundle.putString("docimg", data.path + "/" + namesList.get(position).profilePic);
                        // The address is built as "name, address, city" from the hospital details,
                        // not from the doctor.
                        bundle.putString("address", data.details.name + ", " + data.details.address + ", " + data.details.city);
                        hdf.setArguments(bundle);
                        // The detail fragment replaces R.id.container and goes on the back stack
                        // under its class name, so Back returns to this list.
                        context.getSupportFragmentManager().beginTransaction().replace(R.id.container, hdf).addToBackStack(backState).commit();
                    } else {
                        context.startActivity(new Intent(context, LoginPage.class));
                    }


                }
            });
        }
    }

    /**
     * Case-insensitive substring match on name, then department, using the device locale. The
     * else-if adds a doctor at most once, even if both fields match. An empty query shows
     * everyone. A null query throws.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        namesList.clear();
        if (charText.length() == 0) {
            namesList.addAll(allSongList);
        } else {
            for (HospitalDetailsPojo.Doctor wp : allSongList) {
                if (wp.name.toLowerCase(Locale.getDefault()).contains(charText)) {
                    namesList.add(wp);
                } else if (wp.department.toLowerCase(Locale.getDefault()).contains(charText)) {
                    namesList.add(wp);
                }

            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return namesList.size();
    }

    /**
     * Each position gets its own view type, so a holder is only reused for the same row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    private class HospitalDoctorsHolder extends RecyclerView.ViewHolder {
        HospDetailsLayoutBinding binding;

        public HospitalDoctorsHolder(HospDetailsLayoutBinding hospDetailsLayoutBinding) {
            super(hospDetailsLayoutBinding.getRoot());
            binding = hospDetailsLayoutBinding;
        }
    }
}
