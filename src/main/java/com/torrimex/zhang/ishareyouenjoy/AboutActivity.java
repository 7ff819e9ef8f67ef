/*
 * Sets up the about screen: a toolbar with a converted title and a back arrow, and two layout
 * texts rewritten into the script that GlobalSettings.conversionMode selects. The toolbar and the
 * app name share one colour, which is dark grey in night mode and the theme colour otherwise. Both
 * the arrow and the back key leave through onBackPressed, which plays the slide-out animation.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

import com.chinese.converter.core.util.ChineseConverter;
import com.me.kareluo.custom.toolbar.TitleToolbar;

/**
 * The app's name and a line about it, in the current typeface, script and theme colour.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TitleToolbar toolbar = (TitleToolbar) findViewById(R.id.aboutToolbar);
        toolbar.setTitle(ChineseConverter.convert("关于", GlobalSettings.conversionMode, getApplicationContext()));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_action_arrow_back);
        // nightMode 1 replaces the theme colour with dark grey, for the bar and the app name
        // alike.
        int color = GlobalSettings.nightMode == 1 ? 0xff222222 : GlobalSettings.themeColor;
        toolbar.setBackgroundColor(color);
        TextView appNameTextView = (TextView) findViewById(R.id.aboutAppNameTextView);
        TextView aboutTextView = (TextView) findViewById(R.id.aboutTextView);
        appNameTextView.setTypeface(GlobalSettings.currentTypeface);
        aboutTextView.setTypeface(GlobalSettings.currentTypeface);
        appNameTextView.setTextColor(color);
        // Each view's current layout text is read as the source and replaced in place with its
        // conversion.
        appNameTextView.setText(ChineseConverter.convert(appNameTextView.getText().toString(),
                GlobalSettings.conversionMode, getApplicationContext()));
        aboutTextView.setText(ChineseConverter.convert(aboutTextView.getText().toString(),
                GlobalSettings.conversionMode, getApplicationContext()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's arrow arrives as android.R.id.home; routing it through onBackPressed plays
        // the same animation as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This is called right after super.onBackPressed finishes the activity, so it replaces the
        // exit animation.
        overridePendingTransition(R.anim.left_right_in, R.anim.left_right_out);
    }
}
