/*
 * Shows one hospital's doctors as cards and opens a booking screen for the tapped doctor. The
 * constructor copies the doctors into two lists. filter rebuilds the shown list from the full one
 * by matching on name or department, then calls notifyDataSetChanged. onBindViewHolder fills each
 * card from the shown list at its position. The book button checks the login state held by the
 * activity's manager: a logged-in user gets HospitalDoctorsDetailsFragment with the doctor and
 * hospital in its arguments, and anyone else is sent to LoginPage.
 */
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
 * Lists the doctors of one hospital. doctorsList is what is shown and gets narrowed by filter;
 * allDoctorsList keeps the full list so an empty query can restore it.
 */
public class HospitalDetailsAdapters extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    List<HospitalDetailsPojo.Doctor> doctorsList = new ArrayList<>();
    public ArrayList<HospitalDetailsPojo.Doctor> allDoctorsList;
    HospitalDetailsPojo data;
    HomePageActivity context;

    public HospitalDetailsAdapters(HomePageActivity context, HospitalDetailsPojo data) {
        this.context = context;
        this.data = data;
        // Each list gets its own copy of data.doctors, so clearing doctorsList in filter leaves
        // allDoctorsList intact; data.doctors must not be null, since ArrayList.addAll throws on a
        // null collection.
        doctorsList.addAll(data.doctors);
        allDoctorsList = new ArrayList<>();
        allDoctorsList.addAll(doctorsList);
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
            // The image URL is the response's base path and the file name joined by a slash, e.g.
            // path "img" and profilePic "d1.jpg" give "img/d1.jpg". The text fields below are
            // trimmed, so each must be non-null.
            Glide.with(context).load(data.path + "/" + doctorsList.get(position).profilePic).apply(RequestOptions.circleCropTransform()).into(hhd.binding.imgDocImage);
            hhd.binding.txtDocName.setText(doctorsList.get(position).name.trim());
            hhd.binding.txtDocDeptName.setText(doctorsList.get(position).department.trim());
            hhd.binding.txtDocQualiName.setText(doctorsList.get(position).course.trim());
            // Values are shown as received, only trimmed and labelled: a cFee of " 500 " shows as
            // "Consultation Fee : ₹500".
            hhd.binding.txtDocConFee.setText("Consultation Fee : ₹" + doctorsList.get(position).cFee.trim());
            hhd.binding.txtDocTotExp.setText("Exp : " + doctorsList.get(position).experience.trim() + " years");
            hhd.binding.txtDocMrngTime.setText(doctorsList.get(position).morFT.trim() + " - " + doctorsList.get(position).morTT.trim());
            hhd.binding.txtDocEvengTime.setText(doctorsList.get(position).aftFT.trim() + " - " + doctorsList.get(position).aftTT.trim());
            hhd.binding.txtDocBookAppointment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Login is checked when the button is tapped, not when the card is bound, so a
                    // user who logs in later gets the booking screen without the list being
                    // rebuilt.
                    if (context.manager.isLoggedIn()) {
                        HospitalDoctorsDetailsFragment hdf = new HospitalDoctorsDetailsFragment(context);
                        String backState = hdf.getClass().getName();
                        Bundle bundle = new Bundle();
                        // position is the index at bind time. filter calls notifyDataSetChanged,
                        // which rebinds the rows, so the index stays in step with doctorsList.
                        bundle.putString("dId", doctorsList.get(position).dId);
                        bundle.putString("docname", doctorsList.get(position).name);
                        bundle.putString("hospname", data.details.name);
                        bundle.putString("hospid", data.details.hId);
                        bundle.putString("cfee", doctorsList.get(position).cFee);
                        bundle.putString("docimg", data.path + "/" + doctorsList.get(position).profilePic);
                        bundle.putString("address", data.details.name + ", " + data.details.address + ", " + data.details.city);
                        hdf.setArguments(bundle);
                        // replace swaps the list out of R.id.container, and the back-stack entry
                        // named after the fragment class lets Back return to this list.
                        context.getSupportFragmentManager().beginTransaction().replace(R.id.container, hdf).addToBackStack(backState).commit();
                    } else {
                        context.startActivity(new Intent(context, LoginPage.class));
                    }


                }
            });
        }
    }

    public void filter(String charText) {
        // Both sides are lowercased in the default locale, so matching ignores case; e.g. "card"
        // keeps a doctor whose department is "Cardiology".
        charText = charText.toLowerCase(Locale.getDefault());
        doctorsList.clear();
        // An empty query restores every doctor in the original order.
        if (charText.length() == 0) {
            doctorsList.addAll(allDoctorsList);
        } else {
            for (HospitalDetailsPojo.Doctor doctor : allDoctorsList) {
                if (doctor.name.toLowerCase(Locale.getDefault()).contains(charText)) {
                    doctorsList.add(doctor);
                } else if (doctor.department.toLowerCase(Locale.getDefault()).contains(charText)) {
                    doctorsList.add(doctor);
                }

            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return doctorsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView never reuses one row's holder for
        // another row; onCreateViewHolder ignores the type and always inflates the same layout.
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
