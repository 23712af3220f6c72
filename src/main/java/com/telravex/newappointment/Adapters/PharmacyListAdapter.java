/*
 * Lists pharmacies, one row per entry of data.list, each with its picture, name and optional
 * highest-discount label. Tapping a row opens the prescription-upload fragment for that pharmacy
 * when the user is logged in, and the login page otherwise. The constructor copies the entries
 * once, so the rows do not follow later changes to data.list.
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
import com.telravex.newappointment.Fragments.UploadPrecriptionFragment;
import com.telravex.newappointment.Models.PharmacyListPojo;
import com.telravex.newappointment.R;
import com.telravex.newappointment.databinding.PharmacyListLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class PharmacyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<PharmacyListPojo.List> list = new ArrayList<>();
    HomePageActivity context;
    PharmacyListPojo data;
    String lati, longi;

    public PharmacyListAdapter(HomePageActivity context, PharmacyListPojo data) {
        this.context = context;
        this.data = data;
        list.addAll(data.list);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PharmacyListLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.pharmacy_list_layout, parent, false);
        return new HomeCatrgoryHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HomeCatrgoryHolder) {
            final HomeCatrgoryHolder viewHolder = (HomeCatrgoryHolder) holder;
            // The picture URL is base path, a slash and the file name; the lab drawable shows
            // while it loads or if loading fails.
            Glide.with(context).load(data.path + "/" + list.get(position).profilePic).apply(RequestOptions.centerInsideTransform()).placeholder(R.drawable.lab).into(viewHolder.binding.homeCategoryImage1);

            viewHolder.binding.tvHomeCatname1.setText(list.get(position).name);
            // When offerUpto is null the offer text is left as the layout or an earlier bind of
            // this holder set it.
            if (list.get(position).offerUpto != null)
                viewHolder.binding.txtHometabOffer1.setText("UP TO " + list.get(position).offerUpto + "% OFF");
            viewHolder.binding.llPharmacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked at tap time, so signing in later enables the same row.
                    if (context.manager.isLoggedIn()) {
                        UploadPrecriptionFragment uploadPrecriptionFragment = new UploadPrecriptionFragment(context);
                        Bundle bundle = new Bundle();
                        // The pharmacy's aId is passed under "pharmacy_id", the key the upload
                        // fragment is given its pharmacy by.
                        bundle.putString("pharmacy_id", list.get(position).aId);
                        uploadPrecriptionFragment.setArguments(bundle);
                        String tag = uploadPrecriptionFragment.getClass().getName();
                        // Replaces the container's fragment and pushes the step under the
                        // fragment's class name, so Back returns to this list.
                        context.getSupportFragmentManager().beginTransaction().replace(R.id.container, uploadPrecriptionFragment).addToBackStack(tag).commit();
                    } else {
                        context.startActivity(new Intent(context, LoginPage.class));
                    }

                }
            });
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so holders are never shared
        // between rows.
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private class HomeCatrgoryHolder extends RecyclerView.ViewHolder {

        PharmacyListLayoutBinding binding;

        public HomeCatrgoryHolder(PharmacyListLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
