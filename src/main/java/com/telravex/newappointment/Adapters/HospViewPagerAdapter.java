/*
 * Feeds a ViewPager with one page per hospital image, each page an image view loaded from the
 * image base path and the entry's file name. The constructor copies the response's image entries
 * into the adapter's own list. The inflated page view is itself the key returned to the pager.
 * That is why isViewFromObject can compare by identity and destroyItem can cast the key back to a
 * View to remove it.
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
import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.Models.HospitalDetailsPojo;
import com.telravex.newappointment.R;

import java.util.ArrayList;
import java.util.List;

public class HospViewPagerAdapter extends PagerAdapter
{
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * The adapter's own copy of the image entries; its size is the page count.
     */
    List<HospitalDetailsPojo.HospitalImg> list=new ArrayList<>();
    HospitalDetailsPojo data;
    public HospViewPagerAdapter(HomePageActivity context, HospitalDetailsPojo data) {
        this.context=context;
        this.data=data;
        list.addAll(data.hospitalImgs);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Works because instantiateItem returns the page view itself as the key.
        return view==object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view=layoutInflater.inflate(R.layout.banner_custom_layout,null);
        ImageView imageView=view.findViewById(R.id.imageView);
        // The image URL is hosImgPath, a slash, then the entry's imgName; for example "host/imgs"
        // and "h1.jpg" give "host/imgs/h1.jpg".
        Glide.with(context)
                .load(data.hosImgPath+"/"+list.get(position).imgName)
                .into(imageView);

        ViewPager viewPager=(ViewPager)container;
        // Adds the page to the pager at child index 0, then returns the same view as the page's
        // key.
        viewPager.addView(view,0);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ViewPager viewPager=(ViewPager)container;
        View view=(View) object;
        // Removes exactly the view created for this page in instantiateItem.
        viewPager.removeView(view);
    }



}
