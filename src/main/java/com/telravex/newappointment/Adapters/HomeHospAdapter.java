/*
 * Shows the home screen's category tiles, each with an icon, a name and an offer percentage, and
 * routes a tap to a screen chosen by the tile's position. The constructor copies the response's
 * entries into the adapter's own list and keeps the response for the icon base path. Routing
 * depends only on position, not on the entry's contents. So the order in which the response lists
 * its entries decides which tile opens which screen.
 */
package com.telravex.newappointment.Adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.Fragments.HomeOfferIcon;
import com.telravex.newappointment.Fragments.HomeTestBookingIcon;
import com.telravex.newappointment.Fragments.ShowMoreHospFragment;
import com.telravex.newappointment.Models.HomeTabPojo;
import com.telravex.newappointment.R;
import com.telravex.newappointment.databinding.HomeHospLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class HomeHospAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    HomePageActivity context;
    /**
     * The adapter's own copy of the tile entries; its size is the tile count.
     */
    List<HomeTabPojo.List> list=new ArrayList<>();
    HomeTabPojo data;
    String lati,longi;

    public HomeHospAdapter(HomePageActivity context, HomeTabPojo data) {
        this.context=context;
        this.data=data;
        list.addAll(data.list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HomeHospLayoutBinding bind=DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.home_hosp_layout,
                parent,false);
        return new HomeCatrgoryHolder(bind);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof HomeCatrgoryHolder){
            HomeCatrgoryHolder hc=(HomeCatrgoryHolder)holder;

            // The icon URL is the response path, a slash, then the entry's icon name; centerInside
            // scales the image down to fit without cropping.
            Glide.with(context)
                    .load(data.path+"/"+list.get(position).icon)
                    .apply(RequestOptions.centerInsideTransform())
                    .into(hc.binding.homeCategoryImage1);

            hc.binding.tvHomeCatname1.setText(list.get(position).name);
            // Builds text such as "UP TO 20% OFF" from an offer value of "20".
            hc.binding.txtHometabOffer1.setText("UP TO "+ list.get(position).offer+"% OFF");


            // The listener captures the bound position. Position 0 opens ShowMoreHospFragment, 1
            // opens HomeOfferIcon, and both 2 and 3 open HomeTestBookingIcon. A tile at position 4
            // or later does nothing when tapped. Only one of the separate checks can match a given
            // position.
            hc.binding.llPharmacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (position==0){
                        ShowMoreHospFragment fragment=new ShowMoreHospFragment(context);
                        String tag=fragment.getClass().getName();
                        // Each branch replaces the activity's container and adds the change to the
                        // back stack, named by the fragment's class name, so Back returns to the
                        // home tiles.
                        context.getSupportFragmentManager().beginTransaction().replace(R.id.container,fragment).addToBackStack(tag).commit();
                    }

                    if (position==1){
                        HomeOfferIcon fragment=new HomeOfferIcon(context);
                        String tag=fragment.getClass().getName();
                        context.getSupportFragmentManager().beginTransaction().replace(R.id.container,fragment).addToBackStack(tag).commit();
                    }

                    if (position==2){
                        HomeTestBookingIcon fragment=new HomeTestBookingIcon(context);
                        String tag=fragment.getClass().getName();
                        context.getSupportFragmentManager().beginTransaction().replace(R.id.container,fragment).addToBackStack(tag).commit();
                    }

                    if (position==3){
                        HomeTestBookingIcon fragment=new HomeTestBookingIcon(context);
                        String tag=fragment.getClass().getName();
                        context.getSupportFragmentManager().beginTransaction().replace(R.id.container,fragment).addToBackStack(tag).commit();
                    }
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
        // Every position is its own view type, so a holder always stays paired with the position
        // its click listener captured.
        return position;
    }


    private class HomeCatrgoryHolder extends RecyclerView.ViewHolder
    {
        HomeHospLayoutBinding binding;
        public HomeCatrgoryHolder(HomeHospLayoutBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }
    }



}
