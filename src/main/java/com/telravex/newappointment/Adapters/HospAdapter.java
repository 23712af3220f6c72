/*
 * Lists hospitals as tiles with a picture and a name, and opens a hospital's details screen when
 * its tile is tapped. The constructor copies the response's entries into the adapter's own list
 * and keeps the response for the picture base path. A tap passes only the entry's hId as an
 * argument and places HospitalDetailsFragment in the activity's container. The change goes on the
 * back stack, so Back returns to this list.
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
import com.telravex.newappointment.Fragments.HospitalDetailsFragment;
import com.telravex.newappointment.Models.HospListPojo;
import com.telravex.newappointment.R;
import com.telravex.newappointment.databinding.HospLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class HospAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    HomePageActivity context;
    /**
     * The adapter's own copy of the entries; its size is the tile count.
     */
    List<HospListPojo.List> list=new ArrayList<>();
    HospListPojo data;
    String lati,longi;

    public HospAdapter(HomePageActivity context, HospListPojo data) {
        this.context=context;
        this.data=data;
        list.addAll(data.list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HospLayoutBinding bind= DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.hosp_layout,
                parent,false);
        return new HomeCatrgoryHolder(bind);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof HomeCatrgoryHolder){
            HomeCatrgoryHolder hc=(HomeCatrgoryHolder)holder;

            // The picture URL is the response path, a slash, then profilePic, scaled with
            // centerInside to fit without cropping.
            Glide.with(context)
                    .load(data.path+"/"+list.get(position).profilePic)
                    .apply(RequestOptions.centerInsideTransform())
                    .into(hc.binding.homeCategoryImage);

            hc.binding.tvHomeCatname.setText(list.get(position).name);

            // The whole llHosp layout takes the tap, and the listener captures the bound position.
            hc.binding.llHosp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HospitalDetailsFragment fragment=new HospitalDetailsFragment(context);
                    Bundle bundle=new Bundle();
                    // The key "hId" is case-sensitive; it is the only value the details screen
                    // receives from here.
                    bundle.putString("hId",list.get(position).hId);
                    fragment.setArguments(bundle);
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
        // Each position gets its own view type, so a holder and the position its listener captured
        // stay paired.
        return position;
    }


    private class HomeCatrgoryHolder extends RecyclerView.ViewHolder
    {
        HospLayoutBinding binding;
        public HomeCatrgoryHolder(HospLayoutBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }
    }



}
