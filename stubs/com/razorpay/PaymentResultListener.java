/*
 * Stand-in for the Razorpay Checkout SDK's PaymentResultListener (com.razorpay). The stand-in
 * Checkout only ever calls onPaymentError; no payment is taken and no server is reached.
 */
package com.razorpay;

public interface PaymentResultListener {

    void onPaymentSuccess(String razorpayPaymentId);

    void onPaymentError(int code, String response);
}
