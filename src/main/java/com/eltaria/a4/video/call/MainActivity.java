/*
 * Serves as the home screen, with buttons for the call, chat and video screens, more apps, rating
 * and sharing, plus a banner ad. onCreate first asks the consent SDK for the user's status. Only a
 * PERSONALIZED status, an UNKNOWN status outside the EEA, or a tap on the consent dialog's button
 * leads to loadAds, which adds one banner from the network named by Network_ads_name to
 * Relative_view. From API 23, the three main buttons pass through ensure methods that request
 * CAMERA with codes 1 to 3, and onRequestPermissionsResult then opens the matching screen. The
 * banner and dialog fields are shared with the lifecycle methods that pause, resume and destroy
 * them.
 */
package com.eltaria.a4.video.call;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    public ImageView startCallButton;
    public ImageView startChatButton;
    public ImageView startVideoButton;
    public ImageView rateButton;
    public ImageView moreAppsButton;
    public ImageView shareButton;
    public String admobNetworkName = "admob";
    public String facebookNetworkName = "facebook";
    /**
     * Null until loadAdMobBanner runs; the lifecycle methods check for that.
     */
    public AdView adMobBanner;
    public com.facebook.ads.AdView facebookBanner;
    public RelativeLayout adContainer;
    /**
     * Set only when showConsentDialog runs; onDestroy cancels it so it is not left showing after
     * the activity is gone.
     */
    public AlertDialog consentDialog;


    /**
     * True when some activity accepts the intent; used by the share button and the privacy-policy
     * link.
     */
    public boolean isIntentHandled(Intent intent) {
        List<ResolveInfo> activities =
                getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return activities.size() > 0;
    }

    /**
     * Reached only from the consent callbacks or the dialog button. Each call adds a new banner
     * view to Relative_view, and exceptions are printed so a failing SDK does not crash the
     * screen.
     */
    public void loadAds() {
        if (getString(R.string.Network_ads_name).equals(admobNetworkName)) {
            try {
                loadAdMobBanner();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getString(R.string.Network_ads_name).equals(facebookNetworkName)) {
            try {
                loadFacebookBanner();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.main_activity);
        // The consent result comes back through a listener, so ad loading waits on it while the
        // buttons below are wired right away.
        requestConsent();

        startChatButton = findViewById(R.id.StartChat);
        startCallButton = findViewById(R.id.StartCall);
        startVideoButton = findViewById(R.id.start_call_video);
        rateButton = findViewById(R.id.rate);
        moreAppsButton = findViewById(R.id.more_app);
        shareButton = findViewById(R.id.iShare_App);
        // Before API 23 there are no runtime permissions, so the screen opens directly. From 23
        // on, a true result opens it here, while false means a code-1 request is pending and the
        // screen opens from onRequestPermissionsResult.
        startCallButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    MainActivity.this.startActivity(new Intent(MainActivity.this.getApplicationContext(), Waiting_Call.class));
                } else if (MainActivity.this.ensureCallPermission()) {
                    MainActivity.this.startActivity(new Intent(MainActivity.this.getApplicationContext(), Waiting_Call.class));

                }
            }
        });
        // Same pattern as the call button, using request code 2 for Chat_Room.
        startChatButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    MainActivity.this.startActivity(new Intent(MainActivity.this.getApplicationContext(), Chat_Room.class));
                } else if (MainActivity.this.ensureChatPermission()) {
                    MainActivity.this.startActivity(new Intent(MainActivity.this.getApplicationContext(), Chat_Room.class));
                }
            }
        });
        // Same pattern, using request code 3 for Waiting_video.
        startVideoButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    MainActivity.this.startActivity(new Intent(MainActivity.this.getApplicationContext(), Waiting_video.class));
                } else if (MainActivity.this.ensureVideoPermission()) {
                    MainActivity.this.startActivity(new Intent(MainActivity.this.getApplicationContext(), Waiting_video.class));
                }
            }
        });
        moreAppsButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.startActivity(new Intent(MainActivity.this.getApplicationContext(), MoreApps.class));
            }
        });
        // Tries the market: scheme first; if no app handles it, the ActivityNotFoundException
        // falls back to the store's web page.
        rateButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                try {
                    MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MainActivity.this.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName())));
                }
            }
        });
        // Plain-text share of the app name and a store link from the package name; with no
        // handler, a toast replaces startActivity.
        shareButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, MainActivity.this.getString(R.string.app_name) + " ** Install from this link : https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName());
                intent.setType("text/plain");
                if (MainActivity.this.isIntentHandled(intent)) {
                    MainActivity.this.startActivity(intent);
                } else {
                    Toast.makeText(MainActivity.this, "There is no app availalbe for this task", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Destroys whichever banner was created and cancels the dialog before super tears the
        // activity down.
        if (adMobBanner != null) {
            adMobBanner.destroy();
        }
        if (facebookBanner != null) {
            facebookBanner.destroy();
        }
        if (consentDialog != null) {
            consentDialog.cancel();
        }
        super.onDestroy();

    }

    @Override
    public void onPause() {
        // Only the AdMob banner is paused here, and onResume resumes it.
        if (adMobBanner != null) {
            adMobBanner.pause();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the current status of the first requested permission rather than grantResults.
        // Every ensure method requests only CAMERA, so permissions[0] is the camera. Request codes
        // 1, 2 and 3 open call, chat and video. A denial closes the home screen. An interrupted
        // request gives empty arrays and changes nothing.
        if (permissions.length == 0) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            Intent intent;
            // A code other than 1, 2 or 3 opens nothing, yet the granted toast below still shows.
            switch (requestCode) {
                case 1:
                    intent = new Intent(getApplicationContext(), Waiting_Call.class);
                    startActivity(intent);
                    break;
                case 2:
                    intent = new Intent(getApplicationContext(), Chat_Room.class);
                    startActivity(intent);
                    break;
                case 3:
                    intent = new Intent(getApplicationContext(), Waiting_video.class);
                    startActivity(intent);
                    break;
            }
            Toast.makeText(this, "Permission granted", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Opps..Permission Denied", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resume the AdView.
        if (adMobBanner != null) {
            adMobBanner.resume();
        }
    }

    /**
     * Returns true when CAMERA is already granted. Otherwise it starts an asynchronous request
     * with code 1 and returns false, so the caller opens nothing yet. The list holds at most one
     * entry.
     */
    public final boolean ensureCallPermission() {
        int cameraPermissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        List<String> permissionList = new ArrayList<>();
        if (cameraPermissionStatus != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (!permissionList.isEmpty()) {
            int permissionRequestCode = 1;
            String[] request = permissionList.toArray(new String[permissionList.size()]);
            ActivityCompat.requestPermissions(this, request, permissionRequestCode);
            return false;
        }
        return true;
    }

    /**
     * Identical check, with request code 2 so a grant opens Chat_Room.
     */
    public final boolean ensureChatPermission() {
        int cameraPermissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        List<String> permissionList = new ArrayList<>();
        if (cameraPermissionStatus != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (!permissionList.isEmpty()) {
            int permissionRequestCode = 2;
            String[] request = permissionList.toArray(new String[permissionList.size()]);
            ActivityCompat.requestPermissions(this, request, permissionRequestCode);
            return false;
        }
        return true;
    }

    /**
     * Identical check, with request code 3 so a grant opens Waiting_video.
     */
    public final boolean ensureVideoPermission() {
        int cameraPermissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        List<String> permissionList = new ArrayList<>();
        if (cameraPermissionStatus != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (!permissionList.isEmpty()) {
            int permissionRequestCode = 3;
            String[] request = permissionList.toArray(new String[permissionList.size()]);
            ActivityCompat.requestPermissions(this, request, permissionRequestCode);
            return false;
        }
        return true;
    }

    /**
     * Builds a standard-size AdMob banner with the application context and adds it to
     * Relative_view before requesting, so it appears in place once filled.
     */
    public void loadAdMobBanner() {
        // Google Mobile Ads SDK
        MobileAds.initialize(this);
        adContainer = findViewById(R.id.Relative_view);
        // An ad view in the code is created.
        adMobBanner = new AdView(getApplicationContext());
        adMobBanner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adMobBanner.setAdUnitId(getString(R.string.Banner_AdMob_Unit_id));
        adContainer.addView(adMobBanner);
        // Ad request is send
        adMobBanner.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Builds a 50-dp-high Audience Network banner, adds it to Relative_view, then loads it.
     */
    public void loadFacebookBanner() {
        //Facebook SDK
        AudienceNetworkAds.initialize(this);
        adContainer = findViewById(R.id.Relative_view);
        // An ad view in the code is created.
        facebookBanner = new com.facebook.ads.AdView(this, getString(R.string.Banner_Facebook_Unit_id), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(facebookBanner);
        // Ad request is send
        facebookBanner.loadAd();

    }

    /**
     * Sends a one-entry publisher list built from the AdMob_id resource. A NON_PERSONALIZED status
     * matches no case and loads no ads, and the empty failure callback means a failed update loads
     * none either.
     */
    public final void requestConsent() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {getString(R.string.AdMob_id)};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                switch (consentStatus) {
                    case PERSONALIZED:
                        ConsentInformation.getInstance(getApplicationContext()).setConsentStatus(ConsentStatus.PERSONALIZED);
                        loadAds();
                        break;
                    case UNKNOWN:
                        // In the EEA or at an unknown location the dialog asks first; elsewhere,
                        // ads load without it.
                        if (ConsentInformation.getInstance(getBaseContext()).isRequestLocationInEeaOrUnknown()) {
                            showConsentDialog();
                        } else {
                            loadAds();
                        }
                        break;

                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
            }
        });
    }

    public void showConsentDialog() {
        // setCancelable(false) keeps back presses and outside taps from closing the dialog, so
        // only the yes button dismisses it; the privacy link leaves it open.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.consent_gdpr, null);
        builder.setView(alertLayout);
        builder.setCancelable(false);
        consentDialog = builder.create();
        consentDialog.show();
        Button consentButton = alertLayout.findViewById(R.id.button_yes);
        consentButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog, records PERSONALIZED with the consent SDK, then loads the
                // banner.
                consentDialog.cancel();

                ConsentInformation.getInstance(getApplicationContext()).setConsentStatus(ConsentStatus.PERSONALIZED);


                loadAds();
            }
        });

        TextView privacyPolicy = alertLayout.findViewById(R.id.consent);
        privacyPolicy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the privacy-policy address from its string resource only when some app can
                // view it; otherwise a toast is shown.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.privacy_policy)));
                if (isIntentHandled(intent)) {
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "There is no app availalbe for this task", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

}
