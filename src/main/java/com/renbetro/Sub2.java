/*
 * Lists every row returned by the database's category query and opens Secondary1 for the row the
 * user tapped. Nothing is read from the launching intent. onCreate opens the bundled database and
 * collects the id and title columns into parallel lists. It then fills the list view, keeps the
 * ids as an array and closes the database. onItemClick maps the tapped position to its id and
 * passes that id and the title to Secondary1.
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

public class Sub2 extends  AppCompatActivity implements  AdapterView.OnItemClickListener {
    String TAG;
    private AdView mAdView;

    Databasehelper myDbHelper;

    /**
     * Its value equals Sub1.ID_EXTRA, which is the key Secondary1 reads, so ids sent from here
     * arrive there.
     */
    public static final String ID_EXTRA="com.renbetro._ID";
    WebView wb1;
    ListView lst = null;
    String pass;
    Integer[] ids;
    String title;
    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sub2);


        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()

                .build();
        mAdView.loadAd(adRequest);

        myDbHelper = new Databasehelper(this);

        try {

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


            // quizcat takes no argument, so this list is the same no matter what started the
            // activity.
            Cursor cu = myDbHelper.quizcat(); //from database execute query and stored it in cursor

            while (cu.moveToNext()) {


                // Titles and ids are added in the same step, which keeps position n in the list
                // view matched to ids[n].
                al.add(cu.getString(1));
                list.add(cu.getInt(0));

                // The adapter is replaced on each row; the last one covers all titles. If the
                // cursor is empty, the list has no adapter and ids has length zero.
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



        // Rows built from simple_list_item_1 are TextViews, so the title is read straight from the
        // tapped view and matches the text at that position.
        TextView textView = (TextView) view;
        title=textView.getText().toString();


        Intent intent = new Intent(view.getContext(), Secondary1.class);
        // position indexes ids, which has one entry per list row in the same order.
        intent.putExtra(ID_EXTRA,String.valueOf(ids[position]));
        intent.putExtra("mytext",title );
        startActivity(intent);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
