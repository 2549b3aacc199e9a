/*
 * Runs an incoming video-call screen: onCreate starts loading an interstitial from the network
 * named by Network_ads_name and starts a looping ringtone before wiring the accept and refuse
 * buttons. Accept opens Accept_Video, runs onBackPressed to finish and stop the ring, then tries
 * to show the ad. Refuse opens MainActivity, releases the ring and finishes without an ad.
 * ringtonePlayer is shared by playRingtone, onBackPressed, the refuse handler and onDestroy, and
 * each release sets it to null.
 */
package com.eltaria.a4.video.call;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class Waiting_video extends AppCompatActivity {

    public ImageView acceptButton;
    public ImageView refuseButton;

    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public MediaPlayer ringtonePlayer;
    public String admobNetwork = "admob";
    public String facebookNetwork = "facebook";
    public InterstitialAd facebookInterstitial;


    /**
     * Same selection as the voice-call screen: a Network_ads_name other than "admob" or "facebook"
     * loads nothing, and a failing load is printed and swallowed.
     */
    public void loadInterstitialAd(){

        if (getString(R.string.Network_ads_name).equals(admobNetwork)) {
            try{
                loadAdMobInterstitial();
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
        }

        else if (getString(R.string.Network_ads_name).equals(facebookNetwork)) {
            try{
                loadFacebookInterstitial();
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
        }

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Same release order as the voice screen; a second call finds nothing to release.
        finish();
        if (ringtonePlayer != null) {
            ringtonePlayer.stop();
            ringtonePlayer.release();
            ringtonePlayer = null;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video__call);

        loadInterstitialAd();
        // Started before the buttons are wired, so a tap always finds a player to stop unless it
        // has already been released.
        playRingtone();
        acceptButton = findViewById(R.id.video_accpt);
        refuseButton = findViewById(R.id.video_refus);

        acceptButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Accept_Video.class));
                // onBackPressed finishes this screen and releases the ringtone; showInterstitial
                // then runs on the finishing activity, so the ad appears only if loading has
                // already completed.
                onBackPressed();
                showInterstitial();
                finish();

            }
        });

        refuseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Unlike the voice-call screen, refuse here goes back to MainActivity and never
                // calls showInterstitial.
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                if (ringtonePlayer != null) {
                    ringtonePlayer.stop();
                    ringtonePlayer.release();
                    ringtonePlayer = null;
                }
                finish();
            }
        });

    }



    /**
     * Releases a player still ringing when the screen is closed by another path, and frees the
     * Facebook ad if one was created.
     */
    @Override
    public void onDestroy() {
        if (ringtonePlayer != null) {
            ringtonePlayer.stop();
            ringtonePlayer.release();
            ringtonePlayer = null;
        }
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
        super.onDestroy();
    }




    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Initializes AdMob, requests one ad for the unit id from resources, and requests another each
     * time an ad is closed.
     */
    public void loadAdMobInterstitial(){

        //load interstitial ad
        MobileAds.initialize(this);
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(getString(R.string.Interstitial_AdMob_Unit_id));
        admobInterstitial.loadAd(new AdRequest.Builder().build());

        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                admobInterstitial.loadAd(new AdRequest.Builder().build());
            }
        });

    }


    /**
     * The listener callbacks do nothing; only isAdLoaded in showInterstitial observes the result
     * of loadAd.
     */
    public void loadFacebookInterstitial(){


        //initialize and load the ad
        AudienceNetworkAds.initialize(this);
        facebookInterstitial = new InterstitialAd(this, getString(R.string.Interstitial_Facebook_Unit_id));
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
            }
            @Override
            public void onError(Ad ad, AdError adError) {
            }
            @Override
            public void onAdLoaded(Ad ad) {

            }
            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        facebookInterstitial.loadAd();


    }

    /**
     * Shows nothing when the chosen network's ad is missing or still loading, and the caller
     * continues either way.
     */
    public void showInterstitial(){

        if (getString(R.string.Network_ads_name).equals(admobNetwork)) {
            if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                admobInterstitial.show();
            }
        }

        else if (getString(R.string.Network_ads_name).equals(facebookNetwork)) {
            if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {

                facebookInterstitial.show();
            }
        }

    }



    public void  playRingtone() {

        // Uses the ring_video sound; as on the voice screen, each completion releases the finished
        // player and calls playRingtone again, so the sound loops until a release sets the field
        // to null.
        ringtonePlayer = MediaPlayer.create(getBaseContext(), R.raw.ring_video);

        ringtonePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {


            public void onCompletion(MediaPlayer mp) {

                mp.release();
                playRingtone();
            }


        });
        try {

            ringtonePlayer.prepare();

        } catch (Exception e) {

            e.printStackTrace();

        }

        ringtonePlayer.start();
    }


}
