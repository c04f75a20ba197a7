/*
 * Shows the text of one database row picked on a list screen, lets the user share that text, and
 * shows banner and interstitial ads. onCreate reads the row id from the launching intent, starts
 * the ad loads, opens the bundled database, runs one query with the id, fills the text view and
 * closes the database. Only then does it wire the share button. The options menu's home item waits
 * three seconds, showing the interstitial first when it is ready, and then opens the home screen.
 */
package com.renbetro;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.ArrayList;

public class Secondary1 extends AppCompatActivity {

    String TAG, share12, sharemaster;
    WebView wb1;

    Databasehelper myDbHelper;
    private AdView mAdView;

    private ViewPager mViewPager;
    private int[] imageArray;

    String text;

    private TextView passedView = null;

    String lam;
    TextView tview, textView;
    private TextView man = null;
    ImageView image;
    private int rowId;
    String pam, passvar;
    int flag, x;
    String[] country, rank;

    ArrayList<String> values;
    int i = 0;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondary1);

        textView = findViewById(R.id.mahi);

        // The id arrives as a string because Sub1 and Sub2 both send it with String.valueOf. Their
        // key strings are equal, so reading it with Sub1.ID_EXTRA works for either caller.
        passvar=getIntent().getStringExtra(Sub1.ID_EXTRA);


        // Integer.parseInt throws NumberFormatException when the extra is missing (null) or not a
        // decimal number, so the activity cannot start without a numeric id. The query below still
        // uses the original string.
        rowId = Integer.parseInt(passvar);

        // The ad SDK is initialized before any ad is requested; the banner request then starts
        // loading into the layout's ad view.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()

                .build();
        mAdView.loadAd(adRequest);


        // The interstitial is only loaded here. It is shown later from the home menu item, and
        // only if loading has finished by then.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest interstitialRequest = new AdRequest.Builder()

                .build();

        mInterstitialAd.loadAd(interstitialRequest);

        myDbHelper = new Databasehelper(this);

        try {

            // createDatabase must run before openDatabase. An IOException is turned into an Error,
            // which nothing here catches, so the activity fails to start.
            myDbHelper.createDatabase();
            Log.i(TAG, "Now create db");

        } catch (IOException ioe) {

            throw new Error("Unable to create database");

        }

        try {

            // The database is open only while the cursor below is read.
            myDbHelper.openDatabase();
            Log.i(TAG, "DATABAS ONEN");

            Cursor cu = myDbHelper.rawData(passvar);


            // Each row overwrites text and the text view, so only the last row's column 1 is shown
            // and shared. If the cursor has no rows, text stays null.
            while (cu.moveToNext()) {

                text = cu.getString(1);
                textView.setText(text, null);

            }
            cu.close();



            // text is already a String copy, so closing the database here does not affect the text
            // later sent by the share button.
            myDbHelper.closeDataBase();



        } catch (SQLException sqle) {

            // SQLException is unchecked, so rethrowing it lets the failure leave onCreate
            // unchanged.
            throw sqle;

        }

        FloatingActionButton fab = findViewById(R.id.fab);
        // The share button sends the text as plain text through ACTION_SEND, so the system offers
        // any app that accepts that type.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
               // text is read when the button is clicked, so it holds whatever the query loop left
               // in onCreate.
               sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                sendIntent.setType("text/plain");

                startActivity(sendIntent);


            }
        });


    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * Only the home1 item is handled here. Returning true marks the click as consumed; every other
     * item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement


        if (id == R.id.home1) {


            // isLoaded is false while the interstitial request is still pending or has failed. In
            // that case no ad is shown, but the same delay applies.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                // Sleeping on a separate thread keeps the UI thread free while the ad is on
                // screen.
                Thread timer = new Thread()
                {
                    public void run()
                    {
                        try
                        {
                            sleep(3000);
                        }
                        catch (InterruptedException e)
                        {
                            e.printStackTrace();
                        }
                        finally
                        {
                            // finally starts the home screen even when the sleep is interrupted,
                            // so the navigation happens once the thread ends either way.
                            startActivity(new Intent(Secondary1.this, Home.class));
                        }
                    }
                };
                timer.start();




            } else {
                // Without a loaded ad the flow is the same: a three-second wait, then the home
                // screen.
                Thread timer = new Thread()
                {
                    public void run()
                    {
                        try
                        {
                            sleep(3000);
                        }
                        catch (InterruptedException e)
                        {
                            e.printStackTrace();
                        }
                        finally
                        {
                            startActivity(new Intent(Secondary1.this, Home.class));
                        }
                    }
                };
                timer.start();




            }



            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Html.ImageGetter turns img tag sources into drawables when HTML is converted to displayable
     * text.
     */
    private class ImageGetter implements Html.ImageGetter {

        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;

            // Only the source name icond.jpg maps to a drawable; any other name returns null.
            if (source.equals("icond.jpg")) {
                drawable = getResources().getDrawable(R.drawable.icond);
                drawable.setBounds(100,100,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
            }

            return drawable;
        }
    }

}
