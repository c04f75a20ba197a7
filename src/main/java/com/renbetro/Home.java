/*
 * Builds the start screen. It makes sure the database copy exists, reads every category into
 * parallel lists of names and ids, shows the names in the list, then closes the database. Tapping
 * a row starts Sub1 with that row's category id as a string extra, and the quiz button starts
 * Sub2.
 */
package com.renbetro;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;

public class Home extends AppCompatActivity implements AdapterView.OnItemClickListener {

    Databasehelper myDbHelper;
    ListView lst = null;
    Integer[] ids;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        myDbHelper = new Databasehelper(this);

        try {

            myDbHelper.createDatabase();

        } catch (IOException ioe) {

            // A failed copy stops start-up, since the queries below need the copied file.
            throw new Error("Unable to create database");

        }

        myDbHelper.openDatabase();

        lst = findViewById(R.id.listview);
        ArrayList<String> al = new ArrayList<String>();
        ArrayList<Integer> list = new ArrayList<Integer>();

        Cursor cu = myDbHelper.categories();

        // Column 0 is _id and column 1 is the name, as the categories query selects them; al and
        // list grow in step, so a list position maps to its id.
        while (cu.moveToNext()) {
            al.add(cu.getString(1));
            list.add(cu.getInt(0));
        }
        cu.close();
        lst.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, al));
        // ids keeps the adapter's row order; e.g. with Greetings, Sayings and Seasons, position 1
        // maps to id 2.
        ids = list.toArray(new Integer[list.size()]);
        lst.setOnItemClickListener(this);

        // The cursor has been read and closed, so the database can be closed before the user taps
        // anything.
        myDbHelper.closeDataBase();

        findViewById(R.id.quiz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Home.this, Sub2.class));
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(this, Sub1.class);
        // Sent as a string, the form in which the category id is read back from the extra.
        intent.putExtra(Sub1.ID_EXTRA, String.valueOf(ids[position]));
        startActivity(intent);
    }
}
