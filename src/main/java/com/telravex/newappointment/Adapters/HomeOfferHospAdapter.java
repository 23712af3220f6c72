/*
 * Lists offer hospitals as tiles showing a picture, the hospital name and a discount percentage.
 * The constructor copies the response's entries into the adapter's own list and keeps the response
 * for the image base path. Tapping a tile's picture opens OfferHospitalDetailsFragment with that
 * entry's cId as its only argument. That fragment replaces the activity's container and is added
 * to the back stack.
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
import com.telravex.newappointment.Fragments.OfferHospitalDetailsFragment;
import com.telravex.newappointment.Models.HomeOfferListPojo;
import com.telravex.newappointment.R;
import com.telravex.newappointment.databinding.HomeOfferHospLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class HomeOfferHospAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    HomePageActivity context;
    /**
     * The adapter's own copy of the entries, read by the count and by binding.
     */
    List<HomeOfferListPojo.List> list=new ArrayList<>();
    HomeOfferListPojo data;
    String lati,longi;

    public HomeOfferHospAdapter(HomePageActivity context, HomeOfferListPojo data) {
        this.context=context;
        this.data=data;
        list.addAll(data.list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HomeOfferHospLayoutBinding bind= DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.home_offer_hosp_layout,
                parent,false);
        return new HomeCatrgoryHolder(bind);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof HomeCatrgoryHolder){
            HomeCatrgoryHolder hc=(HomeCatrgoryHolder)holder;

            // The picture URL joins the response path and the entry's cImg with a slash, scaled
            // with centerInside.
            Glide.with(context)
                    .load(data.path+"/"+list.get(position).cImg)
                    .apply(RequestOptions.centerInsideTransform())
                    .into(hc.binding.homeCategoryImage);

            hc.binding.tvHomeCatname.setText(list.get(position).hospitalname);
            // The embedded newline puts "OFF" on a second line, so a discount of "15" shows "15%"
            // above "OFF".
            hc.binding.txtOfferPercent.setText(list.get(position).discount+"% \nOFF");

            // Only the picture is clickable, not the name or the percentage. The listener captures
            // the position it was bound with.
            hc.binding.homeCategoryImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OfferHospitalDetailsFragment fragment=new OfferHospitalDetailsFragment(context);
                    Bundle bundle=new Bundle();
                    bundle.putString("cId",list.get(position).cId);
                    fragment.setArguments(bundle);
                    // The fragment's class name serves as the name of the back stack entry.
                    String tag=fragment.getClass().getName();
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
        // Each position is its own view type, so holders are not reused across rows.
        return position;
    }


    private class HomeCatrgoryHolder extends RecyclerView.ViewHolder
    {
        HomeOfferHospLayoutBinding binding;
        public HomeCatrgoryHolder(HomeOfferHospLayoutBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }
    }



}
