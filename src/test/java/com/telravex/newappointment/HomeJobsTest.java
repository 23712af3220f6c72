package com.telravex.newappointment;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telravex.newappointment.ActivityDirectory.HomePageActivity;

import org.junit.Test;

public class HomeJobsTest extends BackendTestBase {

    @Test
    public void choosingACityShowsItsHomeScreen() {
        HomePageActivity home = openHome();
        assertEquals("Maplewood", HomePageActivity.tv_currentcity.getText().toString());
        waitUntil(() -> ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter() != null);
        assertEquals(3, ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.homecity_recyclerview)).getAdapter().getItemCount());
    }
}
