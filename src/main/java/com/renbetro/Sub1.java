/*
 * Lists the titles of the database rows selected by the value in its launching intent, and opens
 * Secondary1 for the row the user taps. onCreate opens the bundled database and reads the id and
 * title columns into two parallel lists. It then fills the list view, turns the ids into an array
 * and closes the database. onItemClick uses the tapped position to pick the id and sends it, with
 * the row's title, to Secondary1.
 */
package com.renbetro;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.ArrayList;

public class Sub1 extends AppCompatActivity implements AdapterView.OnItemClickListener {
    String TAG;
    private AdView mAdView;

    Databasehelper myDbHelper;

    public static final String ID_EXTRA="com.renbetro._ID";
    WebView wb1;
    ListView lst = null;
    String pass,title;
    Integer[] ids;
    private InterstitialAd mInterstitialAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sub1);

        // The same key both receives this filter value and sends the row id onward. Which meaning
        // it has depends on the activity that reads it.
        pass=getIntent().getStringExtra(ID_EXTRA);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()

                .build();
        mAdView.loadAd(adRequest);

        myDbHelper = new Databasehelper(this);

        try {

            // A failed create surfaces as an Error and stops the activity from starting.
            myDbHelper.createDatabase();
            Log.i(TAG, "Now create db");


        } catch (IOException ioe) {

            throw new Error("Unable to create database");

        }

        try {

            myDbHelper.openDatabase();

            Log.i(TAG, "DATABAS ONEN");

            lst = findViewById(R.id.listview);
            ArrayList<String> al = new ArrayList<String>();
            ArrayList<Integer> list = new ArrayList<Integer>();


            Cursor cu = myDbHelper.getDatasub(pass); //from database execute query and stored it in cursor

            while (cu.moveToNext()) {


                // al and list grow together, so list row n lines up with ids[n]. onItemClick
                // depends on that match.
                al.add(cu.getString(1));
                list.add(cu.getInt(0));

                // A new adapter is set for each row, and the one left after the loop holds every
                // title. With no rows, no adapter is set and ids ends up empty.
                ArrayAdapter<String> aa = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, al);
                lst.setAdapter(aa);
            }
            cu.close();
            ids = list.toArray(new Integer[list.size()]);

            lst.setOnItemClickListener(this);


            myDbHelper.closeDataBase();


        } catch (SQLException sqle) {

            throw sqle;

        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // simple_list_item_1 rows are TextViews, so the cast holds and the title is the shown
        // text.
        TextView textView = (TextView) view;
        title=textView.getText().toString();


        Intent intent = new Intent(view.getContext(), Secondary1.class);
        // Secondary1 parses this string back with Integer.parseInt; for example, id 7 travels as
        // "7".
        intent.putExtra(ID_EXTRA,String.valueOf(ids[position]));
        intent.putExtra("mytext",title );
        startActivity(intent);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
