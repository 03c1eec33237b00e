/*
 * Stand-in for play-services-oss-licenses' licences screen (not served by the registry): a plain
 * activity that shows the title it is given and the app's libraries with their licences, read from
 * the text resource raw/third_party_licenses that the app ships.
 */
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.InputStream;
import java.util.Scanner;

public class OssLicensesMenuActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        // All licence text is one scrolling block here, where the real screen lists each library
        // and opens its licence on tap.
        TextView text = new TextView(this);
        int id = getResources().getIdentifier("third_party_licenses", "raw", getPackageName());
        try (InputStream in = getResources().openRawResource(id); Scanner scanner = new Scanner(in, "UTF-8")) {
            text.setText(scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "");
        } catch (java.io.IOException e) {
            text.setText(e.getMessage());
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
