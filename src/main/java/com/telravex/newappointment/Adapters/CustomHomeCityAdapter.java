/*
 * Shows a row of city images with names and lets the user pick a city by tapping its image. A tap
 * updates the static city label and spinner on HomePageActivity, stores the chosen city and a flag
 * through the activity's manager, and writes the stored coordinates back. It then replaces the
 * container with a new HomeFragment so the home screen is rebuilt for that city.
 */
package com.telravex.newappointment.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.Fragments.HomeFragment;
import com.telravex.newappointment.Models.AllCityImagePojo;
import com.telravex.newappointment.R;
import com.telravex.newappointment.databinding.HomeCityImageLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class CustomHomeCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    HomePageActivity context;
    AllCityImagePojo data;
    /**
     * Copy of data.list made once in the constructor; binding and the click handler read positions
     * from this copy.
     */
    List<AllCityImagePojo.List> list = new ArrayList<>();

    public CustomHomeCityAdapter(HomePageActivity context, AllCityImagePojo data) {
        this.context = context;
        this.data = data;
        list.addAll(data.list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HomeCityImageLayoutBinding homeCityImageLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.home_city_image_layout, parent, false);
        return new NotificationHolder(homeCityImageLayoutBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NotificationHolder) {
            NotificationHolder notificationHolder = (NotificationHolder) holder;
            // The image URL is data.path, a slash and the entry's image name, cropped to a circle
            // by Glide.
            Glide.with(context).load(data.path + "/" + list.get(position).image).apply(RequestOptions.circleCropTransform()).into(notificationHolder.binding.imgCitys);
            notificationHolder.binding.tvCitynameTitle.setText(list.get(position).city);

            notificationHolder.binding.imgCitys.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // tv_currentcity and spinner_sel_city are static fields on HomePageActivity,
                    // so this changes the activity's header directly: the chosen city name takes
                    // the spinner's place.
                    HomePageActivity.tv_currentcity.setVisibility(View.VISIBLE);
                    HomePageActivity.spinner_sel_city.setVisibility(View.GONE);
                    HomePageActivity.tv_currentcity.setText(list.get(position).city);
                    context.manager.createUserCity(list.get(position).city);
                    context.manager.setSingleField("flag", "1");
                    // Reads the stored "lat" and "lng" values and passes them straight back to
                    // createUserLatlong with true; choosing a city does not change the coordinates
                    // themselves.
                    context.manager.createUserLatlong(context.manager.getSingleField("lat"), context.manager.getSingleField("lng"), true);
                    // Replacing the container with a new HomeFragment built around the activity
                    // rebuilds the home screen after the city and flag have been saved.
                    HomeFragment homeFragment = new HomeFragment(context);
                    context.getSupportFragmentManager().beginTransaction().replace(R.id.container, homeFragment).commit();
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
        // Returning the position gives each row its own view type, so a holder is created for
        // every position and none is reused across rows.
        return position;
    }


    private class NotificationHolder extends RecyclerView.ViewHolder {
        HomeCityImageLayoutBinding binding;

        public NotificationHolder(HomeCityImageLayoutBinding view) {
            super(view.getRoot());
            this.binding = view;
        }
    }
}
