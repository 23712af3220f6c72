package com.telravex.newappointment.ActivityDirectory;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.telravex.newappointment.R;

/**
 * Launcher screen. It shows the splash layout briefly, then opens the home page and closes itself,
 * so Back from the home page leaves the app.
 */
public class SplashPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(SplashPage.this, R.layout.activity_splashpage);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashPage.this, HomePageActivity.class));
                finish();
            }
        }, 2000);
    }
}
