/*
 * Shows three help drawables, in order, as swipeable pages. HelpPagerAdapter gets the activity and
 * a mutable list of the resource ids.
 */
package com.briberen.tiktok.view.help;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.help.pager.HelpPagerAdapter;

import com.briberen.tiktok.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Pages through the help images.
 */
public final class HelpActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ArrayList<Integer> images = new ArrayList<>(Arrays.asList(R.drawable.help_1, R.drawable.help_2, R.drawable.help_3));
        ((ViewPager) findViewById(R.id.pager_help)).setAdapter(new HelpPagerAdapter(this, images));
    }
}
