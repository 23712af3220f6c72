/*
 * Builds a home screen with a horizontal city picker, a two-column hospital grid, an auto-rotating
 * banner pager, up to four category tiles and fixed shortcut icons that each swap another fragment
 * into the activity's container. onCreateView wires the views and, when online, requests the city
 * list and calls ShowMoreHospFragment.hospitalListAPI for the grid. Banners and category tiles are
 * not requested there: the city adapter's row binds call bannerListAPI and HomeTabAPI, so both
 * depend on the city list arriving first. State is shared with HomePageActivity: its pos holds the
 * chosen city index, its manager is handed the chosen city and coordinates, and its current-city
 * label both feeds and shows the choice. A Timer posts page changes to a Handler, and onPause
 * cancels it.
 */
package com.telravex.newappointment.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.telravex.newappointment.APIS.ApiUrl;
import com.telravex.newappointment.ActivityDirectory.BaseActivity;
import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.Adapters.ViewPagerAdapter;
import com.telravex.newappointment.Models.AllCityImagePojo;
import com.telravex.newappointment.Models.HomePageBannerPojo;
import com.telravex.newappointment.Models.HomeTabPojo;
import com.telravex.newappointment.R;
import com.telravex.newappointment.databinding.HomeCityImageLayoutBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    /**
     * The hosting activity, reset from getActivity() in onCreateView; every listener and callback
     * uses it for the dialog, toasts, fragment manager, manager and city views.
     */
    HomePageActivity context;
    ViewPager viewPager;
    /**
     * llFouropt1 to llFouropt4 are the four category tiles that HomeTabAPI fills; the other
     * layouts are fixed shortcuts wired in onCreateView.
     */
    LinearLayout ll_nearby,ll_showmore,ll_home_appointmenticon,ll_home_offericon,ll_home_pharmecyicon,ll_home_testbookingicon,llFouropt1,llFouropt2,llFouropt3,llFouropt4;
    ViewPagerAdapter adapter;
    RecyclerView homehospital_recyclerview,homecity_recyclerview;
    /**
     * city is the last city used for banners or taken by the nearby button; lati and longi are
     * read once per onCreateView and handed back by the nearby button.
     */
    String city,lati,longi;
    TextView homehosp_txt,tv_home_catname1,tv_home_catname2,tv_home_catname3,tv_home_catname4,txt_hometab_offer1,txt_hometab_offer2,txt_hometab_offer3,txt_hometab_offer4;
    /**
     * Index of the highlighted city row, seeded from the activity's pos (-1 when none); a tap
     * overwrites it, and the row at this index is highlighted and loads banners.
     */
    int citypos;
    /**
     * Drives the banner rotation; it is null while no rotation runs, which lets bannerListAPI
     * start one and onPause stop it.
     */
    Timer timer;
    ImageView home_category_image1,home_category_image2,home_category_image3,home_category_image4;
    LinearLayoutManager mLayoutManager;
    /**
     * Created on the main thread by each successful banner response; the timer thread posts Update
     * through it so page changes happen on the UI thread.
     */
    Handler handler;
    /**
     * The framework re-creates fragments through this public no-argument constructor.
     */
    public HomeFragment() {
    }

    int currentPage = 0;
    long DELAY_MS = 3000;//delay in milliseconds before task is to be executed
    long PERIOD_MS = 3000;// time in milliseconds between successive task executions.
    /**
     * onCreateView sets context again from the activity, so a fragment that the system makes again
     * through the no-argument constructor has it too.
     */
    public HomeFragment(HomePageActivity context) {
        this.context = context;
    }
    /**
     * Lint's WrongConstant check is off for this method, where LinearLayout.HORIZONTAL serves as
     * the list orientation; it has the same value, 0, as RecyclerView's HORIZONTAL.
     */
    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // The activity is taken from getActivity() rather than the constructor argument, so this
        // cast requires the fragment to be hosted by HomePageActivity.
        context = (HomePageActivity) getActivity();
        // The coordinates are read now and reused unchanged if the nearby button is tapped later.
        lati=context.manager.getSingleField("lat");
        longi=context.manager.getSingleField("lng");
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        viewPager = view.findViewById(R.id.viewPager);
        ll_showmore = view.findViewById(R.id.ll_showmore);
        ll_home_appointmenticon = view.findViewById(R.id.ll_home_appointmenticon);
        ll_home_testbookingicon = view.findViewById(R.id.ll_home_testbookingicon);
        ll_home_pharmecyicon = view.findViewById(R.id.ll_home_pharmecyicon);
        ll_home_offericon = view.findViewById(R.id.ll_home_offericon);
        llFouropt1 = view.findViewById(R.id.llFouropt1);
        llFouropt2 = view.findViewById(R.id.llFouropt2);
        llFouropt3 = view.findViewById(R.id.llFouropt3);
        llFouropt4 = view.findViewById(R.id.llFouropt4);
        home_category_image1 = view.findViewById(R.id.home_category_image1);
        home_category_image2 = view.findViewById(R.id.home_category_image2);
        home_category_image3 = view.findViewById(R.id.home_category_image3);
        home_category_image4 = view.findViewById(R.id.home_category_image4);
        txt_hometab_offer1 = view.findViewById(R.id.txt_hometab_offer1);
        txt_hometab_offer2 = view.findViewById(R.id.txt_hometab_offer2);
        txt_hometab_offer3 = view.findViewById(R.id.txt_hometab_offer3);
        txt_hometab_offer4 = view.findViewById(R.id.txt_hometab_offer4);
        tv_home_catname1 = view.findViewById(R.id.tv_home_catname1);
        tv_home_catname2 = view.findViewById(R.id.tv_home_catname2);
        tv_home_catname3 = view.findViewById(R.id.tv_home_catname3);
        tv_home_catname4 = view.findViewById(R.id.tv_home_catname4);
        homehosp_txt = view.findViewById(R.id.homehosp_txt);
        ll_nearby = view.findViewById(R.id.ll_nearby);
        // Restores the city the activity remembered, so a rebuilt HomeFragment highlights the same
        // row.
        citypos=context.pos;
        ll_showmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the city's full hospital list, as the first category tile does.
                ShowMoreHospFragment fragment = new ShowMoreHospFragment(context);
                // The class name doubles as the back-stack entry name, so Back returns to this
                // home screen.
                context.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(fragment.getClass().getName()).commit();

            }
        });
        ll_nearby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Takes whatever the activity's city label shows, applies it again as the chosen
                // city, and hands the saved coordinates back to the manager with the flag true.
                city= context.tv_currentcity.getText().toString();
                context.manager.createUserCity(city);

                context.tv_currentcity.setVisibility(View.VISIBLE);
                context.spinner_sel_city.setVisibility(View.GONE);
                context.tv_currentcity.setText(city);
                context.manager.createUserLatlong(lati,longi,true);
                // Replacing this fragment with a fresh one and no back-stack entry reruns
                // onCreateView, so every list reloads; Back does not return to the old copy.
                HomeFragment fragment = new HomeFragment(context);
                context.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
            }
        });

        // Each shortcut icon opens its own screen on the back stack, named after the fragment's
        // class like the show-more button.
        ll_home_appointmenticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeAppointmentIcon homeAppointmentIcon = new HomeAppointmentIcon(context);
                String backStateName = homeAppointmentIcon.getClass().getName();
                context.getSupportFragmentManager().beginTransaction().replace(R.id.container,homeAppointmentIcon).addToBackStack(backStateName).commit();
            }
        });
        ll_home_offericon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeOfferIcon homeOfferIcon = new HomeOfferIcon(context);
                String backStateName = homeOfferIcon.getClass().getName();
                context.getSupportFragmentManager().beginTransaction().replace(R.id.container,homeOfferIcon).addToBackStack(backStateName).commit();
            }
        });
        ll_home_pharmecyicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomePharmacyIcon homePharmacyIcon = new HomePharmacyIcon(context);
                String backStateName = homePharmacyIcon.getClass().getName();
                context.getSupportFragmentManager().beginTransaction().replace(R.id.container,homePharmacyIcon).addToBackStack(backStateName).commit();
            }
        });
        ll_home_testbookingicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeTestBookingIcon homeTestBookingIcon = new HomeTestBookingIcon(context);
                String backStateName = homeTestBookingIcon.getClass().getName();
                context.getSupportFragmentManager().beginTransaction().replace(R.id.container,homeTestBookingIcon).addToBackStack(backStateName).commit();
            }
        });
        homehospital_recyclerview = view.findViewById(R.id.homehospital_recyclerview);
        // Hospitals show in a two-column grid.
        homehospital_recyclerview.setLayoutManager(new GridLayoutManager(context,2));

        homecity_recyclerview = view.findViewById(R.id.homecity_recyclerview);
        mLayoutManager = new LinearLayoutManager(context);
        homecity_recyclerview.setLayoutManager(mLayoutManager);
        homecity_recyclerview.setLayoutManager(new LinearLayoutManager(context));
        homecity_recyclerview.setHasFixedSize(true);
        // Nested scrolling is off, so the list does not take part in nested scrolling with an
        // enclosing scrolling parent.
        homecity_recyclerview.setNestedScrollingEnabled(false);
        homecity_recyclerview.setFocusable(false);
        // Each setLayoutManager call replaces the one before it, so only this horizontal manager
        // applies and the city list scrolls sideways; mLayoutManager keeps the first, vertical
        // one.
        homecity_recyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayout.HORIZONTAL,false));

        // Without a connection nothing is requested, so the city list, hospitals, banners and tabs
        // stay empty until the fragment is created again.
        if (context.isConnected()) {
            // The dialog opened here is closed by the city list's response or error handler.
            context.showDialog();
            // Once this list's rows are bound, they request the banners and the category tiles.
            CityListAPI();
            ShowMoreHospFragment.hospitalListAPI(context, ApiUrl.BaseUrl + ApiUrl.home_hospital_list, homehospital_recyclerview, homehosp_txt);
        } else {
            context.showToast(getString(R.string.nointernet));
        }
        return view;
    }

    /**
     * Fetches the category tiles and fills as many of the four slots as the reply lists. Sizes one
     * to four each have their own branch. A list of zero or more than four entries leaves the
     * tiles as they are, and so does any status other than 1. Slots past the end of the list are
     * set INVISIBLE rather than GONE, so they still take up their space in the row.
     */
    private void HomeTabAPI() {
        // Every call opens the dialog, and its reply or error closes it; row binds can make
        // several such calls for one screen.
        context.showDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ApiUrl.BaseUrl + "home_tab", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                HomeTabPojo homeTabPojo = new Gson().fromJson(String.valueOf(response), HomeTabPojo.class);
                context.hideDialog();
                // A reply that arrives after a rotation destroyed the activity is dropped, as Glide
                // cannot load into a destroyed activity; the fragment made again asks anew.
                if (context.isDestroyed()) return;
                if (homeTabPojo.status==1) {
                    if(homeTabPojo.list.size()==1){
                        llFouropt1.setVisibility(View.VISIBLE);
                        llFouropt2.setVisibility(View.INVISIBLE);
                        llFouropt3.setVisibility(View.INVISIBLE);
                        llFouropt4.setVisibility(View.INVISIBLE);
                        // An icon URL is the reply's path, a slash and the entry's icon, so path
                        // "p" and icon "a.png" give "p/a.png"; an offer of 20 shows as "UP TO 20%
                        // OFF".
                        Glide.with(context).load(homeTabPojo.path + "/" + homeTabPojo.list.get(0).icon).apply(RequestOptions.centerInsideTransform()).into(home_category_image1);
                        tv_home_catname1.setText(homeTabPojo.list.get(0).name);
                        txt_hometab_offer1.setText("UP TO "+homeTabPojo.list.get(0).offer+"% OFF");
                        // The first tile always opens the hospital list, whatever label the server
                        // gives it.
                        llFouropt1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShowMoreHospFragment showMoreHospFragment = new ShowMoreHospFragment(context);
                                String backStateName = showMoreHospFragment.getClass().getName();
                                context.getSupportFragmentManager().beginTransaction().replace(R.id.container,showMoreHospFragment).addToBackStack(backStateName).commit();
                            }
                        });
                    }
                    if(homeTabPojo.list.size()==2){
                        llFouropt1.setVisibility(View.VISIBLE);
                        llFouropt2.setVisibility(View.VISIBLE);
                        llFouropt3.setVisibility(View.INVISIBLE);
                        llFouropt4.setVisibility(View.INVISIBLE);
                        Glide.with(context).load(homeTabPojo.path + "/" + homeTabPojo.list.get(0).icon).apply(RequestOptions.centerInsideTransform()).into(home_category_image1);
                        tv_home_catname1.setText(homeTabPojo.list.get(0).name);
                        txt_hometab_offer1.setText("UP TO "+homeTabPojo.list.get(0).offer+"% OFF");
                        llFouropt1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShowMoreHospFragment showMoreHospFragment = new ShowMoreHospFragment(context);
                                String backStateName = showMoreHospFragment.getClass().getName();
                                context.getSupportFragmentManager().beginTransaction().replace(R.id.container,showMoreHospFragment).addToBackStack(backStateName).commit();
                            }
                        });
                        Glide.with(context).load(homeTabPojo.path + "/" + homeTabPojo.list.get(1).icon).apply(RequestOptions.centerInsideTransform()).into(home_category_image2);
                        tv_home_catname2.setText(homeTabPojo.list.get(1).name);
                        txt_hometab_offer2.setText("UP TO "+homeTabPojo.list.get(1).offer+"% OFF");
                        // The second tile opens the offers screen in every branch that shows it.
                        llFouropt2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HomeOfferIcon homeOfferIcon = new HomeOfferIcon(context);
                                String backStateName = homeOfferIcon.getClass().getName();
                                context.getSupportFragmentManager().beginTransaction().replace(R.id.container,homeOfferIcon).addToBackStack(backStateName).commit();

                            }
                        });
                    }
                    if(homeTabPojo.list.size()==3){
                        llFouropt1.setVisibility(View.VISIBLE);
                        llFouropt2.setVisibility(View.VISIBLE);
                        llFouropt3.setVisibility(View.VISIBLE);
                        llFouropt4.setVisibility(View.INVISIBLE);
                        Glide.with(context).load(homeTabPojo.path + "/" + homeTabPojo.list.get(0).icon).apply(RequestOptions.centerInsideTransform()).into(home_category_image1);
                        tv_home_catname1.setText(homeTabPojo.list.get(0).name);
                        txt_hometab_offer1.setText("UP TO "+homeTabPojo.list.get(0).offer+"% OFF");
                        llFouropt1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShowMoreHospFragment showMoreHospFragment = new ShowMoreHospFragment(context);
                                String backStateName = showMoreHospFragment.getClass().getName();
                                context.getSupportFragmentManager().beginTransaction().replace(R.id.container,showMoreHospFragment).addToBackStack(backStateName).commit();
                            }
                        });
                        Glide.with(context).load(homeTabPojo.path + "/" + homeTabPojo.list.get(1).icon).apply(RequestOptions.centerInsideTransform()).into(home_category_image2);
                        tv_home_catname2.setText(homeTabPojo.list.get(1).name);
                        txt_hometab_offer2.setText("UP TO "+homeTabPojo.list.get(1).offer+"% OFF");
                        llFouropt2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HomeOfferIcon homeOfferIcon = new HomeOfferIcon(context);
                                String backStateName = homeOfferIcon.getClass().getName();
                                context.getSupportFragmentManager().beginTransaction().replace(R.id.container,homeOfferIcon).addToBackStack(backStateName).commit();

                            }
                        });
                        Glide.with(context).load(homeTabPojo.path + "/" + homeTabPojo.list.get(2).icon).apply(RequestOptions.centerInsideTransform()).into(home_category_image3);
                        tv_home_catname3.setText(homeTabPojo.list.get(2).name);
                        txt_hometab_offer3.setText("UP TO "+homeTabPojo.list.get(2).offer+"% OFF");
                        // With exactly three entries the third tile opens test booking; with four
                        // it opens ComingSoonFragment instead.
                        llFouropt3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HomeTestBookingIcon homeTestBookingIcon = new HomeTestBookingIcon(context);
                                String backStateName = homeTestBookingIcon.getClass().getName();
                                context.getSupportFragmentManager().beginTransaction().replace(R.id.container,homeTestBookingIcon).addToBackStack(backStateName).commit();
                            }
                        });
                    }
                    if(homeTabPojo.list.size()==4){
                        llFouropt1.setVisibility(View.VISIBLE);
                        llFouropt2.setVisibility(View.VISIBLE);
                        llFouropt3.setVisibility(View.VISIBLE);
                        llFouropt4.setVisibility(View.VISIBLE);
                        Glide.with(context).load(homeTabPojo.path + "/" + homeTabPojo.list.get(0).icon).apply(RequestOptions.centerInsideTransform()).into(home_category_image1);
                        tv_home_catname1.setText(homeTabPojo.list.get(0).name);
                        txt_hometab_offer1.setText("UP TO "+homeTabPojo.list.get(0).offer+"% OFF");
                        llFouropt1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShowMoreHospFragment showMoreHospFragment = new ShowMoreHospFragment(context);
                                String backStateName = showMoreHospFragment.getClass().getName();
                                context.getSupportFragmentManager().beginTransaction().replace(R.id.container,showMoreHospFragment).addToBackStack(backStateName).commit();
                            }
                        });
                        Glide.with(context).load(homeTabPojo.path + "/" + homeTabPojo.list.get(1).icon).apply(RequestOptions.centerInsideTransform()).into(home_category_image2);
                        tv_home_catname2.setText(homeTabPojo.list.get(1).name);
                        txt_hometab_offer2.setText("UP TO "+homeTabPojo.list.get(1).offer+"% OFF");
                        llFouropt2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HomeOfferIcon homeOfferIcon = new HomeOfferIcon(context);
                                String backStateName = homeOfferIcon.getClass().getName();
                                context.getSupportFragmentManager().beginTransaction().replace(R.id.container,homeOfferIcon).addToBackStack(backStateName).commit();

                            }
                        });
                        Glide.with(context).load(homeTabPojo.path + "/" + homeTabPojo.list.get(2).icon).apply(RequestOptions.centerInsideTransform()).into(home_category_image3);
                        tv_home_catname3.setText(homeTabPojo.list.get(2).name);
                        txt_hometab_offer3.setText("UP TO "+homeTabPojo.list.get(2).offer+"% OFF");
                        // In the four-entry layout, both the third and fourth tiles open
                        // ComingSoonFragment.
                        llFouropt3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ComingSoonFragment comingSoonFragment = new ComingSoonFragment(context);
                                String backStateName = comingSoonFragment.getClass().getName();
                                context.getSupportFragmentManager().beginTransaction().replace(R.id.container,comingSoonFragment ).addToBackStack(backStateName).commit();

                            }
                        });
                        Glide.with(context).load(homeTabPojo.path + "/" + homeTabPojo.list.get(3).icon).apply(RequestOptions.centerInsideTransform()).into(home_category_image4);
                        tv_home_catname4.setText(homeTabPojo.list.get(3).name);
                        txt_hometab_offer4.setText("UP TO "+homeTabPojo.list.get(3).offer+"% OFF");
                        llFouropt4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ComingSoonFragment comingSoonFragment = new ComingSoonFragment(context);
                                String backStateName = comingSoonFragment.getClass().getName();
                                context.getSupportFragmentManager().beginTransaction().replace(R.id.container,comingSoonFragment ).addToBackStack(backStateName).commit();

                            }
                        });
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failure closes the dialog and leaves the tiles untouched.
                context.hideDialog();
                context.showToast(context.getResources().getString(R.string.servererror));
            }
        });
        // Volley sends the request off the main thread and, by default, delivers both listeners on
        // the main thread, where views may be changed.
        BaseActivity.requestQueue(context).add(stringRequest);
    }

    /**
     * Loads the city list and installs a new CustomHomeCityAdapter for it; binding the adapter's
     * rows triggers the banner and tile loads. It opens no dialog of its own and closes the one
     * opened in onCreateView.
     */
    private void CityListAPI() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ApiUrl.BaseUrl + "city", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AllCityImagePojo cityImagePojo = new Gson().fromJson(String.valueOf(response), AllCityImagePojo.class);
                context.hideDialog();
                // With any other status no adapter is set, so neither banners nor category tiles
                // get requested.
                if (cityImagePojo.status==1) {
                    CustomHomeCityAdapter cityAdapter = new CustomHomeCityAdapter(context, cityImagePojo);
                    homecity_recyclerview.setAdapter(cityAdapter);
                    // -1 means the activity has no remembered city; otherwise the list scrolls
                    // until that row comes into view.
                    if(context.pos!=-1)
                    {
                        homecity_recyclerview.smoothScrollToPosition(context.pos);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                context.hideDialog();
                context.showToast(context.getResources().getString(R.string.servererror));
            }
        });
        BaseActivity.requestQueue(context).add(stringRequest);
    }

    /**
     * Posts {"city": name} to the index endpoint. On status 1 it shows the banners in the pager
     * and makes sure the rotation timer runs; on any other status it hides the pager. Row binds
     * call it, so it can run several times for one screen, each time replacing the pager's
     * adapter.
     */
    private void bannerListAPI(String city) {
        context.showDialog();
        JSONObject js = new JSONObject();
        try {
            js.put("city", city);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is serialised and then parsed back into a new JSONObject; a JSONException from
        // that parse closes the dialog and shows the server-error toast in the catch below.
        String requestBody = js.toString();


        try {
            final JSONObject jsonBody = new JSONObject(requestBody);


            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.BaseUrl + "index", jsonBody, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    context.hideDialog();
                    // The JSONObject's text form is parsed again by Gson into the banner model.
                    HomePageBannerPojo bannerPojo = new Gson().fromJson(String.valueOf(response), HomePageBannerPojo.class);
                    if (bannerPojo.status==1) {
                        viewPager.setVisibility(View.VISIBLE);
                            adapter = new ViewPagerAdapter(context,  bannerPojo);
                            viewPager.setAdapter(adapter);
                            // Every successful response adds one more listener, and each one
                            // copies the scrolled position into currentPage, so a manual swipe
                            // changes where the next automatic step starts.
                            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    currentPage = position;
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }

                                @Override
                                public void onPageSelected(int position) {

                                }
                            });

                            handler = new Handler();
                            // Each tick shows currentPage and then increments it, wrapping to 0
                            // first once it equals the page count. Apart from the listener above,
                            // three pages run 0, 1, 2; then 3 is seen and the pager goes back to
                            // 0.
                            Update = new Runnable() {
                                public void run() {
                                    if (currentPage == adapter.getCount()) {
                                        currentPage = 0;
                                    }
                                    viewPager.setCurrentItem(currentPage++, true);
                                }
                            };
                            // A timer that is already running is kept; its task reads handler and
                            // Update at each tick, so it drives the newest adapter and handler.
                            if (timer==null) {
                                timer = new Timer(); // This will create a new Thread
                                timer.schedule(new TimerTask() { // task to be scheduled

                                    @Override
                                    public void run() {
                                        // Timer tasks run on the timer's own thread, so the page
                                        // change is posted to the main-thread handler instead of
                                        // touching the ViewPager here.
                                        handler.post(Update);


                                    }
                                }, DELAY_MS, PERIOD_MS);
                            }
                    } else {
                        // Any other status hides the pager.
                        viewPager.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    context.hideDialog();
                    context.showToast(context.getResources().getString(R.string.servererror));
                }
            });

            // Adding request to request queue
            BaseActivity.requestQueue(context).add(jsonObjectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            context.hideDialog();
            context.showToast(getResources().getString(R.string.servererror));
        }
    }
    /**
     * Moves the banner pager on by one page. Each banner response rebuilds it, and onPause removes
     * it from the handler.
     */
    Runnable Update;
    @Override
    public void onPause() {
        super.onPause();
        try {
            Log.e("===DELAY_MS==","" + DELAY_MS);
            Log.e("===PERIOD_MS==","" + PERIOD_MS);
            // Before any banner response, handler is null, and so is timer, because the response
            // sets both. The resulting exception is swallowed by the empty catch, and nothing is
            // running to stop.
            handler.removeCallbacks(Update);
            // A cancelled Timer takes no new tasks, so the field is cleared below. Rotation
            // resumes only when a later banner response finds timer null.
            timer.cancel();
            timer.purge();
            timer = null;
            // The next rotation starts from the first page.
            currentPage = 0;
            DELAY_MS = 3000;
            PERIOD_MS = 3000;
        }catch (Exception e){

        }
    }

    /**
     * Shows each city as a round image with its name and highlights the row at the fragment's
     * citypos. As an inner class it reads and writes the fragment's citypos and city and calls its
     * banner and tile loaders from onBindViewHolder, so each bind of a row can send network
     * requests.
     */
    public class CustomHomeCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The adapter's own list of city entries, filled once in the constructor; the row count
         * and names come from here, and the image path from cityImagePojo.
         */
        List<AllCityImagePojo.List> list = new ArrayList<>();
        /**
         * Shadows the fragment's context field; both refer to the activity passed in.
         */
        HomePageActivity context;
        AllCityImagePojo cityImagePojo;

        public CustomHomeCityAdapter(HomePageActivity context, AllCityImagePojo cityImagePojo) {
            this.context = context;
            this.cityImagePojo = cityImagePojo;
            list.addAll(cityImagePojo.list);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
            Context context = viewGroup.getContext();
            LayoutInflater li = LayoutInflater.from(context);
            HomeCityImageLayoutBinding binding = DataBindingUtil.inflate(li, R.layout.home_city_image_layout, viewGroup, false);
            return new NotificationHolder(binding);
        }

        /**
         * Returning the position gives every row its own view type, so a holder is reused only for
         * its own position, and onCreateViewHolder's second argument, named position, receives
         * that type, which equals the position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
            // Always true, as onCreateViewHolder creates only NotificationHolder.
            if (viewHolder instanceof NotificationHolder) {
                NotificationHolder holder = (NotificationHolder) viewHolder;
                // Images are cropped to circles; the URL is the reply's path, a slash and the
                // entry's image name.
                Glide.with(context).load(cityImagePojo.path + "/" + list.get(position).image).apply(RequestOptions.circleCropTransform()).into(holder.binding.imgCitys);
                holder.binding.tvCitynameTitle.setText(list.get(position).city);
                // Runs on every bind of every row. With a remembered city it reloads banners and
                // tiles for the row at citypos, not the row being bound, and puts that city in the
                // activity's label; with none it reloads them for whatever the label shows. With
                // citypos 2, binding rows 0 to 2 sends three tile requests and four banner
                // requests, all for city 2, one of them from the highlight step for row 2.
                if(context.pos!=-1){
                    bannerListAPI(list.get(citypos).city);
                    city=list.get(citypos).city;
                    context.tv_currentcity.setText(list.get(citypos).city);
                    context.manager.createUserCity(list.get(citypos).city);
                    HomeTabAPI();
                }else {
                    bannerListAPI(context.tv_currentcity.getText().toString().trim());
                    city=context.tv_currentcity.getText().toString().trim();
                    HomeTabAPI();
                }

                holder.binding.llSelCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Storing the tapped position and rebinding every row moves the highlight
                        // to this row and clears it from the last one. The bind of this row then
                        // loads that city's banners; the hospitals are loaded here, once a tap.
                        citypos = position;
                        context.manager.createUserCity(list.get(position).city);
                        ShowMoreHospFragment.hospitalListAPI(context, ApiUrl.BaseUrl + ApiUrl.home_hospital_list, homehospital_recyclerview, homehosp_txt);
                        notifyDataSetChanged();
                    }
                });
                // The highlighted row also writes the choice back to the activity: its pos, its
                // visible label in place of the spinner, and its manager. A rebuilt HomeFragment
                // and CityListAPI's scroll read that pos and find the same city.
                if (citypos == position) {
                    bannerListAPI(list.get(position).city);
                    city=list.get(position).city;
                    citypos=position;
                    context.pos=position;
                    context.tv_currentcity.setVisibility(View.VISIBLE);
                    context.spinner_sel_city.setVisibility(View.GONE);
                    context.tv_currentcity.setText(list.get(position).city);
                    context.manager.createUserCity(list.get(position).city);
                    // Both branches set the text colour and background, so a rebind after
                    // notifyDataSetChanged clears the highlight from a row that lost it.
                    holder.binding.tvCitynameTitle.setTextColor(context.getResources().getColor(R.color.accept));
                    holder.binding.llSelCity.setBackground(context.getResources().getDrawable(R.drawable.box_gray_round_plane));
                } else {
                    holder.binding.tvCitynameTitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    holder.binding.llSelCity.setBackground(context.getResources().getDrawable(R.drawable.box_white));
                }
            }

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Holds the data-binding object for one row; the binding's root view is the row itself.
         */
        private class NotificationHolder extends RecyclerView.ViewHolder {
            HomeCityImageLayoutBinding binding;

            public NotificationHolder(HomeCityImageLayoutBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
