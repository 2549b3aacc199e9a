/*
 * Shows a video-call screen that loops the raw intro clip in a VideoView while the front camera,
 * if one opens, previews into a SurfaceView. The layout is picked by API level. The activity is
 * its own SurfaceHolder callback: setupCameraPreview registers it and opens the camera,
 * surfaceCreated binds the display, and surfaceChanged sizes, rotates and starts the preview.
 * onPause stops the preview and onDestroy releases the camera. An interstitial from the network
 * named by Network_ads_name loads at creation and is shown, if ready, when the finish button
 * leaves for Chat_Room.
 */
package com.eltaria.a4.video.call;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.VideoView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class Accept_Video extends Activity implements SurfaceHolder.Callback {
    public ImageView finishButton;
    public ImageView checkImage;
    public VideoView videoView;
    public Camera camera;
    /**
     * Camera count read by the latest openCamera run; only that loop uses it.
     */
    public int cameraCount;
    public SurfaceView camPreview;
    public String admobNetworkName = "admob" ;
    public String facebookNetworkName = "facebook" ;
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    public InterstitialAd facebookInterstitial;

    /**
     * The same network switch as the other screens: an unmatched resource value loads nothing, and
     * loader exceptions are printed rather than thrown out of onCreate.
     */
    public void loadInterstitialAd(){
        if (getString(R.string.Network_ads_name).equals(admobNetworkName)){
            try {
                loadAdMobInterstitial();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (getString(R.string.Network_ads_name).equals(facebookNetworkName)){
            try {
                loadFacebookInterstitial();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Pauses the clip and drops the view reference; the camera is left to onPause and
        // onDestroy.
        videoView.pause();
        videoView = null;
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Below API 26 the video_chat layout is used, from 26 on video_chat2; both must hold every
        // id looked up below.
        setContentView(Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? R.layout.video_chat : R.layout.video_chat2);
        loadInterstitialAd();
        finishButton = findViewById(R.id.finish_video);
        checkImage = findViewById(R.id.imgCheckvideo);
        videoView = findViewById(R.id.video_play);
        // The camera is opened here, before the surface exists, so the holder callbacks find it
        // ready when they run.
        setupCameraPreview();
        playIntroVideo();
        // Opens Chat_Room, shows a loaded interstitial, then finishes this activity; camera
        // cleanup follows through onPause and onDestroy.
        finishButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Accept_Video.this.startActivity(new Intent(Accept_Video.this.getApplicationContext(), Chat_Room.class));
                Accept_Video.this.showInterstitial();
                Accept_Video.this.finish();

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // camera stays null when no front camera opened; the field is not cleared after release.
        if (camera != null) {
            camera.release();
        }

        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (camera != null) {
            // onResume adds nothing beyond super, so the preview restarts only if the surface
            // reports a change again.
            camera.stopPreview();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Takes the first entry of the supported preview sizes, whatever its dimensions, and rotates
     * the display 90 degrees. Any exception is swallowed, including the one thrown when camera is
     * null because no front camera opened, leaving the surface blank.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        try {
            Parameters parameters = camera.getParameters();
            Size size = parameters.getSupportedPreviewSizes().get(0);
            parameters.setPreviewSize(size.width, size.height);
            camera.setParameters(parameters);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            // Binds the display as soon as the surface exists; startPreview waits for
            // surfaceChanged.
            camera.setPreviewDisplay(camPreview.getHolder());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Opens the front-facing camera, if there is one.
    public void openCamera() {
        // The loop stops at the first front camera that opens. An open failure, such as a camera
        // already in use, is ignored.
        CameraInfo cameraInfo = new CameraInfo();
        this.cameraCount = Camera.getNumberOfCameras();
        // With zero cameras the loop never runs and camera stays null.
        for (int i = 0; i < this.cameraCount; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    this.camera = Camera.open(i);
                    break;
                } catch (RuntimeException ignored) {
                }
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Nothing is released here; the camera is held until onDestroy.
        Log.i("PREVIEW", "surfaceDestroyed");
    }

    public void playIntroVideo() {
        // Plays the raw intro clip through an android.resource URI. onPrepared turns looping on so
        // the video repeats.
        this.videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.intro));
        // Looping can only be set on the MediaPlayer that VideoView hands to onPrepared, which is
        // why the listener is needed.
        this.videoView.setOnPreparedListener(new OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setLooping(true);
            }
        });
        this.videoView.start();
    }

    public void setupCameraPreview() {
        this.camPreview = findViewById(R.id.surfaceCam);
        SurfaceHolder holder = this.camPreview.getHolder();
        holder.addCallback(this);
        // This surface type is ignored on modern API levels, where it is set automatically.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        openCamera();
    }


    /**
     * Same AdMob setup as the call screen: load once, and load again whenever a shown ad is
     * closed.
     */
    public void loadAdMobInterstitial() {
        // Google Mobile Ads SDK
        MobileAds.initialize(this);
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        // Interstitial ad unit id is given
        adMobInterstitial.setAdUnitId(getString(R.string.Interstitial_AdMob_Unit_id));

        // Ad request is send
        adMobInterstitial.loadAd(new AdRequest.Builder().build());
        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Request a new ad.
                adMobInterstitial.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * Creates and loads the Audience Network interstitial; its empty callbacks leave readiness to
     * isAdLoaded.
     */
    public void loadFacebookInterstitial() {
        //Facebook SDK
        AudienceNetworkAds.initialize(this);
        facebookInterstitial = new InterstitialAd(this, getString(R.string.Interstitial_Facebook_Unit_id));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        facebookInterstitial.setAdListener(interstitialAdListener);

        facebookInterstitial.loadAd();

    }

    /**
     * Shows nothing unless the selected network's interstitial exists and has finished loading.
     */
    public void showInterstitial(){

        if (getString(R.string.Network_ads_name).equals(admobNetworkName)) {
            if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                adMobInterstitial.show();
            }
        }else if (getString(R.string.Network_ads_name).equals(facebookNetworkName)){
            if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                facebookInterstitial.show();
            }
        }


    }
}
