/*
 * Shows a short toast with the given text, centered on screen.
 */
package com.telravex.newappointment.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class MessageToast {


    public static void showToastMethod(Context mContext, String showStatus) {

        Toast toast = Toast.makeText(mContext, showStatus, Toast.LENGTH_SHORT);
        // Zero x and y offsets keep the toast exactly at screen center.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
