/*
 * Choosing an image starts the system content picker, onActivityResult copies the returned URI
 * into a cache file through copyToCache, and the fragment keeps that file in a field. The same
 * field decides whether Continue may go ahead. It also outlives each rebuilt view, because the
 * fragment instance stays on the back stack. The pharmacy id comes in through the arguments and is
 * handed on unchanged, together with the file's path.
 */
package com.telravex.newappointment.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user pick a prescription image for the pharmacy in the "pharmacy_id" argument, shows
 * it, and on Continue opens PharmacyAddressFragment with "filepath" and "pharmacy_id".
 */
public class UploadPrecriptionFragment extends Fragment {
    /**
     * Request code handed to startActivityForResult; onActivityResult acts only on results that
     * carry it back.
     */
    static final int PICK_IMAGE = 1;
    ImageView img_prescription;
    Button btn_choose_prescription, btn_continue_prescription;
    /**
     * Overwritten in onCreateView from getActivity(), so the constructor's value is used only
     * until the view is first created.
     */
    HomePageActivity context;
    String pharmacy_id;
    /**
     * Cache copy of the last pick that copied without error; null until then, and a later failed
     * copy leaves it as it was.
     */
    File file;

    public UploadPrecriptionFragment() {
    }

    public UploadPrecriptionFragment(HomePageActivity context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = (HomePageActivity) getActivity();
        // Read on every view creation and only passed on to the address screen in the Continue
        // bundle.
        pharmacy_id = getArguments().getString("pharmacy_id");
        View view = inflater.inflate(R.layout.fragment_upload_precription, container, false);
        img_prescription = view.findViewById(R.id.img_prescription);
        btn_choose_prescription = view.findViewById(R.id.btn_choose_prescription);
        btn_continue_prescription = view.findViewById(R.id.btn_continue_prescription);
        // On return from the address screen the picked file is still kept, so show it again.
        if (file != null) {
            Glide.with(context).load(file).into(img_prescription);
        }
        btn_choose_prescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment's own startActivityForResult is used, so the picker's result comes
                // back to this fragment's onActivityResult and not only to the activity.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
        btn_continue_prescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue does nothing but warn until a picked image has been copied into file.
                if (file == null) {
                    context.showToast("Please choose the prescription image");
                } else {
                    PharmacyAddressFragment pharmacyAddressFragment = new PharmacyAddressFragment(context);
                    Bundle bundle = new Bundle();
                    // The next screen gets a plain file path to the cache copy rather than the
                    // content URI, which may not stay readable after this screen.
                    bundle.putString("filepath", file.getAbsolutePath());
                    bundle.putString("pharmacy_id", pharmacy_id);
                    pharmacyAddressFragment.setArguments(bundle);
                    // Using the class name as the back stack entry means Back pops the address
                    // screen and shows this same instance again, file included.
                    String backStateName = pharmacyAddressFragment.getClass().getName();
                    context.getSupportFragmentManager().beginTransaction().replace(R.id.container, pharmacyAddressFragment).addToBackStack(backStateName).commit();
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick gives RESULT_CANCELED, and some pickers return no intent or no URI; in
        // each of these cases nothing changes.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            File picked = copyToCache(context, data.getData());
            // Null means the copy failed, so the earlier pick and its image stay on screen.
            if (picked != null) {
                file = picked;
                Glide.with(context).load(file).into(img_prescription);
            }
        }
    }

    /**
     * Copies the picked content URI into a new file in the cache dir, because the upload needs a
     * real file. Returns null if it cannot be read. UpdateProFragment uses it too.
     */
    static File copyToCache(Context context, Uri uri) {
        // The name carries the current time in milliseconds, so picks made at different moments
        // land in separate files; the suffix is ".jpg" whatever the picked type.
        File out = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        // Try-with-resources closes both streams whether the copy ends normally or with an
        // IOException.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            // Copies in 8192-byte chunks; a 20,000-byte image reads 8192, 8192 and 3616 bytes,
            // then read returns -1 and the loop ends.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
