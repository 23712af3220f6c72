/*
 * Feeds a ViewPager with one page per hospital image. instantiateItem inflates a banner view,
 * loads the image into it and returns that view as the page key. destroyItem removes the same
 * view, which is why isViewFromObject can compare by identity.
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
import com.telravex.newappointment.Models.OfferHospitalDetailsPojo;
import com.telravex.newappointment.R;

import java.util.ArrayList;
import java.util.List;

public class OfferHospViewPagerAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    List<OfferHospitalDetailsPojo.HospitalImage> list = new ArrayList<>();
    OfferHospitalDetailsPojo data;

    public OfferHospViewPagerAdapter(HomePageActivity homePageActivity, OfferHospitalDetailsPojo data) {
        context = homePageActivity;
        this.data = data;
        // The images are copied from data.hospitalImages once, and getCount reads this copy.
        list.addAll(data.hospitalImages);

    }

    @Override
    public int getCount() {
        return list.size();

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated with no parent; the pager attaches it in the addView call below.
        View view = layoutInflater.inflate(R.layout.banner_custom_layout, null);
        ImageView imageView = view.findViewById(R.id.imageView);
        // The URL is hosImgPath and imgName joined by a slash, e.g. "imgs" and "a.png" give
        // "imgs/a.png".
        Glide.with(context).load(data.hosImgPath + "/" + list.get(position).imgName).into(imageView);
        // The cast requires the container to be a ViewPager; any other ViewGroup throws
        // ClassCastException here and in destroyItem.
        ViewPager vp = (ViewPager) container;
        vp.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        ViewPager vp = (ViewPager) container;
        View view = (View) object;
        vp.removeView(view);

    }

}
