/*
 * Runs an in-call screen that loops a bundled voice clip, counts up a timer and fills the caller's
 * picture, name and number from resources. In onCreate, the voice starts and an interstitial
 * begins loading from whichever network the Network_ads_name resource names, before the buttons
 * are wired. Finish returns to MainActivity, closes this screen and shows the ad if it is ready.
 * Add-call opens Chat_Room, mute stops the voice, and send-app shares a store link.
 * heroVoicePlayer is shared by playHeroVoice, the buttons and the teardown in onBackPressed and
 * onDestroy, which set it to null after release.
 */
package com.eltaria.a4.video.call;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

public class Accept_Call extends AppCompatActivity {
    public ImageView finishButton;
    public ImageView addCallButton;
    public ImageView sendAppButton;
    public ImageView addVibButton;
    public ImageView muteButton;
    public ImageView heroImage;
    public TextView nameText;
    public TextView numberText;
    public Chronometer callTimer;
    public MediaPlayer heroVoicePlayer;
    public String admobNetworkName = "admob" ;
    public String facebookNetworkName = "facebook" ;
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    public InterstitialAd facebookInterstitial;


    /**
     * True when at least one activity matches under MATCH_DEFAULT_ONLY; the send-app button checks
     * this before startActivity.
     */
    public boolean canHandleIntent(Intent intent) {
        List<ResolveInfo> activities =
                getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return activities.size() > 0;

    }


    /**
     * Compares the Network_ads_name resource with the two name fields; a value matching neither
     * loads no ad, and showInterstitial then does nothing. Loader exceptions are printed and
     * swallowed, so a failing ad SDK does not abort onCreate.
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
        // Releasing here, rather than waiting for onDestroy, silences the loop as soon as the
        // screen closes; the finish button also arrives here.
        if (heroVoicePlayer != null) {
            heroVoicePlayer.stop();
            heroVoicePlayer.release();
            heroVoicePlayer = null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.accept_call);
        playHeroVoice();
        // Loading starts this early so the ad has the whole call to arrive before the finish
        // button asks for it.
        loadInterstitialAd();
        addCallButton = findViewById(R.id.add_call);
        sendAppButton = findViewById(R.id.send_app);
        addVibButton = findViewById(R.id.add_vib);
        muteButton = findViewById(R.id.muet);
        heroImage = findViewById(R.id.img_hero_2);
        nameText = findViewById(R.id.name_hero_2);
        numberText = findViewById(R.id.num_hero_2);
        callTimer = findViewById(R.id.second_cal);
        // The timer runs from screen creation until the finish or add-call button stops it.
        callTimer.start();
        heroImage.setBackgroundResource(R.drawable.img_chat);
        nameText.setText(getString(R.string.Chat_name));
        numberText.setText(getString(R.string.NumberPhone));
        finishButton = findViewById(R.id.finish_call);
        // Order matters: MainActivity starts first, then onBackPressed closes this screen and
        // releases the voice, then a loaded interstitial is shown over the new screen, and the
        // timer stops last.
        finishButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Accept_Call.this.startActivity(new Intent(Accept_Call.this.getApplicationContext(), MainActivity.class));
                Accept_Call.this.onBackPressed();
                Accept_Call.this.showInterstitial();
                callTimer.stop();
            }
        });
        // Stops the voice but keeps this activity and its player object; release happens later in
        // onBackPressed or onDestroy.
        addCallButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                heroVoicePlayer.stop();
                Accept_Call.this.startActivity(new Intent(Accept_Call.this.getApplicationContext(), Chat_Room.class));
                callTimer.stop();
            }
        });
        // stop also ends the repeat, because the completion listener that restarts the clip fires
        // only when playback reaches its end.
        muteButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                heroVoicePlayer.stop();
            }
        });
        // Builds a plain-text ACTION_SEND holding the app name and a store link made from the
        // package name; with no app to take it, a toast is shown instead of starting the intent.
        sendAppButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, Accept_Call.this.getString(R.string.app_name) + " ** Install from this link : https://play.google.com/store/apps/details?id=" + Accept_Call.this.getPackageName());
                intent.setType("text/plain");
                if (Accept_Call.this.canHandleIntent(intent)) {
                    Accept_Call.this.startActivity(intent);

                } else {
                    Toast.makeText(Accept_Call.this, "There is no app availalbe for this task", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // heroVoicePlayer is null once back or finish released it.
        if (heroVoicePlayer != null) {
            heroVoicePlayer.stop();
            heroVoicePlayer.release();
            heroVoicePlayer = null;
        }
        if (facebookInterstitial != null) {
            // Only the Audience Network interstitial gets an explicit destroy here.
            facebookInterstitial.destroy();
        }
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Initializes the Mobile Ads SDK, creates the interstitial with the AdMob unit id resource and
     * requests an ad. The listener set after loadAd requests a fresh ad each time one is closed,
     * so a later showInterstitial can find one loaded.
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
     * Creates the Audience Network interstitial with its unit id resource and starts loading.
     * Every listener callback is empty, so readiness is read only through isAdLoaded in
     * showInterstitial.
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
     * Shows the chosen network's interstitial only when it exists and reports loaded; otherwise
     * returns quietly, so a slow or failed load never blocks leaving the call.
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
    /**
     * Creates a new player from the raw hero_voice clip. The completion listener releases the
     * finished player and calls this method again, so the clip repeats for as long as the screen
     * plays.
     */
    public void playHeroVoice() {
        heroVoicePlayer = MediaPlayer.create(getBaseContext(), R.raw.hero_voice);
        try {
            // Any exception from prepare is printed, and start still runs on the player that
            // create returned.
            heroVoicePlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        heroVoicePlayer.start();
        // Each new player gets its own listener. The player handed to onCompletion is the one that
        // finished; after the recursive call, the field points at its replacement.
        heroVoicePlayer.setOnCompletionListener(new OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
                Accept_Call.this.playHeroVoice();
            }
        });
    }
}
