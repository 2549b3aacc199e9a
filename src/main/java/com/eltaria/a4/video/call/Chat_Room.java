/*
 * Runs a scripted chat screen with fifteen numbered steps, each a message button paired with a
 * frame, a sent bubble and a reply bubble. Tapping a button shows its sent bubble and hides its
 * frame. After 500 ms the reply bubble appears, the scroll view jumps to the bottom and a message
 * sound plays. The string resource Network_ads_name chooses whether AdMob or Facebook banner and
 * interstitial ads are loaded and later shown. A replay dialog restores the frames and hides every
 * bubble, and the lifecycle callbacks pass pause, resume and destroy on to the ad views and the
 * media player.
 */
package com.eltaria.a4.video.call;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Chat_Room extends AppCompatActivity implements View.OnClickListener {

    /**
     * A single Animation instance shared by the reply bubbles that animate; onCreate loads it from
     * R.anim.animation.
     */
    public Animation myAnimation;
    /**
     * Compared with the Network_ads_name string resource by both loadAds and showInterstitial. A
     * resource value that matches neither name means no ads are loaded or shown.
     */
    public String admobNetworkName = "admob";
    public String facebookNetworkName = "facebook";
    /**
     * The four ad fields are set only by the loader for the selected network, so two of them stay
     * null. They also stay null if that loader throws before creating them, which is why every use
     * checks for null.
     */
    public AdView adMobBanner;
    public RelativeLayout adContainer;
    public com.facebook.ads.AdView facebookBanner;
    public InterstitialAd facebookInterstitial;
    /**
     * Holds the most recent about dialog; each call to showAboutDialog replaces it with a newly
     * created one.
     */
    public AlertDialog aboutDialog;
    public ImageView callFamousImage, videoFamousImage, aboutFamousImage, startChatAgainImage;

    /**
     * Frame N is hidden when message button N is tapped and made visible again by showAllFrames on
     * replay.
     */
    public FrameLayout frame1, frame2, frame3, frame4, frame5, frame6, frame7, frame8, frame9, frame10, frame11, frame12, frame13, frame14, frame15;
    /**
     * Sent bubble N is revealed at once on tap N, and its reply bubble N in the next field 500 ms
     * later; hideAllMessages hides all thirty.
     */
    public LinearLayout maleDiscussion1, maleDiscussion2, maleDiscussion3, maleDiscussion4, maleDiscussion5, maleDiscussion6, maleDiscussion7,
            maleDiscussion8, maleDiscussion9, maleDiscussion10, maleDiscussion11, maleDiscussion12, maleDiscussion13, maleDiscussion14, maleDiscussion15;
    public LinearLayout femaleDiscussion1, femaleDiscussion2, femaleDiscussion3, femaleDiscussion4, femaleDiscussion5,
            femaleDiscussion6, femaleDiscussion7, femaleDiscussion8, femaleDiscussion9, femaleDiscussion10, femaleDiscussion11,
            femaleDiscussion12, femaleDiscussion13, femaleDiscussion14, femaleDiscussion15;
    /**
     * Looked up and bound to this activity's onClick by findMessageButtons; the onClick switch
     * maps each button id to its step.
     */
    public Button messageButton1, messageButton2, messageButton3, messageButton4, messageButton5, messageButton6, messageButton7,
            messageButton8, messageButton9, messageButton10, messageButton11, messageButton12, messageButton13, messageButton14, messageButton15;
    /**
     * Points only at the most recently created player, so onDestroy can release at most that one.
     */
    public MediaPlayer messagePlayer;
    public ScrollView roomScroll;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * Prefix for the web fallback of the rating link; the package name is appended to it.
     */
    public String playStoreUrl = "http://play.google.com/store/apps/details?id=";

    /**
     * Called from each reply runnable after a bubble becomes visible, so the new bubble is brought
     * into view.
     */
    public void scrollToBottom() {

        // The view is looked up again on every call instead of once in onCreate, so the field is
        // valid from the first reply onward.
        roomScroll = findViewById(R.id.ScrollRoom);

        // The 10 ms delay moves the scroll to a later pass of the UI thread. By then the bubble
        // that was just made visible has been laid out, and FOCUS_DOWN reaches the new bottom, not
        // the old content height.
        roomScroll.postDelayed(new Runnable() {
            public void run() {
                roomScroll.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 10);

    }


    /**
     * Returns true when at least one activity accepts the intent with the default category.
     * Callers use it to avoid starting an intent that nothing can handle.
     */
    public boolean canHandleIntent(Intent intent) {

        // An empty result list gives false, and the caller then shows a toast.
        return getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;

    }

    /**
     * Picks the ad network by comparing the Network_ads_name resource with the two name fields.
     * With "admob" only the AdMob loader runs; with "facebook" only the Facebook one runs; with
     * any other value neither runs.
     */
    public void loadAds() {
        if (getString(R.string.Network_ads_name).equals(admobNetworkName)) {
            try {
                // Exceptions from the loader are printed and swallowed, so an ad failure cannot
                // abort onCreate, which calls this before wiring the image buttons.
                loadAdMobAds();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (getString(R.string.Network_ads_name).equals(facebookNetworkName)) {
            try {
                loadFacebookAds();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Shared click handler for the fifteen message buttons, dispatched on the view id. Ids not in
     * the switch fall through and nothing happens.
     */
    public void onClick(View v) {
        switch (v.getId()) {

            // Same pattern for every step. For mesg1, sent bubble 1 is shown and frame 1 hidden at
            // once; 500 ms later, on the clicked view's queue, reply bubble 1 is shown, animated,
            // scrolled into view and the sound is played.
            case R.id.mesg1:
                maleDiscussion1.setVisibility(View.VISIBLE);
                frame1.setVisibility(View.GONE);
                v.postDelayed(new Runnable() {

                    public void run() {
                        femaleDiscussion1.setVisibility(View.VISIBLE);
                        // Only replies 1 to 3 start myAnimation; from step 4 onward the reply just
                        // becomes visible.
                        femaleDiscussion1.startAnimation(myAnimation);
                        scrollToBottom();
                        playMessageSound();

                    }
                }, 500);
                break;

            case R.id.mesg2:
                maleDiscussion2.setVisibility(View.VISIBLE);
                frame2.setVisibility(View.GONE);
                v.postDelayed(new Runnable() {

                    public void run() {
                        femaleDiscussion2.setVisibility(View.VISIBLE);
                        femaleDiscussion2.startAnimation(myAnimation);
                        scrollToBottom();
                        playMessageSound();

                    }
                }, 500);
                break;

            case R.id.mesg3:
                maleDiscussion3.setVisibility(View.VISIBLE);
                frame3.setVisibility(View.GONE);
                v.postDelayed(new Runnable() {

                    public void run() {
                        femaleDiscussion3.setVisibility(View.VISIBLE);
                        femaleDiscussion3.startAnimation(myAnimation);
                        scrollToBottom();
                        playMessageSound();

                    }
                }, 500);
                break;

            // From this case on, each runnable has no startAnimation call, so replies 4 to 15
            // appear without the animation.
            case R.id.mesg4:
                maleDiscussion4.setVisibility(View.VISIBLE);
                frame4.setVisibility(View.GONE);
                v.postDelayed(new Runnable() {

                    public void run() {
                        femaleDiscussion4.setVisibility(View.VISIBLE);
                        // scrollToBottom runs after setVisibility, so its posted scroll measures
                        // content that already includes this reply.
                        scrollToBottom();
                        playMessageSound();

                    }
                }, 500);
                break;

            case R.id.mesg5:
                maleDiscussion5.setVisibility(View.VISIBLE);
                frame5.setVisibility(View.GONE);
                v.postDelayed(new Runnable() {

                    public void run() {
                        femaleDiscussion5.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playMessageSound();

                    }
                }, 500);
                break;

            case R.id.mesg6:
                maleDiscussion6.setVisibility(View.VISIBLE);
                frame6.setVisibility(View.GONE);
                v.postDelayed(new Runnable() {

                    public void run() {
                        femaleDiscussion6.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playMessageSound();

                    }
                }, 500);
                break;

            case R.id.mesg7:
                maleDiscussion7.setVisibility(View.VISIBLE);
                frame7.setVisibility(View.GONE);
                v.postDelayed(new Runnable() {

                    public void run() {
                        femaleDiscussion7.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playMessageSound();

                    }
                }, 500);
                break;

            case R.id.mesg8:
                maleDiscussion8.setVisibility(View.VISIBLE);
                frame8.setVisibility(View.GONE);
                v.postDelayed(new Runnable() {

                    public void run() {
                        femaleDiscussion8.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playMessageSound();

                    }
                }, 500);
                break;

            case R.id.mesg9:
                maleDiscussion9.setVisibility(View.VISIBLE);
                frame9.setVisibility(View.GONE);
                v.postDelayed(new Runnable() {

                    public void run() {
                        femaleDiscussion9.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playMessageSound();

                    }
                }, 500);
                break;

            case R.id.mesg10:
                maleDiscussion10.setVisibility(View.VISIBLE);
                frame10.setVisibility(View.GONE);
                v.postDelayed(new Runnable() {

                    public void run() {
                        femaleDiscussion10.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playMessageSound();

                    }
                }, 500);
                break;


            // Steps 11 to 15 repeat the plain pattern of steps 4 to 10.
            case R.id.mesg11:
                maleDiscussion11.setVisibility(View.VISIBLE);
                frame11.setVisibility(View.GONE);
                v.postDelayed(new Runnable() {

                    public void run() {
                        femaleDiscussion11.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playMessageSound();

                    }
                }, 500);
                break;


            case R.id.mesg12:
                maleDiscussion12.setVisibility(View.VISIBLE);
                frame12.setVisibility(View.GONE);
                v.postDelayed(new Runnable() {

                    public void run() {
                        femaleDiscussion12.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playMessageSound();

                    }
                }, 500);
                break;

            case R.id.mesg13:
                maleDiscussion13.setVisibility(View.VISIBLE);
                frame13.setVisibility(View.GONE);
                v.postDelayed(new Runnable() {

                    public void run() {
                        femaleDiscussion13.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playMessageSound();

                    }
                }, 500);
                break;

            case R.id.mesg14:
                maleDiscussion14.setVisibility(View.VISIBLE);
                frame14.setVisibility(View.GONE);
                v.postDelayed(new Runnable() {

                    public void run() {
                        femaleDiscussion14.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playMessageSound();

                    }
                }, 500);
                break;

            case R.id.mesg15:
                maleDiscussion15.setVisibility(View.VISIBLE);
                frame15.setVisibility(View.GONE);
                v.postDelayed(new Runnable() {

                    public void run() {
                        femaleDiscussion15.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playMessageSound();

                    }
                }, 500);
                break;
        }
    }

    /**
     * Builds the chat screen. The layout must be set before any findViewById call, because the
     * three lookup helpers and loadAds all read views from R.layout.chat_room.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_room);


        // Binds the buttons to onClick. Clicks cannot arrive before onCreate returns, so the
        // bubble and frame fields read in onClick are set by then.
        findMessageButtons();
        findDiscussionLayouts();
        findFrames();

        // Needs the layout already set, since both loaders add their banner to the Relative_view
        // container.
        loadAds();


        callFamousImage = findViewById(R.id.call_famous);
        videoFamousImage = findViewById(R.id.video_famous);
        aboutFamousImage = findViewById(R.id.about_famous);
        startChatAgainImage = findViewById(R.id.StartChatAgain);

        myAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.animation);
        // A start offset of 0 makes each reply animation begin as soon as startAnimation is
        // called.
        myAnimation.setStartOffset(0);

        callFamousImage.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Starts the call screen without finishing this activity, so back navigation
                // returns to the chat. An interstitial is then shown if one has finished loading.
                Intent call_intent = new Intent(getApplicationContext(), Waiting_Call.class);
                startActivity(call_intent);
                showInterstitial();
            }

        });

        videoFamousImage.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Unlike the call button, this one finishes the chat activity after starting the
                // video screen, so back does not return here.
                Intent video_intent = new Intent(getApplicationContext(), Waiting_video.class);
                startActivity(video_intent);
                finish();
            }

        });

        aboutFamousImage.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Each tap inflates and shows a new about dialog.
                showAboutDialog();
            }

        });

        startChatAgainImage.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Asks before resetting; the reset itself happens only in the dialog's Yes
                // handler.
                showReplayDialog();
            }

        });

        // Opens the app's store page, falling back to the web page when no market app is installed
        femaleDiscussion10.setOnClickListener(new View.OnClickListener() {

            // This listener is attached only to reply bubble 10; no other bubble is clickable.
            public void onClick(View v) {
                try {
                    // getPackageName() supplies the id, so the link follows whatever application
                    // id the app is installed under.
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException ex) {
                    // This fallback uses the web prefix in playStoreUrl and is not wrapped in a
                    // second try.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl + getPackageName())));
                }
            }


        });

    }

    /**
     * Frees the ad views, the interstitial and the last media player before the activity is torn
     * down. The null checks cover the network that was not selected and a player that was never
     * created.
     */
    @Override
    public void onDestroy() {
        if (adMobBanner != null) {
            adMobBanner.destroy();
        }
        if (facebookBanner != null) {
            facebookBanner.destroy();
        }
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
        if (messagePlayer != null) {
            messagePlayer.release();
        }
        super.onDestroy();

    }

    /**
     * Only the AdMob banner is paused here; no Facebook object receives a pause call.
     */
    @Override
    public void onPause() {
        if (adMobBanner != null) {
            adMobBanner.pause();
        }
        // The banner is paused before super.onPause, and in onResume it is resumed after
        // super.onResume, the reverse order.
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adMobBanner != null) {
            adMobBanner.resume();
        }

    }

    /**
     * Sets all thirty sent and reply bubbles to GONE. Together with showAllFrames it puts the
     * screen back to the state in which every frame is shown and no bubble is.
     */
    public void hideAllMessages() {
        maleDiscussion1.setVisibility(View.GONE);
        femaleDiscussion1.setVisibility(View.GONE);
        maleDiscussion2.setVisibility(View.GONE);
        femaleDiscussion2.setVisibility(View.GONE);
        maleDiscussion3.setVisibility(View.GONE);
        femaleDiscussion3.setVisibility(View.GONE);
        maleDiscussion4.setVisibility(View.GONE);
        femaleDiscussion4.setVisibility(View.GONE);
        maleDiscussion5.setVisibility(View.GONE);
        femaleDiscussion5.setVisibility(View.GONE);
        maleDiscussion6.setVisibility(View.GONE);
        femaleDiscussion6.setVisibility(View.GONE);
        maleDiscussion7.setVisibility(View.GONE);
        femaleDiscussion7.setVisibility(View.GONE);
        maleDiscussion8.setVisibility(View.GONE);
        femaleDiscussion8.setVisibility(View.GONE);
        maleDiscussion9.setVisibility(View.GONE);
        femaleDiscussion9.setVisibility(View.GONE);
        maleDiscussion10.setVisibility(View.GONE);
        femaleDiscussion10.setVisibility(View.GONE);
        maleDiscussion11.setVisibility(View.GONE);
        femaleDiscussion11.setVisibility(View.GONE);
        maleDiscussion12.setVisibility(View.GONE);
        femaleDiscussion12.setVisibility(View.GONE);
        maleDiscussion13.setVisibility(View.GONE);
        femaleDiscussion13.setVisibility(View.GONE);
        maleDiscussion14.setVisibility(View.GONE);
        femaleDiscussion14.setVisibility(View.GONE);
        maleDiscussion15.setVisibility(View.GONE);
        femaleDiscussion15.setVisibility(View.GONE);

    }


    /**
     * Initializes the Mobile Ads SDK, preloads an interstitial and adds a banner to the ad
     * container.
     */
    public void loadAdMobAds() {

        MobileAds.initialize(this);
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);

        admobInterstitial.setAdUnitId(getString(R.string.Interstitial_AdMob_Unit_id));
        // The interstitial is loaded now, so showInterstitial can find it ready on a later tap;
        // until loading completes, isLoaded is false and nothing is shown.
        admobInterstitial.loadAd(new AdRequest.Builder().build());
        // Each close triggers a new request, so after one interstitial has been shown the next
        // call of showInterstitial can show another. The listener is set after loadAd, but close
        // events come only after the ad is shown, so none are missed.
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                admobInterstitial.loadAd(new AdRequest.Builder().build());
            }
        });

        adContainer = findViewById(R.id.Relative_view);
        // Size and unit id are set before loadAd, which the banner needs in order to make a
        // request. The banner is built with the application context, unlike the Facebook banner,
        // which uses the activity.
        adMobBanner = new AdView(getApplicationContext());
        adMobBanner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adMobBanner.setAdUnitId(getString(R.string.Banner_AdMob_Unit_id));

        adContainer.addView(adMobBanner);
        adMobBanner.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Adds a 50-dp Facebook banner to the same container used by the AdMob path, then initializes
     * Audience Network and preloads one interstitial.
     */
    public void loadFacebookAds() {
        adContainer = findViewById(R.id.Relative_view);

        facebookBanner = new com.facebook.ads.AdView(Chat_Room.this, getString(R.string.Banner_Facebook_Unit_id), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(facebookBanner);
        facebookBanner.loadAd();


        AudienceNetworkAds.initialize(this);
        facebookInterstitial = new InterstitialAd(this, getString(R.string.Interstitial_Facebook_Unit_id));

        // Every callback in this listener is empty, so nothing reloads the interstitial after it
        // is dismissed, unlike the AdMob path. showInterstitial checks isAdLoaded itself.
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // load the ad
        facebookInterstitial.loadAd();

    }

    /**
     * Resolves the fifteen frames by id. Must run after setContentView, or findViewById returns
     * null and the later setVisibility calls fail.
     */
    public void findFrames() {
        frame1 = findViewById(R.id.Frame1);
        frame2 = findViewById(R.id.Frame2);
        frame3 = findViewById(R.id.Frame3);
        frame4 = findViewById(R.id.Frame4);
        frame5 = findViewById(R.id.Frame5);
        frame6 = findViewById(R.id.Frame6);
        frame7 = findViewById(R.id.Frame7);
        frame8 = findViewById(R.id.Frame8);
        frame9 = findViewById(R.id.Frame9);
        frame10 = findViewById(R.id.Frame10);
        frame11 = findViewById(R.id.Frame11);
        frame12 = findViewById(R.id.Frame12);
        frame13 = findViewById(R.id.Frame13);
        frame14 = findViewById(R.id.Frame14);
        frame15 = findViewById(R.id.Frame15);

    }

    /**
     * Resolves each pair of reply and sent bubbles by id. onCreate relies on fdiscussion10 being
     * found here before it attaches the rating listener to it.
     */
    public void findDiscussionLayouts() {
        femaleDiscussion1 = findViewById(R.id.fdiscussion1);
        maleDiscussion1 = findViewById(R.id.mdiscussion1);
        femaleDiscussion2 = findViewById(R.id.fdiscussion2);
        maleDiscussion2 = findViewById(R.id.mdiscussion2);
        femaleDiscussion3 = findViewById(R.id.fdiscussion3);
        maleDiscussion3 = findViewById(R.id.mdiscussion3);
        femaleDiscussion4 = findViewById(R.id.fdiscussion4);
        maleDiscussion4 = findViewById(R.id.mdiscussion4);
        femaleDiscussion5 = findViewById(R.id.fdiscussion5);
        maleDiscussion5 = findViewById(R.id.mdiscussion5);
        femaleDiscussion6 = findViewById(R.id.fdiscussion6);
        maleDiscussion6 = findViewById(R.id.mdiscussion6);
        femaleDiscussion7 = findViewById(R.id.fdiscussion7);
        maleDiscussion7 = findViewById(R.id.mdiscussion7);
        femaleDiscussion8 = findViewById(R.id.fdiscussion8);
        maleDiscussion8 = findViewById(R.id.mdiscussion8);
        femaleDiscussion9 = findViewById(R.id.fdiscussion9);
        maleDiscussion9 = findViewById(R.id.mdiscussion9);
        femaleDiscussion10 = findViewById(R.id.fdiscussion10);
        maleDiscussion10 = findViewById(R.id.mdiscussion10);
        femaleDiscussion11 = findViewById(R.id.fdiscussion11);
        maleDiscussion11 = findViewById(R.id.mdiscussion11);
        femaleDiscussion12 = findViewById(R.id.fdiscussion12);
        maleDiscussion12 = findViewById(R.id.mdiscussion12);
        femaleDiscussion13 = findViewById(R.id.fdiscussion13);
        maleDiscussion13 = findViewById(R.id.mdiscussion13);
        femaleDiscussion14 = findViewById(R.id.fdiscussion14);
        maleDiscussion14 = findViewById(R.id.mdiscussion14);
        femaleDiscussion15 = findViewById(R.id.fdiscussion15);
        maleDiscussion15 = findViewById(R.id.mdiscussion15);

    }

    /**
     * Looks up the fifteen message buttons and registers this activity as the listener of each.
     * That routes every tap to the onClick switch above.
     */
    public void findMessageButtons() {
        messageButton1 = findViewById(R.id.mesg1);
        messageButton2 = findViewById(R.id.mesg2);
        messageButton3 = findViewById(R.id.mesg3);
        messageButton4 = findViewById(R.id.mesg4);
        messageButton5 = findViewById(R.id.mesg5);
        messageButton6 = findViewById(R.id.mesg6);
        messageButton7 = findViewById(R.id.mesg7);
        messageButton8 = findViewById(R.id.mesg8);
        messageButton9 = findViewById(R.id.mesg9);
        messageButton10 = findViewById(R.id.mesg10);
        messageButton11 = findViewById(R.id.mesg11);
        messageButton12 = findViewById(R.id.mesg12);
        messageButton13 = findViewById(R.id.mesg13);
        messageButton14 = findViewById(R.id.mesg14);
        messageButton15 = findViewById(R.id.mesg15);

        messageButton1.setOnClickListener(this);
        messageButton2.setOnClickListener(this);
        messageButton3.setOnClickListener(this);
        messageButton4.setOnClickListener(this);
        messageButton5.setOnClickListener(this);
        messageButton6.setOnClickListener(this);
        messageButton7.setOnClickListener(this);
        messageButton8.setOnClickListener(this);
        messageButton9.setOnClickListener(this);
        messageButton10.setOnClickListener(this);
        messageButton11.setOnClickListener(this);
        messageButton12.setOnClickListener(this);
        messageButton13.setOnClickListener(this);
        messageButton14.setOnClickListener(this);
        messageButton15.setOnClickListener(this);

    }

    /**
     * Confirms a replay before resetting the chat. With setCancelable(false), back or a tap
     * outside cannot close the dialog; the user has to pick Yes or No.
     */
    public void showReplayDialog() {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("Do you want to Replay Chat ?").setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Yes restores all frames, hides all bubbles and offers an interstitial.
                        // Both visibility passes run on the same UI-thread call, so the screen
                        // shows the reset state at once.
                        dialog.dismiss();
                        showAllFrames();
                        hideAllMessages();
                        showInterstitial();

                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        alert.show();
    }

    /**
     * Inflates the about layout into a fresh dialog and wires its privacy-policy button and
     * feedback text. The root passed to inflate is null because the dialog supplies the parent
     * when the view is set.
     */
    public void showAboutDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        View alertView = getLayoutInflater().inflate(R.layout.about_us, null);
        alertDialog.setView(alertView).setCancelable(true);

        aboutDialog = alertDialog.create();
        aboutDialog.show();

        // These views come from the inflated alertView, not the activity, because they exist only
        // inside the dialog's layout.
        Button privacy_policy = alertView.findViewById(R.id.about_privacy_poilicy);
        TextView feedback_email = alertView.findViewById(R.id.feedback_email);

        privacy_policy.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // The URL comes from the privacy_policy string resource. canHandleIntent is
                // checked before startActivity, so when no app can open it the user gets a toast.
                Intent intentBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy)));
                if (canHandleIntent(intentBrowser)) {
                    startActivity(intentBrowser);
                } else {
                    Toast.makeText(getApplicationContext(), "There is no app availalbe for this task", Toast.LENGTH_SHORT).show();
                }
            }

        });

        feedback_email.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Builds a send intent addressed to the Email string resource, with a fixed
                // subject and body. The handler check runs on this intent; the chooser with an
                // empty title is only created once a handler exists.
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("plain/text");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.Email)});
                email.putExtra(Intent.EXTRA_SUBJECT, "subject");
                email.putExtra(Intent.EXTRA_TEXT, "mail body");

                if (canHandleIntent(email)) {
                    startActivity(Intent.createChooser(email, ""));
                } else {
                    Toast.makeText(getApplicationContext(), "There is no app availalbe for this task", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    /**
     * Makes all fifteen frames visible again, undoing the GONE set by each tap; used only by the
     * replay reset.
     */
    public void showAllFrames() {
        frame1.setVisibility(View.VISIBLE);
        frame2.setVisibility(View.VISIBLE);
        frame3.setVisibility(View.VISIBLE);
        frame4.setVisibility(View.VISIBLE);
        frame5.setVisibility(View.VISIBLE);
        frame6.setVisibility(View.VISIBLE);
        frame7.setVisibility(View.VISIBLE);
        frame8.setVisibility(View.VISIBLE);
        frame9.setVisibility(View.VISIBLE);
        frame10.setVisibility(View.VISIBLE);
        frame11.setVisibility(View.VISIBLE);
        frame12.setVisibility(View.VISIBLE);
        frame13.setVisibility(View.VISIBLE);
        frame14.setVisibility(View.VISIBLE);
        frame15.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a preloaded interstitial for the selected network. If none is loaded yet, or the
     * loader never ran, it returns without effect, so the calling action goes on without an ad.
     */
    public void showInterstitial() {

        if (getString(R.string.Network_ads_name).equals(admobNetworkName)) {
            // The null check covers a failed or skipped loadAdMobAds, and isLoaded keeps show from
            // running before the request completes.
            if (admobInterstitial != null) {       // for admob interstitial ad
                if (admobInterstitial.isLoaded()) {
                    admobInterstitial.show();
                }
            }

        } else if (getString(R.string.Network_ads_name).equals(facebookNetworkName)) {
            if (facebookInterstitial != null) {       // for fb interstitial ad
                if (facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.show();
                }
            }

        }

    }


    /**
     * A new MediaPlayer is created for each reply and stored in the one field, so only the most
     * recent player stays referenced. Each one releases itself when its sound ends.
     */
    public void playMessageSound() {
        // create() builds the player from the raw resource using the base context.
        messagePlayer = MediaPlayer.create(getBaseContext(), R.raw.ring_msg);
        // Any exception from prepare() is printed and ignored, so the listener and start() still
        // run.
        try {
            messagePlayer.prepare();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        messagePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        // start() returns at once and playback goes on after this method ends. Taps that come
        // faster than the sound length create overlapping players, each freed by its own
        // completion listener.
        messagePlayer.start();
    }
}
