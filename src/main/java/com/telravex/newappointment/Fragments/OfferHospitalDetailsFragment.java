/*
 * Shows the hospital behind an offer: the hospital's texts, its logo, an image pager, and a
 * doctors list filtered by a search box. onCreateView reads the "cId" argument and the stored
 * "lat"/"lng" values, binds the views, and wires up the direction link and the search listener.
 * When the device is online, it then posts those three values to the "offer_details" endpoint. The
 * response callback stores the parsed reply in data and the doctors adapter in hAdapter. The
 * direction click and the search listener read these fields later, and both check for null, so a
 * touch before the reply does nothing.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.telravex.newappointment.Adapters.OfferHospViewPagerAdapter;
import com.telravex.newappointment.Adapters.OfferHospitalDoctorsListAdapters;
import com.telravex.newappointment.Models.OfferHospitalDetailsPojo;
import com.telravex.newappointment.R;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferHospitalDetailsFragment extends Fragment implements SearchView.OnQueryTextListener{
    HomePageActivity context;
    /**
     * cId comes from the fragment arguments; latitude and longitude are the strings stored under
     * "lat" and "lng", and all three are sent in the request body.
     */
    String cId,latitude,longitude;
    RecyclerView recycler_offer_doctorlist;
    ImageView img_offer_hos_logo;
    ViewPager hosp_viewpager;
    TextView txt_offer_branch_name,txt_offer_hospname,txt_offer_tot_doctors,txt_offer_services,txt_offer_hos_address,txt_offer_distance,txt_offer_hos_phone,txt_offer_hoscity,txt_offer_hosp_email,txt_offer_get_direction;
    /**
     * This holds the parsed reply and is null until the first response arrives; the direction
     * click reads the hospital's coordinates from it.
     */
    OfferHospitalDetailsPojo data;
    SearchView searchView;
    /**
     * This is null until a reply with status 1 arrives; onQueryTextChange filters through it.
     */
    OfferHospitalDoctorsListAdapters hAdapter;

    public OfferHospitalDetailsFragment(HomePageActivity context) {
        this.context=context;
    }

    public OfferHospitalDetailsFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast assumes the host is HomePageActivity; any other host throws ClassCastException.
        context = (HomePageActivity) getActivity();

        // The arguments must be set and hold "cId"; if no arguments Bundle was set, this line
        // throws NullPointerException.
        cId=getArguments().getString("cId");
        latitude=context.manager.getSingleField("lat");
        longitude=context.manager.getSingleField("lng");

        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_offer_hospital_details, container, false);
        recycler_offer_doctorlist=view.findViewById(R.id.recycler_offer_doctorlist);
        recycler_offer_doctorlist.setLayoutManager(new GridLayoutManager(context,1));
        img_offer_hos_logo=view.findViewById(R.id.img_offer_hos_logo);
        hosp_viewpager=view.findViewById(R.id.hosp_viewPager1);

        txt_offer_branch_name=view.findViewById(R.id.txt_offer_branch_name);
        txt_offer_hospname=view.findViewById(R.id.txt_offer_hospname);
        txt_offer_tot_doctors=view.findViewById(R.id.txt_offer_tot_doctors);
        txt_offer_services=view.findViewById(R.id.txt_offer_services);
        txt_offer_hos_address=view.findViewById(R.id.txt_offer_hos_address);
        txt_offer_distance=view.findViewById(R.id.txt_offer_distance);
        txt_offer_hos_phone=view.findViewById(R.id.txt_offer_hos_phone);
        txt_offer_hoscity=view.findViewById(R.id.txt_offer_hoscity);
        txt_offer_hosp_email=view.findViewById(R.id.txt_offer_hosp_email);
        txt_offer_get_direction=view.findViewById(R.id.txt_offer_get_direction);
        searchView=view.findViewById(R.id.searchbars);
        // Each change to the search text reaches onQueryTextChange below.
        searchView.setOnQueryTextListener(this);
        searchView.setBackgroundColor(Color.TRANSPARENT);

        txt_offer_get_direction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation URI joins the hospital's lat and lng with a comma: for example,
                // lat "12.9" and lng "77.6" give "google.navigation:q=12.9,77.6". The intent is
                // aimed at the maps app package.
                if(data!=null && data.hospitalDetails!=null && !data.hospitalDetails.lat.isEmpty()){
                    // Create a Uri from an intent string. Use the result to create an Intent.
                    Uri gmmIntentUri = Uri.parse("google.navigation:q="+data.hospitalDetails.lat+","+data.hospitalDetails.lng);
                    // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    // Make the Intent explicit by setting the Google Maps package
                    mapIntent.setPackage("com.google.android.apps.maps");
                    // Attempt to start an activity that can handle the Intent
                    context.startActivity(mapIntent);
                }
            }
        });

        // When offline, only a toast appears, and the views keep their layout defaults.
        if(context.isConnected())
        {
            context.showDialog();
            OfferHospitalDetailsAPI();
        }
        else
        {
            context.showToast(getString(R.string.nointernet));
        }

        return view;
    }

    /**
     * Posts the offer id with the stored latitude and longitude.
     */
    private void OfferHospitalDetailsAPI() {

        // The body is {"c_id", "latitude", "longitude"}; a failed put only prints the trace, and
        // the request is still sent.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("c_id", cId);
            jsonObject.put("latitude", latitude);
            jsonObject.put("longitude", longitude);
        }catch (JSONException e){
            e.printStackTrace();
        }
        String requestBody=jsonObject.toString();
        try {
            // The body object is parsed again from its string, so the JSONException catch below
            // covers the request setup as well.
            JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, ApiUrl.OffertUrl+"offer_details", new JSONObject(requestBody), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // The dialog is hidden before the destroyed check, so every reply clears it,
                    // including a reply that is then dropped.
                    context.hideDialog();
                    // A reply that arrives after a rotation destroyed the activity is dropped, as Glide
                    // cannot load into a destroyed activity; the fragment made again asks anew.
                    if (context.isDestroyed()) return;
                    Gson gson=new Gson();
                    // The reply is kept in a field rather than a local, so that the direction
                    // click can reach the coordinates later.
                    data=gson.fromJson(String.valueOf(response),OfferHospitalDetailsPojo.class);
                    if(data.status==1)
                    {
                        txt_offer_hospname.setText(data.hospitalDetails.name);
                        // Each line gets a fixed label; for example, a serviceCount of 12 shows as
                        // "Service : 12 +". The city comes from data.details, not from
                        // hospitalDetails.
                        txt_offer_branch_name.setText("Branch : "+data.hospitalDetails.branchs);
                        txt_offer_tot_doctors.setText("Doctors : "+data.doctorsCount);
                        txt_offer_services.setText("Service : "+data.serviceCount+" +");
                        txt_offer_hos_address.setText("Address : "+data.hospitalDetails.address);
                        txt_offer_distance.setText("Near By : "+data.nearby);
                        txt_offer_hoscity.setText("City : "+data.details.city);
                        // The phone number is the only value shown without a label.
                        txt_offer_hos_phone.setText(data.hospitalDetails.contactNum);
                        txt_offer_hosp_email.setText("Email : "+data.hospitalDetails.email);

                        //load image
                        Glide.with(context)
                                .load(data.path+"/"+data.hospitalDetails.logo)
                                .apply(RequestOptions.centerInsideTransform())
                                .into(img_offer_hos_logo);

                        //banner adapter
                        if (data.hospitalImages.size() != 0) {
                            // The pager is built only when the reply has at least one hospital
                            // image.
                            OfferHospViewPagerAdapter vapAdapter=new OfferHospViewPagerAdapter(context,data);
                            hosp_viewpager.setAdapter(vapAdapter);

                        } else {
                            // With no images, the pager is removed from the layout rather than
                            // left empty.
                            hosp_viewpager.setVisibility(View.GONE);
                        }
                        //doctors list adapter
                        hAdapter=new OfferHospitalDoctorsListAdapters(context,data);
                        // Once this assignment runs, hAdapter is non-null, and the search box
                        // starts filtering.
                        recycler_offer_doctorlist.setAdapter(hAdapter);
                        int itemCount=data.doctorDetails.size();
                        // The cache size equals the doctor count, so with 8 doctors up to 8 built
                        // rows are kept off-screen and are not rebound when scrolled back.
                        recycler_offer_doctorlist.setItemViewCacheSize(itemCount);

                    }
                    else {
                        // Any status other than 1 hides only the list; the header texts keep their
                        // layout defaults.
                        recycler_offer_doctorlist.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    context.hideDialog();
                    // Every request failure gives the same generic toast.
                    context.showToast(context.getResources().getString(R.string.servererror));
                }
            });
            // Volley delivers the callbacks on the main thread, so they can set the views
            // directly.
            RequestQueue requestQueue= BaseActivity.requestQueue(context);
            requestQueue.add(jsonObjectRequest);
        }catch (JSONException e){
            e.printStackTrace();
            context.hideDialog();
            context.showToast(getResources().getString(R.string.servererror));
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filtering happens on each text change, so a submit adds nothing, and false leaves the
        // SearchView's default submit handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // the adapter exists only once the details have loaded
        if(hAdapter!=null) {
            // The whole current text is passed each time, so clearing the box passes an empty
            // string to the adapter.
            hAdapter.filter(newText);
        }
        // Returning false leaves the SearchView's default handling in place.
        return false;
    }
}
