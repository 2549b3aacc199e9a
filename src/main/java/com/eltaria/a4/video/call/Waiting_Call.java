/*
 * Runs an incoming voice-call screen. onCreate starts loading one interstitial ad from the network
 * named by the Network_ads_name string, fills in the caller image, name and number, and starts a
 * looping ringtone. Accept opens Accept_Call and then runs onBackPressed, which finishes the
 * screen and stops the ring; refuse stops the ring, shows the ad if it has loaded, and finishes.
 * ringtonePlayer is shared by playRingtone, onBackPressed, the refuse handler and onDestroy, each
 * of which nulls it after release.
 */
package com.eltaria.a4.video.call;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class Waiting_Call extends AppCompatActivity {

    public ImageView acceptButton;
    public ImageView refuseButton;
    /**
     * Stays null unless Network_ads_name is "admob", which is why showInterstitial checks for null
     * before isLoaded.
     */
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;


    public ImageView heroImage;
    public TextView heroNameText,heroNumberText;
    public MediaPlayer ringtonePlayer;
    /**
     * These two values are compared with the Network_ads_name string; the match is exact and
     * case-sensitive.
     */
    public String admobNetwork = "admob";
    public String facebookNetwork = "facebook";
    public InterstitialAd facebookInterstitial;


    /**
     * Any value other than the two names loads nothing, and showInterstitial then shows nothing.
     * Exceptions from ad setup are printed and swallowed so onCreate still goes on to set up the
     * screen.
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

        // Stops and releases the ringtone after finishing; the field is nulled so later calls find
        // no released player, and a second call here finds nothing to release.
        super.onBackPressed();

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
        setContentView(R.layout.waiting_call);

        // Loading begins here so it can finish while the phone rings; showInterstitial only shows
        // an ad whose load has completed by the time refuse is tapped.
        loadInterstitialAd();

        heroImage=findViewById(R.id.img_hero_1);
        heroNameText=findViewById(R.id.name_hero_1);
        heroNumberText=findViewById(R.id.num_hero_1);

        heroImage.setBackgroundResource(R.drawable.img_chat);
        heroNameText.setText(getString(R.string.Chat_name));
        heroNumberText.setText(getString(R.string.NumberPhone));


        // Must run before either button is tapped, since both handlers stop and release the player.
        playRingtone();
        acceptButton = findViewById(R.id.accept_call);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Accept_Call.class));
                // Called after startActivity so Accept_Call is already launched when this screen
                // finishes and its ringtone is released; the accept path shows no ad.
                onBackPressed();
            }
        });






        refuseButton = findViewById(R.id.video_refus);

        refuseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (ringtonePlayer != null) {
                    ringtonePlayer.stop();
                    ringtonePlayer.release();
                    ringtonePlayer = null;
                }

                // Shown before finish; if no ad has loaded yet, nothing is shown and the screen
                // simply closes.
                showInterstitial();
                finish();
            }
        });



    }




    @Override
    public void onDestroy() {
        // A screen closed by the system still rings until here; back and refuse null the player.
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
     * Initializes the AdMob SDK, creates the ad with the unit id from resources and requests one
     * ad.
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
                // Requests a fresh ad after each close, so a later showInterstitial can find a
                // loaded one.
                admobInterstitial.loadAd(new AdRequest.Builder().build());
            }
        });

    }

    /**
     * Every listener callback is empty; the load result is only observed later through isAdLoaded
     * in showInterstitial.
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
     * Re-reads Network_ads_name to pick the same network that loadInterstitialAd used, and shows
     * only an ad that has finished loading.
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






    /**
     * Each completion releases the finished player, creates a new one and reassigns the field,
     * so the ring loops.
     */
    public void  playRingtone() {

        // MediaPlayer.create returns null when the resource cannot be opened, in which case
        // setOnCompletionListener throws.
        ringtonePlayer = MediaPlayer.create(getBaseContext(), R.raw.ring);

        ringtonePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {


            public void onCompletion(MediaPlayer mp) {

                mp.release();
                playRingtone();
            }


        });
        // Any exception from prepare is printed and caught, so start on the next line still runs.
        try {

            ringtonePlayer.prepare();

        } catch (Exception e) {

            e.printStackTrace();

        }

        ringtonePlayer.start();
    }


}
