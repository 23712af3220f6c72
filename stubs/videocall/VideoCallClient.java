/*
 * Stand-in for the video-call service (its signalling server, the camera and the media streams),
 * which the app's code names nowhere and which this machine cannot have. It keeps only the call's
 * state (own id, peer id, connected, published) and logs each step with android.util.Log under the
 * tag "VideoCallClient". No server is reached, no camera is opened and no media flows: there is no
 * remote video, and every step succeeds at once.
 */
package videocall;

import android.util.Log;

public class VideoCallClient {

    private static final String TAG = "VideoCallClient";

    private String myId;
    private String peerId;
    private boolean connected;
    private boolean published;

    public void connect(String myId) {
        this.myId = myId;
        connected = true;
        Log.i(TAG, "connect as " + myId);
    }

    public void call(String peerId) {
        this.peerId = peerId;
        Log.i(TAG, "call " + peerId + " from " + myId);
    }

    public void publish() {
        published = true;
        Log.i(TAG, "publish local stream of " + myId);
    }

    public void unpublish() {
        published = false;
        Log.i(TAG, "unpublish local stream of " + myId);
    }

    public void disconnect() {
        Log.i(TAG, "disconnect " + myId + " (peer " + peerId + ", connected " + connected + ", published " + published + ")");
        peerId = null;
        published = false;
        connected = false;
    }
}
