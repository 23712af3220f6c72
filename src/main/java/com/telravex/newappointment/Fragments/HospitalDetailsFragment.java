/*
 * Shows one hospital's details and a searchable list of its doctors. onCreateView reads the
 * hospital id from the arguments and the saved latitude and longitude from the activity's manager,
 * binds the views, and then posts one JSON request if the device is online. The reply is parsed
 * into `data` and fills the text fields, the logo, the image pager and the doctor adapter, which
 * the search box then filters as the text changes. Each failure path hides the list, the search
 * box and the directions link.
 */
package com.telravex.newappointment.Fragments;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.telravex.newappointment.APIS.ApiUrl;
import com.telravex.newappointment.ActivityDirectory.BaseActivity;
import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.Adapters.HospViewPagerAdapter;
import com.telravex.newappointment.Adapters.HospitalDetailsAdapters;
import com.telravex.newappointment.Models.HospitalDetailsPojo;
import com.telravex.newappointment.R;

import org.json.JSONException;
import org.json.JSONObject;

public class HospitalDetailsFragment extends Fragment implements SearchView.OnQueryTextListener{

    /**
     * Set again from getActivity() in onCreateView, so a fragment built with the no-argument
     * constructor, as the framework does when it recreates fragments, still has an activity.
     */
    HomePageActivity context;
    String hId;
    RecyclerView recycler_doctorlist;
    SearchView searchView;
    ViewPager hosp_viewpager;
    TextView txt_branch_name,txt_hospname,txt_tot_doctors,txt_services,txt_hos_address,txt_distance,txt_hos_phone,txt_hoscity,txt_hosp_email,txt_get_direction;
    ImageView img_hos_logo;
    /**
     * The last parsed reply; the directions click listener reads its coordinates, so it stays null
     * until a reply arrives.
     */
    HospitalDetailsPojo data;
    HospitalDetailsAdapters hAdapter;
    /**
     * Strings as stored by the manager, sent unchanged in the request body.
     */
    String latitude,longitude;
    public HospitalDetailsFragment(HomePageActivity context) {
        this.context = context;
    }

    public HospitalDetailsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = (HomePageActivity) getActivity();
        // Inflate the layout for this fragment
        hId = getArguments().getString("hId");
        latitude = context.manager.getSingleField("lat");
        longitude = context.manager.getSingleField("lng");

        View rootview = inflater.inflate(R.layout.fragment_hospital_details, container, false);
        recycler_doctorlist = rootview.findViewById(R.id.recycler_doctorlist);
        // A grid with a span count of 1 lays the doctors out as a single column.
        recycler_doctorlist.setLayoutManager(new GridLayoutManager(context,1));
        img_hos_logo = rootview.findViewById(R.id.img_hos_logo);
        searchView = rootview.findViewById(R.id.searchbar);
        hosp_viewpager = rootview.findViewById(R.id.hosp_viewPager);
        txt_branch_name = rootview.findViewById(R.id.txt_branch_name);
        txt_hospname = rootview.findViewById(R.id.txt_hospname);
        txt_tot_doctors = rootview.findViewById(R.id.txt_tot_doctors);
        txt_services = rootview.findViewById(R.id.txt_services);
        txt_hos_address = rootview.findViewById(R.id.txt_hos_address);
        txt_distance = rootview.findViewById(R.id.txt_distance);
        txt_hos_phone = rootview.findViewById(R.id.txt_hos_phone);
        txt_hoscity = rootview.findViewById(R.id.txt_hoscity);
        txt_hosp_email = rootview.findViewById(R.id.txt_hosp_email);
        txt_get_direction = rootview.findViewById(R.id.txt_get_direction);

        // Only text changes filter the list; submit does nothing here.
        searchView.setOnQueryTextListener(this);

        searchView.setBackgroundColor(Color.TRANSPARENT);


        txt_get_direction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no latitude nothing happens; otherwise a "google.navigation:q=lat,lng"
                // intent is opened and pinned to the Maps package, so it does not fall back to
                // another app.
                if (data.details.lat != null){

                    Uri gmmIntentUri = Uri.parse("google.navigation:q="+data.details.lat+","+data.details.lng);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    context.startActivity(mapIntent);

                }
            }
        });

        // The progress dialog shown here is hidden by every outcome of the request: success,
        // server error or a body that fails to parse.
        if (context.isConnected()){
            context.showDialog();
            HospitalDetailsAPI();
        } else {
            context.showToast(getString(R.string.nointernet));
        }


        return  rootview;
    }

    /**
     * Builds the body from h_id, latitude and longitude and posts it to HospitalDetailsUrl +
     * "details". A JSONException from put() is only logged; re-parsing the string in the next try
     * is what reaches the error handling.
     */
    private void HospitalDetailsAPI() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("h_id",hId);
            jsonObject.put("latitude",latitude);
            jsonObject.put("longitude",longitude);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        try {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.HospitalDetailsUrl+"details", new JSONObject(json), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    context.hideDialog();
                    // A reply that arrives after a rotation destroyed the activity is dropped, as Glide
                    // cannot load into a destroyed activity; the fragment made again asks anew.
                    if (context.isDestroyed()) return;
                    Gson gson = new Gson();
                    // Gson maps the whole reply into the pojo; status 1 is the only value treated
                    // as success.
                    data = gson.fromJson(String.valueOf(response),HospitalDetailsPojo.class);
                    if (data.status==1){
                        txt_hospname.setText(data.details.name);
                        txt_branch_name.setText("Branch : "+data.details.branchs);
                        txt_tot_doctors.setText("Doctors : "+data.doctorsCount);
                        txt_services.setText("Service : "+data.serviceCount+" +");
                        txt_hos_address.setText("Address : "+data.details.address);

                        // Nearby distance is cut to at most five characters: "3.14159" becomes
                        // "3.141 KM", while "2.5" stays "2.5 KM" because Math.min keeps substring
                        // within the string's length.
                        txt_distance.setText("Near By : "+data.nearby.substring(0,Math.min(5,data.nearby.length()))+" "+"KM");

                        txt_hoscity.setText("City : "+data.details.city);
                        txt_hos_phone.setText(data.details.contactNum);


                        txt_hosp_email.setText("Email : "+data.details.email);

                        // The link is revealed only here, once `data` holds the coordinates its
                        // listener needs.
                        txt_get_direction.setVisibility(View.VISIBLE);

                        // The logo URL is the reply's base path, a slash, then the logo file name,
                        // scaled to fit inside the view.
                        Glide.with(context)
                                .load(data.path+"/"+data.details.logo)
                                .apply(RequestOptions.centerInsideTransform())
                                .into(img_hos_logo);

                        // The pager appears only when the reply has hospital images; an empty list
                        // hides it entirely.
                        if (data.hospitalImgs.size()!=0){
                            HospViewPagerAdapter adapter = new HospViewPagerAdapter(context,data);
                            hosp_viewpager.setAdapter(adapter);
                        }else {
                           hosp_viewpager.setVisibility(View.GONE);
                        }



                        // Assigning hAdapter is what lets onQueryTextChange start filtering.
                        hAdapter = new HospitalDetailsAdapters(context,data);
                        recycler_doctorlist.setAdapter(hAdapter);



                    }else{
                        // Any status other than 1 leaves the fields empty and hides the controls
                        // that depend on a loaded reply.
                        txt_get_direction.setVisibility(View.GONE);
                        recycler_doctorlist.setVisibility(View.GONE);
                        searchView.setVisibility(View.GONE);

                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    context.hideDialog();
                    context.showToast(context.getResources().getString(R.string.servererror));
                    recycler_doctorlist.setVisibility(View.GONE);
                    txt_get_direction.setVisibility(View.GONE);
                    searchView.setVisibility(View.GONE);

                }
            });

            // Requests go through the queue shared via BaseActivity rather than a new one per
            // call.
            RequestQueue queue = BaseActivity.requestQueue(context);
            queue.add(jsonObjectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            context.hideDialog();
            context.showToast(getResources().getString(R.string.servererror));
            recycler_doctorlist.setVisibility(View.GONE);
            txt_get_direction.setVisibility(View.GONE);
            searchView.setVisibility(View.GONE);

        }



    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the SearchView's default submit handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // the adapter exists only once the details have loaded
        if (hAdapter != null) {
            hAdapter.filter(newText);
        }
        // Filtering already happened above; false reports the event as not consumed.
        return false;
    }
}
