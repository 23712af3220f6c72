/*
 * Runs the video consultation as a chain of fragment callbacks into one VideoCallClient. The start
 * of LoginFragment calls onConnectRequest, which connects and then swaps in CallFragment. The
 * first start of CallFragment calls onCallRequest, which calls and then publishes. Hang-up, and
 * Back, go through onUnpublishRequest(true), which unpublishes, disconnects and finishes. The
 * order is therefore connect, call, publish, then unpublish and disconnect.
 */
package com.telravex.newappointment.ActivityDirectory;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telravex.newappointment.ActivityDirectory.videocallutils.CallFragment;
import com.telravex.newappointment.ActivityDirectory.videocallutils.LoginFragment;
import com.telravex.newappointment.R;

import videocall.VideoCallClient;

/**
 * Video consultation of a booking. It shows the doctor from the extras, joins the call as "uid"
 * through LoginFragment, then calls the doctor "drid" through CallFragment. Hang-up or Back
 * unpublishes, disconnects and closes the screen.
 */
public class VideoCallActivity extends BaseActivity implements LoginFragment.LoginFragmentListener, CallFragment.CallFragmentListener {

    /**
     * Created in onCreate; each listener callback below acts on this one instance.
     */
    VideoCallClient client;
    String drid, drname, drhospame, drimg, uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);
        // All five values are read from the extras; the screen needs the caller to supply them.
        drid = getIntent().getExtras().getString("drid");
        drname = getIntent().getExtras().getString("drname");
        drhospame = getIntent().getExtras().getString("drhospame");
        drimg = getIntent().getExtras().getString("drimg");
        uid = getIntent().getExtras().getString("uid");

        TextView txt_vc_drname = findViewById(R.id.txt_vc_drname);
        TextView txt_vc_hospname = findViewById(R.id.txt_vc_hospname);
        ImageView img_vc_drimg = findViewById(R.id.img_vc_drimg);
        txt_vc_drname.setText(drname);
        txt_vc_hospname.setText(drhospame);
        Glide.with(this).load(drimg).placeholder(R.drawable.imguserlog).apply(RequestOptions.circleCropTransform()).into(img_vc_drimg);

        // The call lives in this activity's client, so a recreated screen starts again from the
        // join step.
        client = new VideoCallClient();
        LoginFragment loginFragment = new LoginFragment();
        Bundle b = new Bundle();
        b.putString("uid", uid);
        loginFragment.setArguments(b);
        // Both steps use replace on video_container, so only one step fragment is shown at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.video_container, loginFragment).commit();
    }

    @Override
    public void onConnectRequest(String myId) {
        // The connect comes before CallFragment is added, so its call request always follows a
        // connect on this client.
        client.connect(myId);
        CallFragment callFragment = new CallFragment();
        Bundle b = new Bundle();
        b.putString("drid", drid);
        b.putString("drname", drname);
        callFragment.setArguments(b);
        getSupportFragmentManager().beginTransaction().replace(R.id.video_container, callFragment).commit();
    }

    @Override
    public void onCallRequest(String peerId) {
        client.call(peerId);
        // Publishing follows the call, so local media goes out only once a peer has been called.
        client.publish();
    }

    @Override
    public void onUnpublishRequest(boolean disconnect) {
        client.unpublish();
        // With false, only the local stream stops and the screen stays open.
        if (disconnect) {
            onDisconnectRequest();
        }
    }

    @Override
    public void onDisconnectRequest() {
        client.disconnect();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Super is not called; Back closes the screen only through unpublish and disconnect, and
        // onDisconnectRequest finishes it.
        onUnpublishRequest(true);
    }

    @Override
    public void onClick(View view) {

    }
}
