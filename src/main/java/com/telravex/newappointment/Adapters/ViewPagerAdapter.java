/*
 * Pages through the home-page banner, one page per entry in the banner response. Each page is an
 * inflated layout whose image Glide loads from the response path and the entry's file name. Each
 * page view serves as its own key: instantiateItem adds and returns it, isViewFromObject matches
 * it by identity, and destroyItem removes it from the pager.
 */
package com.telravex.newappointment.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.telravex.newappointment.Models.HomePageBannerPojo;
import com.telravex.newappointment.R;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    HomePageBannerPojo data;
    List<HomePageBannerPojo.List> list=new ArrayList<>();



    public ViewPagerAdapter( Context context, HomePageBannerPojo data) {

        this.context = context;
        this.data=data;
        // data.list must be non-null; getCount counts this copy.
        list.addAll(data.list);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; addView below attaches it to the pager.
        View v = layoutInflater.inflate(R.layout.banner_custom_layout, null);

        ImageView imageview = v.findViewById(R.id.imageView);
        // Joined with "/", so path "p" and bImg "b.png" give "p/b.png".
        Glide.with(context).load(data.path+"/"+list.get(position).bImg).into(imageview);

        ViewPager vp = (ViewPager) container;
        vp.addView(v, 0);
        // The view itself is the key object that isViewFromObject and destroyItem later receive.
        return v;
    }



    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ViewPager vp = (ViewPager) container;
        View view = (View) object;
        vp.removeView(view);
    }
}
