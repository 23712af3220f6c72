/*
 * Common base for the app's screens. onCreate makes each activity full screen with the soft
 * keyboard hidden. It also builds the session manager, the two services and the connectivity
 * checker that subclasses reach through its fields and helpers. One progress dialog per activity
 * is shown and hidden around network calls, and all activities share one static Volley queue.
 * Subclasses must call super.onCreate before using manager, service, prescriptionService or
 * isConnected, and must supply onClick.
 */
package com.telravex.newappointment.ActivityDirectory;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import com.telravex.newappointment.utils.DialogsUtils;
import com.telravex.newappointment.utils.MyPicService;
import com.telravex.newappointment.utils.MyUploadPrecriptionService;
import com.telravex.newappointment.utils.NetworkConnection;
import com.telravex.newappointment.utils.SessionManager;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {


    public MyPicService service;
    public MyUploadPrecriptionService prescriptionService;
    public SessionManager manager;
    /**
     * Null until the first showDialog call, and set back to null when a visible dialog is
     * dismissed.
     */
    Dialog dialog;
    NetworkConnection connection;
    private static RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        manager= new SessionManager(this);
        service = MyPicService.Factory.create(getApplicationContext());
        prescriptionService = MyUploadPrecriptionService.Factory.create(getApplicationContext());
        connection = new NetworkConnection(this);

    }


    /**
     * The first call leaves building the dialog to DialogsUtils. A later call re-shows a kept but
     * hidden dialog, and does nothing while one is visible, so repeated loads never stack dialogs.
     */
    public void showDialog() {
        if (dialog == null) {
            dialog = DialogsUtils.showProgressDialog(this, "Loading data..");
        } else if (dialog.isShowing()) {
            // already visible
        } else
            dialog.show();
    }

    /**
     * Only a showing dialog is dismissed and dropped, so the next showDialog builds a fresh one. A
     * kept dialog that is not showing is left as is.
     */
    public void hideDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }



    /**
     * The app's one Volley queue, made on first use with the application context, so that a
     * request starts no dispatcher threads of its own.
     */
    public static synchronized RequestQueue requestQueue(Context context) {
        // Because the method is synchronized on the class, the null check and the creation happen
        // as one step, so concurrent first calls still build a single queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public boolean isConnected() {
        // connection is created in onCreate, so this must not be called before it.
        return connection.isConnectingToInternet();
    }

    public void showToast(String message) {
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }


    public SessionManager getManager() {
        return manager;
    }



}
