/*
 * Runs the app's main screen: a side drawer, a bottom navigation bar and a fragment container,
 * with a city chosen at startup. onCreate binds the views, logs analytics, sends the push token
 * when logged in and, when online, requests the city list and the side menu tabs. Each navigation
 * handler clears the fragment back stack and then puts one fragment in the container; login-gated
 * handlers open LoginPage instead. The city dialog, whether a list row or the current-location
 * row, saves the city and installs HomeFragment as the base content. The coordinates live as text
 * in txtlat and txtlng, and the chosen city is kept in static fields.
 */
package com.telravex.newappointment.ActivityDirectory;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.telravex.newappointment.APIS.ApiUrl;
import com.telravex.newappointment.Fragments.AccountFragment;
import com.telravex.newappointment.Fragments.BookingFragment;
import com.telravex.newappointment.Fragments.CanceledAppointmentListFragment;
import com.telravex.newappointment.Fragments.CompletedAppointmentListFragment;
import com.telravex.newappointment.Fragments.HomeFragment;
import com.telravex.newappointment.Fragments.HomeOfferIcon;
import com.telravex.newappointment.Fragments.HomeTestBookingIcon;
import com.telravex.newappointment.Fragments.NotificationFragment;
import com.telravex.newappointment.Fragments.ReminderFragment;
import com.telravex.newappointment.Fragments.ShowMoreHospFragment;
import com.telravex.newappointment.Models.AllCityImagePojo;
import com.telravex.newappointment.Models.AllCityPojo;
import com.telravex.newappointment.Models.HomeTabPojo;
import com.telravex.newappointment.Models.NotificationPOJO;
import com.telravex.newappointment.Models.UserDtailsResponsePojo;
import com.telravex.newappointment.R;
import com.telravex.newappointment.databinding.HomeSidemenuLayoutBinding;
import com.telravex.newappointment.utils.GPSTracker;
import com.razorpay.PaymentResultListener;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The anonymous click listeners set up in onCreate handle all navigation. manager, isConnected,
 * showDialog, hideDialog, showToast and requestQueue are not declared here and are inherited from
 * BaseActivity.
 */
public class HomePageActivity extends BaseActivity implements  NavigationView.OnNavigationItemSelectedListener, PaymentResultListener {
    DrawerLayout drawer;
    NavigationView navigationView;
    RelativeLayout tv_nav_home,tv_nav_login, tv_nav_logout, tv_nav_pharmacy, rl_nav_followupreminder, rl_nav_bookingdone_list, rl_nav_bookingcancel_list, rl_notification, rl_nav_appointment, rl_nav_offer, rl_nav_testbooking, rl_nav_profile;
    BottomNavigationView bottomNavigationView;
    ImageView img_nav_edit_profile;
    FrameLayout container;
    /**
     * These are static, so each onCreate overwrites them with the views of the newest instance,
     * and code elsewhere can reach them without a reference to this activity.
     */
    public static TextView  tv_nav_cus_name, tv_currentcity;
    public static  ImageView img_cus_image;
    public static Spinner spinner_sel_city;
    public AllCityPojo pojo;
    TextView txtlat, txtlng, txt_badge_home;
    /**
     * Refreshed from tv_currentcity's text in onStart and onPause, and stored through manager at
     * the same moments.
     */
    public static String cityname;
    RecyclerView rc_sidemenu;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Copies of the txtlat and txtlng text, taken in onStart and onPause.
     */
    String lati, longi;
    GPSTracker gpsTracker;
    /**
     * Index of the city picked from the dialog list, or -1 when the current-location row was used.
     * It stays 0 until either choice is made.
     */
    public static int pos;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, or each of them would return
        // null.
        setContentView(R.layout.activity_home_page);

        Toolbar toolbar = findViewById(R.id.toolbar);
        drawer = findViewById(R.id.drawer_layout);
        spinner_sel_city = findViewById(R.id.spinner_sel_city);
        tv_nav_cus_name = findViewById(R.id.tv_nav_cus_name);
        img_nav_edit_profile = findViewById(R.id.img_nav_edit_profile);
        img_cus_image = findViewById(R.id.img_cus_image);
        tv_nav_home = findViewById(R.id.tv_nav_home);
        tv_nav_logout = findViewById(R.id.tv_nav_logout);
        tv_nav_login = findViewById(R.id.tv_nav_login);
        txt_badge_home = findViewById(R.id.txt_badge_home);
        rl_notification = findViewById(R.id.rl_notification);
        txtlat = findViewById(R.id.txtlat);
        rc_sidemenu = findViewById(R.id.rc_sidemenu);
        // A one-column grid, so the side menu rows stack vertically.
        rc_sidemenu.setLayoutManager(new GridLayoutManager(this, 1));
        txtlng = findViewById(R.id.txtlng);
        rl_nav_followupreminder = findViewById(R.id.rl_nav_followupreminder);
        rl_nav_profile = findViewById(R.id.rl_nav_profile);
        rl_nav_bookingdone_list = findViewById(R.id.rl_nav_bookingdone_list);
        rl_nav_bookingcancel_list = findViewById(R.id.rl_nav_bookingcancel_list);
        navigationView = findViewById(R.id.nav_view);
        bottomNavigationView = findViewById(R.id.bottomnavigationView);
        container = findViewById(R.id.container);
        tv_currentcity = findViewById(R.id.tv_currentcitys);



        // The coordinates are kept as text in these views, and callHomeFrgPermission stores
        // whatever they hold. If the user picks a city from the list before ever using current
        // location, the stored pair is "0","0".
        txtlat.setText("0");
        txtlng.setText("0");


        // The toggle links the toolbar's navigation icon to the drawer, and syncState makes the
        // icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.addDrawerListener(toggle);
        toggle.syncState();


        navigationView.setNavigationItemSelectedListener(this);
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.colorPrimaryDark));

        //Firebase Analytics
        FirebaseMessaging.getInstance();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // This event is logged on every create with empty item id and name. A second event
        // carrying the user's id and name is logged further down, but only for logged-in users who
        // are online.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        // getToken does nothing unless the user is logged in.
        getToken();

        tv_currentcity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });



        // The progress dialog shown here is hidden by the city request's response or error. The
        // side menu request never touches it.
        if (isConnected()) {
            showDialog();
            getAllCityList();
            HomeSideMenuListAPI();

        } else {
            showToast(getResources().getString(R.string.nointernet));
        }

        //spinner city
        spinner_sel_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // popBackStack with a null name and POP_BACK_STACK_INCLUSIVE removes every entry.
                // Picking a spinner item does nothing else here: no city is stored.
                if ((getSupportFragmentManager().getBackStackEntryCount() > 0)) {
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        rl_notification.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Notifications need a login. Without one, LoginPage is opened and this activity
                // stays beneath it, so onResume refreshes the drawer when the user returns.
                if (manager.isLoggedIn()) {
                    if ((getSupportFragmentManager().getBackStackEntryCount() > 0)) {
                        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                    NotificationFragment notificationFragment = new NotificationFragment(HomePageActivity.this);
                    String tag = notificationFragment.getClass().getName();
                    // The entry is named after the fragment's class name. Because the stack was
                    // just cleared, it becomes the only entry, so Back restores the base content.
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, notificationFragment).addToBackStack(tag).commit();

                } else {
                    startActivity(new Intent(HomePageActivity.this, LoginPage.class));
                }
            }
        });

        //Home Menu
        tv_nav_home.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Home is reachable without a login. The drawer is closed before the fragment
                // swap.
                drawer.closeDrawer(GravityCompat.START);
                if ((getSupportFragmentManager().getBackStackEntryCount() > 0)) {
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                HomeFragment homeFragment = new HomeFragment(HomePageActivity.this);
                // Unlike callHomeFrgPermission, this replace goes onto the back stack, so Back
                // returns to the base content that was there beforehand.
                getSupportFragmentManager().beginTransaction().replace(R.id.container, homeFragment).addToBackStack(null).commit();
            }
        });






        //Reminder Menu
        rl_nav_followupreminder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pop and the commit are queued in order on the same FragmentManager, so the
                // clear runs before the new replace. After a tap the stack holds exactly one
                // entry.
                if (manager.isLoggedIn()) {
                    if ((getSupportFragmentManager().getBackStackEntryCount() > 0)) {
                        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                    drawer.closeDrawer(GravityCompat.START);
                    ReminderFragment followupReminderFragment = new ReminderFragment(HomePageActivity.this);
                    String tag = followupReminderFragment.getClass().getName();
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, followupReminderFragment).addToBackStack(tag).commit();
                } else {
                    startActivity(new Intent(HomePageActivity.this, LoginPage.class));
                }

            }
        });

        //Profile Menu
        rl_nav_profile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // This handler has no login check. The row is only reachable when logged in,
                // because its visibility is set to GONE below for logged-out users.
                if ((getSupportFragmentManager().getBackStackEntryCount() > 0)) {
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                drawer.closeDrawer(GravityCompat.START);
                AccountFragment accountFragment = new AccountFragment(HomePageActivity.this);
                String tag = accountFragment.getClass().getName();
                getSupportFragmentManager().beginTransaction().replace(R.id.container, accountFragment).addToBackStack(tag).commit();
            }
        });
        rl_nav_bookingdone_list.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Completed appointments follow the same gate as reminders: clear the stack, close
                // the drawer, then push the list fragment.
                if (manager.isLoggedIn()) {
                    if ((getSupportFragmentManager().getBackStackEntryCount() > 0)) {
                        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                    drawer.closeDrawer(GravityCompat.START);
                    CompletedAppointmentListFragment completedAppointmentListFragment = new CompletedAppointmentListFragment(HomePageActivity.this);
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, completedAppointmentListFragment).addToBackStack(null).commit();
                } else {
                    startActivity(new Intent(HomePageActivity.this, LoginPage.class));
                }
            }
        });
        rl_nav_bookingcancel_list.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelled appointments use the same pattern. The entry is added with a null
                // name, so only its position on the stack identifies it.
                if (manager.isLoggedIn()) {
                    if ((getSupportFragmentManager().getBackStackEntryCount() > 0)) {
                        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                    drawer.closeDrawer(GravityCompat.START);
                    CanceledAppointmentListFragment canceledAppointmentListFragment = new CanceledAppointmentListFragment(HomePageActivity.this);
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, canceledAppointmentListFragment).addToBackStack(null).commit();
                } else {
                    startActivity(new Intent(HomePageActivity.this, LoginPage.class));
                }
            }
        });
        img_nav_edit_profile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit icon opens the same AccountFragment as the profile row. It is hidden
                // when the user is logged out.
                if ((getSupportFragmentManager().getBackStackEntryCount() > 0)) {
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                drawer.closeDrawer(GravityCompat.START);
                AccountFragment accountFragment = new AccountFragment(HomePageActivity.this);
                String tag = accountFragment.getClass().getName();
                getSupportFragmentManager().beginTransaction().replace(R.id.container, accountFragment).addToBackStack(tag).commit();
            }
        });




        // onResume runs right after onCreate and repeats this block. On first launch a logged-in,
        // online user therefore triggers two profile requests.
        if (manager.isLoggedIn()) {
            if (isConnected()) {
                GetProfile();
                Bundle bundle2 = new Bundle();
                // The second analytics event takes the stored uid and name from manager.
                bundle2.putString(FirebaseAnalytics.Param.ITEM_ID, manager.getSingleField("uid"));
                bundle2.putString(FirebaseAnalytics.Param.ITEM_NAME, manager.getSingleField("name"));
                bundle2.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle2);
            } else {
                showToast(getResources().getString(R.string.nointernet));
            }
            // For logged-in users the logout, profile and name views are shown and the login row
            // is hidden. The else branch does the reverse.
            tv_nav_logout.setVisibility(View.VISIBLE);
            tv_nav_login.setVisibility(View.GONE);
            img_nav_edit_profile.setVisibility(View.VISIBLE);
            rl_nav_profile.setVisibility(View.VISIBLE);
            tv_nav_cus_name.setVisibility(View.VISIBLE);
        } else {
            tv_nav_logout.setVisibility(View.GONE);
            tv_nav_login.setVisibility(View.VISIBLE);
            tv_nav_cus_name.setVisibility(View.GONE);
            img_nav_edit_profile.setVisibility(View.GONE);
            rl_nav_profile.setVisibility(View.GONE);
        }

        //navigation menu logout
        tv_nav_logout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the session through manager, then starts SplashPage and finishes this
                // activity, so Back cannot bring the old screen back.
                manager.logoutUser();
                showToast("Sign Out Successfully");
                Intent intent = new Intent(HomePageActivity.this, SplashPage.class);
                startActivity(intent);
                finish();
            }
        });

        //navigation menu login
        tv_nav_login.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // This activity is not finished here. After login, onResume switches the drawer to
                // the logged-in views and fetches the profile.
                Intent intent = new Intent(HomePageActivity.this, LoginPage.class);
                startActivity(intent);
            }
        });

        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Home is open to everyone. Account, reminder and booking each need a login and
                // otherwise open LoginPage.
                switch (item.getItemId()) {
                    case R.id.b_navigation_home: {
                        if ((getSupportFragmentManager().getBackStackEntryCount() > 0)) {
                            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                        HomeFragment homeFragment = new HomeFragment(HomePageActivity.this);
                        getSupportFragmentManager().beginTransaction().replace(R.id.container, homeFragment).addToBackStack(null).commit();
                        break;
                    }

                    case R.id.b_navigation_account:
                        if (manager.isLoggedIn()) {
                            if ((getSupportFragmentManager().getBackStackEntryCount() > 0)) {
                                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            }
                            AccountFragment accountFragment = new AccountFragment(HomePageActivity.this);
                            getSupportFragmentManager().beginTransaction().replace(R.id.container, accountFragment).addToBackStack(null).commit();
                        } else {
                            startActivity(new Intent(HomePageActivity.this, LoginPage.class));
                        }
                        break;
                    case R.id.b_navigation_reminder:
                        if (manager.isLoggedIn()) {
                            if ((getSupportFragmentManager().getBackStackEntryCount() > 0)) {
                                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            }
                            ReminderFragment reminderFragment = new ReminderFragment(HomePageActivity.this);
                            getSupportFragmentManager().beginTransaction().replace(R.id.container, reminderFragment).addToBackStack(null).commit();
                        } else {
                            startActivity(new Intent(HomePageActivity.this, LoginPage.class));
                        }
                        break;
                    case R.id.b_navigation_booking:
                        if (manager.isLoggedIn()) {
                            if ((getSupportFragmentManager().getBackStackEntryCount() > 0)) {
                                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            }
                            BookingFragment bookingFragment = new BookingFragment(HomePageActivity.this);
                            getSupportFragmentManager().beginTransaction().replace(R.id.container, bookingFragment).addToBackStack(null).commit();
                        } else {
                            startActivity(new Intent(HomePageActivity.this, LoginPage.class));
                        }
                        break;
                }
                // Returning true marks the tapped item as selected, even when the user was sent to
                // LoginPage instead.
                return true;
            }
        });
    }


    /**
     * Installs HomeFragment as the base content of the container without adding to the back stack,
     * so Back from it leaves the activity. The coordinates stored are those in txtlat and txtlng,
     * where the current-location choice has just written them.
     */
    private void callHomeFrgPermission() {
        // The profile and city requests also hide the dialog. Hiding it here covers list-row
        // choices, which make no request.
        hideDialog();
        manager.createUserLatlong(txtlat.getText().toString(), txtlng.getText().toString(), true);
        HomeFragment homeFragment = new HomeFragment(HomePageActivity.this);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, homeFragment).commit();

    }




    @Override
    public void onBackPressed() {
        // This looks up the same drawer view held in the field.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // With the drawer closed, the default behaviour pops the single back-stack entry if
            // there is one, or else leaves the activity.
            super.onBackPressed();
        }
    }


    /**
     * Menu items of the navigation view only close the drawer. The drawer's actions are handled by
     * the row listeners set in onCreate.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }





    /**
     * Posts the stored uid as user_id to the user details endpoint. On status 1 it fills the
     * drawer name, caches name, email and mobile in manager, and loads the profile picture. Any
     * other status, and a network error, change nothing.
     */
    private void GetProfile() {
        String user_id = manager.getSingleField("uid");

        // params
        final JSONObject obj = new JSONObject();
        try {
            obj.put("user_id", user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is built, turned into a string, then parsed again as the request body. The
        // outer catch handles a failure of that second parse.
        final String requestBody = obj.toString();

        try {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST, ApiUrl.UserUrl + "details", new JSONObject(requestBody),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject respons) {
                            hideDialog();

                            UserDtailsResponsePojo pojo = new Gson().fromJson(String.valueOf(respons), UserDtailsResponsePojo.class);
                            // Only status 1 updates the views. Any other value leaves the drawer
                            // showing whatever it had before.
                            if (pojo.status == 1) {
                                tv_nav_cus_name.setText(pojo.details.name);
                                manager.setSingleField("name", pojo.details.name);
                                manager.setSingleField("email", pojo.details.email);
                                manager.setSingleField("mobile", pojo.details.mobile);
                                // The image URL joins the path and the file name with a slash, so
                                // path "p" and file "a.png" give "p/a.png". The image is cropped
                                // to a circle.
                                Glide.with(HomePageActivity.this).load(pojo.path + "/" + pojo.details.profilePic).apply(RequestOptions.circleCropTransform()).into(img_cus_image);
                            }
                        }

                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    });
            BaseActivity.requestQueue(this).add(jsonObjectRequest);

        } catch (JSONException e) {
            e.printStackTrace();

            hideDialog();
            showToast(getResources().getString(R.string.servererror));
        }
    }

    //Home Side Menu Listing API
    private void HomeSideMenuListAPI() {
        // A POST with no body. A status other than 1 hides the side menu
        // list, and a network error leaves it in its previous state.
        StringRequest request = new StringRequest(Request.Method.POST, ApiUrl.BaseUrl + "home_tab", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The response is parsed by Gson into HomeTabPojo, and status decides the rest.
                HomeTabPojo pojo = new Gson().fromJson(String.valueOf(response), HomeTabPojo.class);

                if (pojo.status == 1) {
                    // A new adapter is built on each response. It copies pojo.list, so later
                    // changes to the pojo do not affect rows already shown.
                    rc_sidemenu.setAdapter(new HomeSideMenuAdapter(HomePageActivity.this, pojo));
                    rc_sidemenu.setVisibility(View.VISIBLE);
                } else {
                    rc_sidemenu.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(getResources().getString(R.string.servererror));
            }
        });
        BaseActivity.requestQueue(this).add(request);
    }


    //Dialog on Home city
    private void getAllCityList() {
        // Posts to the city endpoint. On status 1 it shows a dialog that cannot be cancelled and
        // that lists the cities plus a current-location row. Only a successful choice dismisses
        // it. Any other status just hides the progress dialog, so no city is set.
        StringRequest request = new StringRequest(Request.Method.POST, ApiUrl.BaseUrl + "city", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AllCityImagePojo pojo = new Gson().fromJson(String.valueOf(response), AllCityImagePojo.class);
                hideDialog();
                if (pojo.status == 1) {
                    {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(HomePageActivity.this);
                        View dialogView = getLayoutInflater().inflate(R.layout.custom_city_alert_dialog, null);
                        dialogBuilder.setView(dialogView);

                        final ListView rv = dialogView.findViewById(R.id.rv);

                        // The dialog is created before the adapter because each row needs it in
                        // order to dismiss it after a pick.
                        final AlertDialog alertDialog = dialogBuilder.create();
                        rv.setAdapter(new HomePageActivity.CustomSpinnerAdapter(HomePageActivity.this, R.layout.customspinnercity, pojo, alertDialog));
                        // Not cancelable, so neither Back nor an outside tap can close it. The
                        // user must choose a city.
                        alertDialog.setCancelable(false);

                        alertDialog.show();

                        //current location
                        RelativeLayout rl_currentLoc = dialogView.findViewById(R.id.rl_currentLoc);
                        rl_currentLoc.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog stays open until a city is found. If the geocoder
                                // throws or finds no address, nothing else happens and the user
                                // can choose again.

                                // When location is unavailable, the settings prompt is shown over
                                // the city dialog.
                                gpsTracker = new GPSTracker(HomePageActivity.this);
                                if (gpsTracker.canGetLocation()) {
                                    double latitude = gpsTracker.getLatitude();
                                    double longitude = gpsTracker.getLongitude();
                                    Geocoder geocoder = new Geocoder(HomePageActivity.this, Locale.getDefault());

                                    List<Address> addresses = null;
                                    try {
                                        // At most one address is requested, and only the first is
                                        // used.
                                        addresses = geocoder.getFromLocation(
                                                latitude, longitude, 1);
                                    } catch (IOException e) {
                                        e.printStackTrace();

                                    }
                                    if (addresses != null && addresses.size() > 0) {

                                        // The back stack is cleared first, so the HomeFragment
                                        // installed afterwards is the base content and nothing
                                        // remains above it.
                                        if ((getSupportFragmentManager().getBackStackEntryCount() > 0)) {
                                            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                        }


                                        hideSpinnerDropDown(spinner_sel_city);
                                        tv_currentcity.setText(addresses.get(0).getLocality());
                                        // The geocoded locality becomes both the displayed city
                                        // and the stored city.
                                        manager.createUserCity(addresses.get(0).getLocality());
                                        // -1 tells this choice apart from a list index.
                                        pos=-1;
                                        tv_currentcity.setVisibility(View.VISIBLE);
                                        alertDialog.dismiss();
                                        // The coordinates must be written to the views before
                                        // callHomeFrgPermission, because that method reads them
                                        // from these views to store them.
                                        txtlat.setText("" + latitude);
                                        txtlng.setText("" + longitude);
                                         callHomeFrgPermission();
                                    }
                                } else {
                                    // can't get location
                                    // GPS or Network is not enabled
                                    // Ask user to enable GPS/network in settings
                                    gpsTracker.showSettingsAlert();
                                }
                            }
                        });
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialog();
                showToast(getResources().getString(R.string.servererror));
            }
        });
        BaseActivity.requestQueue(this).add(request);
    }

    //Close the spinner dropdown through reflection
    public static void hideSpinnerDropDown(Spinner spinner) {
        try {
            Method method = Spinner.class.getDeclaredMethod("onDetachedFromWindow");
            method.setAccessible(true);
            method.invoke(spinner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentSuccess(String s) {
    }

    /**
     * The same message is shown whatever error code and description arrive.
     */
    @Override
    public void onPaymentError(int i, String s) {
        try {
            Toast.makeText(this, "Payment error please try again", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            // If showing the toast fails, the exception message is logged instead.
            Log.e("Error payment 2:", e.getMessage());
        }

    }

    //update Firebase notification token
    private void getToken() {
        if (manager.isLoggedIn()) {
            FirebaseMessaging.getInstance().subscribeToTopic("news");
            String tok = FirebaseInstanceId.getInstance().getToken();
            callNotiAPI(tok);
        }
    }

    /**
     * Posts user_id and token to the update_token endpoint, but only when connected. Without a
     * connection nothing is sent and nothing is shown.
     */
    private void callNotiAPI(String tok) {
        if (isConnected()) {

            String user_id = manager.getSingleField("uid");

            // params
            final JSONObject obj = new JSONObject();
            try {
                obj.put("user_id", user_id);
                obj.put("token", tok);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The body is built as a string and parsed again, as in GetProfile, so the outer catch
            // handles a failure of that parse.
            final String requestBody = obj.toString();

            try {
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                        Request.Method.POST, ApiUrl.UserUrl + "update_token", new JSONObject(requestBody),
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject respons) {
                                hideDialog();

                                // The response is parsed into NotificationPOJO and its status is
                                // read.
                                NotificationPOJO pojo = new Gson().fromJson(String.valueOf(respons), NotificationPOJO.class);
                                pojo.status.intValue();
                            }

                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        });
                BaseActivity.requestQueue(this).add(jsonObjectRequest);

            } catch (JSONException e) {
                e.printStackTrace();

                hideDialog();
                showToast(getResources().getString(R.string.servererror));
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example after LoginPage. It refetches the
        // profile and switches the drawer between its logged-in and logged-out views.
        if (manager.isLoggedIn()) {
            if (isConnected()) {
                GetProfile();
            } else {
                showToast(getResources().getString(R.string.nointernet));
            }
            tv_nav_logout.setVisibility(View.VISIBLE);
            tv_nav_login.setVisibility(View.GONE);
            img_nav_edit_profile.setVisibility(View.VISIBLE);
            rl_nav_profile.setVisibility(View.VISIBLE);
            tv_nav_cus_name.setVisibility(View.VISIBLE);
        } else {
            tv_nav_logout.setVisibility(View.GONE);
            tv_nav_login.setVisibility(View.VISIBLE);
            tv_nav_cus_name.setVisibility(View.GONE);
            img_nav_edit_profile.setVisibility(View.GONE);
            rl_nav_profile.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Copies whatever city text is on screen into the static field and saves it through
        // manager. This covers the first start and every later one.
        cityname = tv_currentcity.getText().toString();
        lati = txtlat.getText().toString();
        longi = txtlng.getText().toString();
        manager.createUserCity(cityname);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the on-screen city again when the activity is paused, so a city picked in the
        // dialog is stored even if a later step changes it.
        cityname = tv_currentcity.getText().toString();
        lati = txtlat.getText().toString();
        longi = txtlng.getText().toString();
        manager.createUserCity(cityname);
    }

    /**
     * Fulfils an onClick(View) declared by a supertype. Every click in this activity is handled by
     * the listeners set on the individual views.
     */
    @Override
    public void onClick(View view) {
    }



//Home Side Menu Adapter
    public class HomeSideMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        HomePageActivity context;
        HomeTabPojo data;
        /**
         * Filled from pojo.list in the constructor. Its size is the row count.
         */
        List<HomeTabPojo.List> list = new ArrayList<>();

        public HomeSideMenuAdapter(HomePageActivity homePageActivity, HomeTabPojo pojo) {
            context = homePageActivity;
            data = pojo;
            list.addAll(pojo.list);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // The row is inflated through data binding, so the views are reached through the
            // binding's fields.
            HomeSidemenuLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.home_sidemenu_layout, viewGroup, false);

            return new HomeSideMenuAdapter.NotificationHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

            if (viewHolder instanceof HomeSideMenuAdapter.NotificationHolder) {
                HomeSideMenuAdapter.NotificationHolder holder = (HomeSideMenuAdapter.NotificationHolder) viewHolder;


                holder.binding.tvNav.setText(list.get(position).name);

                // Even rows get the gray box background. Odd rows keep the layout's own
                // background.
                if (position % 2 == 0)
                    holder.binding.rlNavSidemenu.setBackground(context.getResources().getDrawable(R.drawable.box_gray_plane));



                holder.binding.rlNavSidemenu.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position captured here is fixed for this holder. getItemViewType
                        // keeps each holder bound to one position, so the index always matches its
                        // row.
                        if (position == 0) {
                            //   click on hospitals

                            if ((getSupportFragmentManager().getBackStackEntryCount() > 0)) {
                                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            }
                            // Every branch clears the back stack, closes the drawer and then
                            // pushes one named entry, just like the drawer rows in onCreate.
                            drawer.closeDrawer(GravityCompat.START);
                            ShowMoreHospFragment showMoreHospFragment = new ShowMoreHospFragment(HomePageActivity.this);
                            String tag = showMoreHospFragment.getClass().getName();
                            getSupportFragmentManager().beginTransaction().replace(R.id.container, showMoreHospFragment).addToBackStack(tag).commit();
                        }
                     else if (position == 1) {
                            //    click on Offers

                            if ((getSupportFragmentManager().getBackStackEntryCount() > 0)) {
                                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            }
                            drawer.closeDrawer(GravityCompat.START);
                            HomeOfferIcon homeOfferIcon = new HomeOfferIcon(HomePageActivity.this);
                            String tag = homeOfferIcon.getClass().getName();
                            getSupportFragmentManager().beginTransaction().replace(R.id.container, homeOfferIcon).addToBackStack(tag).commit();
                        }
                     else if (position == 2) {
                            //    click on test booking

                            if ((getSupportFragmentManager().getBackStackEntryCount() > 0)) {
                                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            }
                            drawer.closeDrawer(GravityCompat.START);
                            HomeTestBookingIcon homeTestBookingIcon = new HomeTestBookingIcon(HomePageActivity.this);
                            String tag = homeTestBookingIcon.getClass().getName();
                            getSupportFragmentManager().beginTransaction().replace(R.id.container, homeTestBookingIcon).addToBackStack(tag).commit();
                        }
                        else if (position == 3) {
                            if ((getSupportFragmentManager().getBackStackEntryCount() > 0)) {
                                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            }
                            drawer.closeDrawer(GravityCompat.START);
                         HomeTestBookingIcon homeTestBookingIcon = new HomeTestBookingIcon(HomePageActivity.this);
                            String tag = homeTestBookingIcon.getClass().getName();
                            getSupportFragmentManager().beginTransaction().replace(R.id.container, homeTestBookingIcon).addToBackStack(tag).commit();

                        }
                    }
                });
                // The icon URL joins data.path and the row's icon name with a slash, the same way
                // as the profile and city images.
                Glide.with(context)
                        .load(data.path +"/"+data.list.get(position).icon)
                        .into(holder.binding.img22);

            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Each position gets its own view type, so a holder is only ever rebound to its own
         * position. The gray background set on an even row therefore never shows up on an odd one.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        private class NotificationHolder extends RecyclerView.ViewHolder {
            HomeSidemenuLayoutBinding binding;

            /**
             * Keeps the binding so onBindViewHolder can reach the row's views.
             */
            public NotificationHolder(HomeSidemenuLayoutBinding sidemenuLayoutBinding) {
                super(sidemenuLayoutBinding.getRoot());
                binding = sidemenuLayoutBinding;
            }
        }
    }



    //Home City Adapter
    public class CustomSpinnerAdapter extends BaseAdapter {
        AllCityImagePojo pojo;
        HomePageActivity context;
        @LayoutRes
        int mResource;
        LayoutInflater flater;
        AlertDialog dialog;
        /**
         * Filled from pojo.list in the constructor. getCount, getItem and the row text read this
         * list.
         */
        List<AllCityImagePojo.List> items = new ArrayList<>();

        public CustomSpinnerAdapter(HomePageActivity context, @LayoutRes int resource, AllCityImagePojo pojo, AlertDialog alertDialog) {
            this.context = context;
            this.flater = LayoutInflater.from(context);
            this.mResource = resource;
            this.dialog = alertDialog;
            this.pojo = pojo;
            items.addAll(pojo.list);
        }


        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The item id is simply the position.
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call, so the recycled view passed in is never used
            // and no state carries over between rows.
            view = View.inflate(context, mResource, null);
            final TextView txt_sp_city_name = view.findViewById(R.id.txt_sp_city_name);
            final ImageView img_dcitys = view.findViewById(R.id.img_dcitys);
            ImageView radiobtn_city = view.findViewById(R.id.radiobtn_city);


            txt_sp_city_name.setText(items.get(position).city);
            // The city image URL is pojo.path joined with the entry's image name by a slash, and
            // the image is cropped to a circle.
            Glide.with(context).load(pojo.path + "/" + pojo.list.get(position).image).apply(RequestOptions.circleCropTransform()).into(img_dcitys);

            // Only the name text reacts to taps. The image and the radio icon in the row do not.
            txt_sp_city_name.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {



                    // Clearing the back stack first leaves the HomeFragment installed below as the
                    // only content.
                    if ((getSupportFragmentManager().getBackStackEntryCount() > 0)) {
                        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }


                    hideSpinnerDropDown(spinner_sel_city);
                    tv_currentcity.setText(items.get(position).city);
                    txt_sp_city_name.setText(items.get(position).city);
                    manager.createUserCity(items.get(position).city);
                    // Records the list index. The current-location path sets -1 here instead.
                    pos=position;
                    tv_currentcity.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                    // This stores the coordinates held in txtlat and txtlng. If current location
                    // was never used in this instance, they are still "0" and "0", so the pair
                    // ("0","0") is stored alongside the chosen city.
                    callHomeFrgPermission();

                }
            });


            return view;
        }
    }
}
