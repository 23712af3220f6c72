/*
 * Builds the pharmacy home tab: an auto-scrolling banner pager, a two-column grid of pharmacies in
 * the stored city, and three buttons that open order lists. onCreateView wires the views and
 * buttons. When connected, it shows one progress dialog and fires two Volley POSTs in turn, the
 * banner request and then the list request, both carrying the city. A banner reply with status 1
 * creates the adapter, a Handler and a Timer whose task posts a page-advance Runnable, and onPause
 * tears these down. currentPage is shared between that Runnable and the pager's scroll listener.
 */
package com.telravex.newappointment.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.telravex.newappointment.APIS.ApiUrl;
import com.telravex.newappointment.ActivityDirectory.BaseActivity;
import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.ActivityDirectory.LoginPage;
import com.telravex.newappointment.Adapters.PharmacyListAdapter;
import com.telravex.newappointment.Adapters.ViewPagerAdapter;
import com.telravex.newappointment.Models.HomePageBannerPojo;
import com.telravex.newappointment.Models.PharmacyListPojo;
import com.telravex.newappointment.R;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePharmacyIcon extends Fragment {

    public HomePharmacyIcon() {
    }

    public HomePharmacyIcon(HomePageActivity homePageActivity) {
        this.context = homePageActivity;
    }
    /**
     * Reassigned from getActivity in onCreateView, so the value given to the constructor only
     * matters until the view is created.
     */
    HomePageActivity context;

    RecyclerView pharmacy_recyclerview;
    ViewPager pharmacy_viewPager;
    ViewPagerAdapter adapter;

    TextView btn_pharmacy_orderlist,pharmacy_no_list_txt,btn_pharmacy_rejectorderlist,btn_pharmacy_comporder;

    /**
     * handler, Update and timer are set only after a banner reply with status 1; until then they
     * stay null.
     */
    Handler handler;
    Runnable Update;
    Timer timer;
    /**
     * Index of the next page the auto-scroll will show. It is written both by the scroll listener
     * and by the Runnable, and both run on the main thread.
     */
    int currentPage = 0;
    long DELAY_MS = 3000;//delay in milliseconds before task is to be executed
    long PERIOD_MS = 3000; // time in milliseconds between successive task executions.

    String city;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = (HomePageActivity) getActivity();
        View view =  inflater.inflate(R.layout.fragment_home_pharmacy_icon, container, false);

        city = context.manager.getSingleField("city");
        pharmacy_recyclerview = view.findViewById(R.id.pharmacy_recyclerview);
        pharmacy_viewPager = view.findViewById(R.id.pharmacy_viewPager);
        btn_pharmacy_orderlist = view.findViewById(R.id.btn_pharmacy_orderlist);
        btn_pharmacy_rejectorderlist = view.findViewById(R.id.btn_pharmacy_rejectorderlist);
        btn_pharmacy_comporder = view.findViewById(R.id.btn_pharmacy_comporder);
        pharmacy_no_list_txt = view.findViewById(R.id.pharmacy_no_list_txt);

        // Two pharmacy cards per row.
        pharmacy_recyclerview.setLayoutManager(new GridLayoutManager(context,2));

        // Each order button opens its list only for a logged-in user; otherwise it starts
        // LoginPage and leaves this tab in place.
        btn_pharmacy_orderlist.setOnClickListener(v -> {
            if(context.manager.isLoggedIn()){
                PharmacyOrderListFragment fragment = new PharmacyOrderListFragment(context);
                String backStateName = fragment.getClass().getName();
                FragmentManager manager = context.getSupportFragmentManager();
                // The list replaces the activity's container and is pushed on the back stack under
                // its class name, so Back returns to this tab.
                manager.beginTransaction()
                        .replace(R.id.container, fragment)
                        .addToBackStack(backStateName)
                        .commit();
            }else{
                startActivity(new Intent(context, LoginPage.class));
            }
        });

        btn_pharmacy_rejectorderlist.setOnClickListener(v -> {
            if(context.manager.isLoggedIn()){
                PharmacyRejectOrderListFragment fragment = new PharmacyRejectOrderListFragment(context);
                String backstatename = fragment.getClass().getName();
                FragmentManager manager = context.getSupportFragmentManager();
                manager.beginTransaction()
                        .replace(R.id.container, fragment)
                        .addToBackStack(backstatename)
                        .commit();
            }else{
                startActivity(new Intent(context, LoginPage.class));
            }
        });

        btn_pharmacy_comporder.setOnClickListener(v -> {
            if(context.manager.isLoggedIn()){
                PharmacyCompOrderListFragment fragment = new PharmacyCompOrderListFragment(context);
                String backstatename = fragment.getClass().getName();
                FragmentManager manager = context.getSupportFragmentManager();
                manager.beginTransaction()
                        .replace(R.id.container, fragment)
                        .addToBackStack(backstatename)
                        .commit();
            }else
            {
                startActivity(new Intent(context, LoginPage.class));
            }
        });

        // Both requests share the single dialog shown here.
        if(context.isConnected()){
            context.showDialog();
            //Pharmacy Banner API
            pharmacyBannerAPI();
            //Pharmacy List With Location API
            pharmacyListAPI();
        }else{
            context.showToast(getString(R.string.nointernet));
        }
        return view;
    }

    /**
     * POSTs the city to the pharmacy banners endpoint. On status 1 it fills the pager and starts
     * auto-scrolling; any other status hides the pager. Errors only show a toast and leave the
     * pager as laid out.
     */
    private void pharmacyBannerAPI() {
        JSONObject js = new JSONObject();
        try {
            js.put("city",city);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String request_body = js.toString();
        try {
            JSONObject jsonObject = new JSONObject(request_body);
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ApiUrl.PharmacyUrl + "banners", jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            context.hideDialog();
                            Gson gson = new Gson();
                            HomePageBannerPojo pojo = gson.fromJson(String.valueOf(response), HomePageBannerPojo.class);
                            if (pojo.status == 1) {
                                pharmacy_viewPager.setVisibility(View.VISIBLE);
                                adapter = new ViewPagerAdapter(context, pojo);
                                pharmacy_viewPager.setAdapter(adapter);

                                pharmacy_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                        // Keeps the auto-scroll in step with manual swipes. After
                                        // the pager settles on index 2, currentPage becomes 3, so
                                        // the next tick moves on to index 3 instead of going back.
                                        currentPage = position + 1;
                                    }

                                    @Override
                                    public void onPageSelected(int position) {

                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });

                                // Auto start of viewpager
                                handler = new Handler();
                                // Steps forward one page and wraps to the first after the last.
                                // With 3 banners and currentPage 0, successive ticks show pages 0,
                                // 1 and 2. On the fourth tick currentPage equals 3, so it is reset
                                // to 0 and page 0 shows again.
                                Update = new Runnable() {
                                    public void run() {
                                        if (currentPage == adapter.getCount()) {
                                            currentPage = 0;
                                        }
                                        // Post-increment shows currentPage first and then advances
                                        // it, scrolling smoothly.
                                        pharmacy_viewPager.setCurrentItem(currentPage++, true);
                                    }
                                };
                                // The null check keeps one timer per fragment, and onPause nulls
                                // it so that a later banner reply can start a fresh one.
                                if (timer == null) {
                                    // The Timer task runs on a background thread, so it only posts
                                    // Update to the handler. That handler was created on the main
                                    // thread inside this Volley callback, so the pager is changed
                                    // there.
                                    timer = new Timer(); // This will create a new Thread
                                    timer.schedule(new TimerTask() { // task to be scheduled
                                        public void run() {
                                            handler.post(Update);
                                        }
                                    }, DELAY_MS, PERIOD_MS);
                                }

                            } else {
                                pharmacy_viewPager.setVisibility(View.GONE);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    context.hideDialog();
                    context.showToast(context.getResources().getString(R.string.servererror));
                }
            });
            RequestQueue requestQueue = BaseActivity.requestQueue(context);
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
            context.hideDialog();
            context.showToast(getResources().getString(R.string.servererror));
        }
    }

    /**
     * POSTs the city with empty latitude and longitude to the pharmacy index endpoint. Status 1
     * fills the grid through PharmacyListAdapter; any other status hides the grid and shows the
     * server's message in its place.
     */
    private void pharmacyListAPI() {
        JSONObject js = new JSONObject();
        try {
            js.put("city",city);
            js.put("latitude","");
            js.put("longitude","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String request_body = js.toString();
        try {
            JSONObject jsonObject = new JSONObject(request_body);
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ApiUrl.PharmacyUrl + "index", jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // This reply may arrive before or after the banner reply, and
                            // whichever comes first closes the shared dialog.
                            context.hideDialog();
                            Gson gson = new Gson();
                            PharmacyListPojo pharmacylist = gson.fromJson(String.valueOf(response), PharmacyListPojo.class);
                            if (pharmacylist.status == 1) {
                                PharmacyListAdapter adapter = new PharmacyListAdapter(context, pharmacylist);
                                pharmacy_recyclerview.setVisibility(View.VISIBLE);
                                pharmacy_no_list_txt.setVisibility(View.GONE);
                                pharmacy_recyclerview.setAdapter(adapter);
                            } else {
                                pharmacy_recyclerview.setVisibility(View.GONE);
                                pharmacy_no_list_txt.setVisibility(View.VISIBLE);
                                pharmacy_no_list_txt.setText(pharmacylist.message);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    context.hideDialog();
                    context.showToast(context.getResources().getString(R.string.servererror));
                }
            });
            RequestQueue requestQueue = BaseActivity.requestQueue(context);
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
            context.hideDialog();
            context.showToast(getResources().getString(R.string.servererror));
        }
    }

    /**
     * Stops auto-scroll while the fragment is out of the foreground. It removes any queued step,
     * cancels and purges the timer, then clears the timer and the page index so the next banner
     * reply starts from page 0. The delays are set back to 3000 ms.
     */
    @Override
    public void onPause() {
        super.onPause();
        // When no banner reply has succeeded, handler and timer are still null. The first call
        // then throws, the steps after it are skipped and the exception is ignored, so onPause
        // still returns normally.
        try {
            handler.removeCallbacks(Update);
            timer.cancel();
            timer.purge();
            timer = null;
            currentPage = 0;
            DELAY_MS = 3000;//delay in milliseconds before task is to be executed
            PERIOD_MS = 3000; // time in milliseconds between successive task executions.
        } catch (Exception ignored) {
        }
    }
}
