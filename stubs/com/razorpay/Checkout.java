/*
 * Stand-in for the Razorpay Checkout SDK (com.razorpay), a billing service this machine cannot
 * reach. It keeps only the members the app calls. It always answers unpaid: open shows no
 * checkout and at once reports a payment error to the activity (when the activity is a
 * PaymentResultListener), saying no payment can be taken here. Nothing can make it report a
 * payment as made, and no server is reached.
 */
package com.razorpay;

import android.app.Activity;

import org.json.JSONObject;

public class Checkout {

    /** The code reported with every payment error from this stand-in. */
    private static final int NO_PAYMENT_HERE = 0;

    public void setKeyID(String keyId) {
    }

    public void open(Activity activity, JSONObject options) {
        if (activity instanceof PaymentResultListener) {
            ((PaymentResultListener) activity).onPaymentError(NO_PAYMENT_HERE,
                    "No payment can be taken here: this build has no payment service.");
        }
    }
}
