/*
 * Shows a single HTML page from the app's assets in a WebView that is itself the fragment's whole
 * view.
 */
package com.telravex.newappointment.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.R;

/**
 * The booking terms and conditions, a page shipped with the app. Back returns to the booking form.
 */
public class WebViewFragment extends Fragment {
    HomePageActivity context;

    public WebViewFragment(HomePageActivity context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The cast holds only while the layout's root element is a WebView.
        WebView webView = (WebView) inflater.inflate(R.layout.fragment_web_view, container, false);
        webView.loadUrl("file:///android_asset/terms.html");
        return webView;
    }
}
