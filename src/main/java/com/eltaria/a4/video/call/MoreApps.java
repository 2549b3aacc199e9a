/*
 * Runs a screen of ten install slots, each tied by number to a package_name_app string resource.
 * onCreate inflates the layout, registers this activity as click listener on all ten install
 * buttons, then hides each slot whose string is empty. A tap on a button builds a view intent from
 * storeUrlPrefix plus that slot's string, checks that some installed app can open it, and either
 * starts it or shows a short toast. The back button opens MainActivity.
 */
package com.eltaria.a4.video.call;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class MoreApps extends AppCompatActivity implements View.OnClickListener {

    public ImageView backToHomeButton;
    /**
     * Holds the last intent built in onClick; each tap overwrites it, and in this class it is only
     * passed to canResolveIntent and startActivity.
     */
    public Intent i;

    /**
     * Button n, adLayout n and string package_name_app_n belong together: the string decides both
     * whether slot n is shown and what button n opens.
     */
    public ImageView installButton1,installButton2,installButton3,installButton4,installButton5;
    public ImageView installButton6,installButton7,installButton8,installButton9,installButton10;

    public LinearLayout adLayout1,adLayout2,adLayout3,adLayout4,adLayout5;
    public LinearLayout adLayout6,adLayout7,adLayout8,adLayout9,adLayout10;

    /**
     * onClick appends a package_name_app string to this prefix, so a string "x" yields this prefix
     * followed directly by "x", with no encoding or separator added.
     */
    public String storeUrlPrefix = "https://play.google.com/store/apps/developer?id=";
    public String noAppMessage = "There is no app available for this task";


    /**
     * Asks the package manager for activities that can handle the intent, limited to those
     * matching the default category. The result is true when at least one is found, and false for
     * an empty list.
     */
    public boolean canResolveIntent(Intent intent) {
        List<ResolveInfo> resolveInfo = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo.size() > 0;
    }

    /**
     * Must run after setContentView, since findViewById returns null before the layout is inflated
     * and setVisibility would then throw a NullPointerException.
     */
    public void setupAdLayouts() {

        //hide the install layout if the app id is empty

        adLayout1 = findViewById(R.id.Layout_ads1);
        // Only hides: GONE removes the slot from the layout so it takes no space. A non-empty
        // string leaves the visibility that the layout file gives.
        if(getString(R.string.package_name_app_1).isEmpty())
            adLayout1.setVisibility(View.GONE);

        adLayout2 = findViewById(R.id.Layout_ads2);
        if(getString(R.string.package_name_app_2).isEmpty())
            adLayout2.setVisibility(View.GONE);

        adLayout3 = findViewById(R.id.Layout_ads3);
        if(getString(R.string.package_name_app_3).isEmpty())
            adLayout3.setVisibility(View.GONE);

        adLayout4 = findViewById(R.id.Layout_ads4);
        if(getString(R.string.package_name_app_4).isEmpty())
            adLayout4.setVisibility(View.GONE);

        adLayout5 = findViewById(R.id.Layout_ads5);
        if(getString(R.string.package_name_app_5).isEmpty())
            adLayout5.setVisibility(View.GONE);

        adLayout6 = findViewById(R.id.Layout_ads6);
        if(getString(R.string.package_name_app_6).isEmpty())
            adLayout6.setVisibility(View.GONE);

        adLayout7 = findViewById(R.id.Layout_ads7);
        if(getString(R.string.package_name_app_7).isEmpty())
            adLayout7.setVisibility(View.GONE);

        adLayout8 = findViewById(R.id.Layout_ads8);
        if(getString(R.string.package_name_app_8).isEmpty())
            adLayout8.setVisibility(View.GONE);

        adLayout9 = findViewById(R.id.Layout_ads9);
        if(getString(R.string.package_name_app_9).isEmpty())
            adLayout9.setVisibility(View.GONE);

        adLayout10 = findViewById(R.id.Layout_ads10);
        if(getString(R.string.package_name_app_10).isEmpty())
            adLayout10.setVisibility(View.GONE);

    }




    /**
     * Dispatches on the id of the tapped view; every case follows the same steps, and an id that
     * matches no case does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.install_app1:
                // getString is read at tap time, so the URL always reflects the current resource
                // value, even an empty one, which yields the bare prefix.
                i = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrlPrefix+ getString(R.string.package_name_app_1)));
                // Checking first keeps startActivity from throwing ActivityNotFoundException when
                // nothing on the device can open the URL; in that case noAppMessage is shown as a
                // short toast.
                if (canResolveIntent(i)) {
                    startActivity(i);
                }
                else
                Toast.makeText(getApplicationContext(),noAppMessage,Toast.LENGTH_SHORT).show();
                break;

            case R.id.install_app2:
                i = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrlPrefix+ getString(R.string.package_name_app_2)));
                if (canResolveIntent(i)) {
                    startActivity(i);
                }
                else
                    Toast.makeText(getApplicationContext(),noAppMessage,Toast.LENGTH_SHORT).show();
                break;

            case R.id.install_app3:
                i = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrlPrefix+ getString(R.string.package_name_app_3)));
                if (canResolveIntent(i)) {
                    startActivity(i);
                }
                else
                    Toast.makeText(getApplicationContext(),noAppMessage,Toast.LENGTH_SHORT).show();
                break;

            case R.id.install_app4:
                i = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrlPrefix+ getString(R.string.package_name_app_4)));
                if (canResolveIntent(i)) {
                    startActivity(i);
                }
                else
                    Toast.makeText(getApplicationContext(),noAppMessage,Toast.LENGTH_SHORT).show();
                break;

            case R.id.install_app5:
                i = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrlPrefix+ getString(R.string.package_name_app_5)));
                if (canResolveIntent(i)) {
                    startActivity(i);
                }
                else
                    Toast.makeText(getApplicationContext(),noAppMessage,Toast.LENGTH_SHORT).show();
                break;

            case R.id.install_app6:
                i = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrlPrefix+ getString(R.string.package_name_app_6)));
                if (canResolveIntent(i)) {
                    startActivity(i);
                }
                else
                    Toast.makeText(getApplicationContext(),noAppMessage,Toast.LENGTH_SHORT).show();
                break;

            case R.id.install_app7:
                i = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrlPrefix+ getString(R.string.package_name_app_7)));
                if (canResolveIntent(i)) {
                    startActivity(i);
                }
                else
                    Toast.makeText(getApplicationContext(),noAppMessage,Toast.LENGTH_SHORT).show();
                break;

            case R.id.install_app8:
                i = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrlPrefix+ getString(R.string.package_name_app_8)));
                if (canResolveIntent(i)) {
                    startActivity(i);
                }
                else
                    Toast.makeText(getApplicationContext(),noAppMessage,Toast.LENGTH_SHORT).show();
                break;



            case R.id.install_app9:
                i = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrlPrefix+ getString(R.string.package_name_app_9)));
                if (canResolveIntent(i)) {
                    startActivity(i);
                }
                else
                    Toast.makeText(getApplicationContext(),noAppMessage,Toast.LENGTH_SHORT).show();
                break;

            case R.id.install_app10:
                i = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrlPrefix+ getString(R.string.package_name_app_10)));
                if (canResolveIntent(i)) {
                    startActivity(i);
                }
                else
                    Toast.makeText(getApplicationContext(),noAppMessage,Toast.LENGTH_SHORT).show();
                break;






        }
    }




    /**
     * setContentView must come before both setup calls and the back-button lookup, because they
     * all call findViewById on the inflated layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_apps_activity);
        setupInstallButtons();
        setupAdLayouts();
        backToHomeButton = this.findViewById(R.id.back_to_home);
        // Starts MainActivity without calling finish, so this screen stays on the back stack
        // beneath it.
        backToHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));

            }
        });


    }

    /**
     * Any of the ten ids missing from more_apps_activity makes findViewById return null and the
     * following setOnClickListener throw.
     */
    public void setupInstallButtons() {

        installButton1 = findViewById(R.id.install_app1);
        installButton2 = findViewById(R.id.install_app2);
        installButton3 = findViewById(R.id.install_app3);
        installButton4 = findViewById(R.id.install_app4);
        installButton5 = findViewById(R.id.install_app5);
        installButton6 = findViewById(R.id.install_app6);
        installButton7 = findViewById(R.id.install_app7);
        installButton8 = findViewById(R.id.install_app8);
        installButton9 = findViewById(R.id.install_app9);
        installButton10 = findViewById(R.id.install_app10);

        // Registering this activity sends every tap into onClick, where the switch on the view id
        // picks the slot.
        installButton1.setOnClickListener(this);
        installButton2.setOnClickListener(this);
        installButton3.setOnClickListener(this);
        installButton4.setOnClickListener(this);
        installButton5.setOnClickListener(this);
        installButton6.setOnClickListener(this);
        installButton7.setOnClickListener(this);
        installButton8.setOnClickListener(this);
        installButton9.setOnClickListener(this);
        installButton10.setOnClickListener(this);
    }


}
