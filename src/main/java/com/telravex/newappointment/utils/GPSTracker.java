/*
 * Gives a one-time reading of the device's position. The constructor gets the location service and
 * checks canGetLocation; only if that passes does it read the GPS provider's cached fix, falling
 * back to the network provider's. The result stays in location and is never refreshed, so a newer
 * reading needs a new instance. The getters read that field, and showSettingsAlert lets the user
 * turn location on.
 */
package com.telravex.newappointment.utils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * Reads the device's last known location once, when built. No location updates are requested.
 */
public class GPSTracker {

    /**
     * Used for the permission checks, the system service, the alert's window and the settings
     * launch.
     */
    Context context;
    /**
     * Null if the context gives no location service; canGetLocation then answers false and no
     * reading is tried.
     */
    LocationManager locationManager;
    /**
     * Stays null when the check fails or when neither provider has a cached fix.
     */
    Location location;

    public GPSTracker(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // getLastKnownLocation needs a granted location permission, so it runs only after the
        // check passes.
        if (canGetLocation()) {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                // The network fix is read only when GPS has none cached.
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        }
    }

    /**
     * True when the GPS or network provider is enabled and a location permission is granted.
     */
    public boolean canGetLocation() {
        if (locationManager == null) {
            return false;
        }
        // Either the fine or the coarse permission is enough.
        boolean permitted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return permitted && enabled;
    }

    /**
     * 0.0 when no location is known.
     */
    public double getLatitude() {
        return location != null ? location.getLatitude() : 0.0;
    }

    /**
     * 0.0 when no location is known.
     */
    public double getLongitude() {
        return location != null ? location.getLongitude() : 0.0;
    }

    /**
     * Offers to open the location settings.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("GPS settings");
        alertDialog.setMessage("Location is not enabled. Do you want to go to the settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
}
