/*
 * Shows the essay list of one bundled book, chosen from a navigation drawer that lists every book
 * plus a settings entry. All state lives in GlobalSettings. bookIndex picks which loaded
 * essayTitles and essayFiles lists become current, and selectedEssayIndex marks the highlighted
 * essay. nightMode, themeColor, textBackgroundIndex, fontSize, currentTypeface and conversionMode
 * drive colours and text. onCreate wires the toolbar, drawer and list, then calls setupBookList. A
 * drawer pick changes bookIndex and rebuilds the list, openReader hands an essay to ReadActivity,
 * onResume reapplies colours, selection and menu text from current values, and onStop writes
 * settings back.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.chinese.converter.core.util.ChineseConverter;
import com.me.kareluo.custom.toolbar.TitleToolbar;
import com.sks.demo.custom_list.list.SKSCustomListView;
import com.text.style.span.CustomTypefaceSpan;
import com.torrimex.zhang.reader.ui.activity.ReadActivity;
import com.torrimex.zhang.reader.bean.BookBean;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    
    /**
     * Must run before setupBookList, which dereferences essayNameListView; onCreate keeps that
     * order.
     */
    private void findListView() {
        essayNameListView = (SKSCustomListView)findViewById(R.id.essayNameListView);
    }
    
    SKSCustomListView essayNameListView;
    SectionedListAdapter adapter;
    
    Context context;
    
    int savedIndex=0;
    
    TitleToolbar toolbar;
    NavigationView navigationView;
    
    TextView appNameTextView;
    
    /**
     * Restyles the drawer from the current settings: the header name and every book and settings
     * entry are converted with conversionMode and given the current typeface, size and colour
     * through applyMenuTypeface. The header text is read back from the view, so each call converts
     * whatever the previous call left there. Book entries are matched by position, so menu items 0
     * to bookTitles.length-1 must be the books in the same order as bookTitles; getItem throws if
     * the menu has fewer items.
     */
    private void updateNavigationMenu(NavigationView navigationView) {
        
        appNameTextView.setTypeface(GlobalSettings.currentTypeface);
        String appName=appNameTextView.getText().toString();
        appName=ChineseConverter.convert(appName,GlobalSettings.conversionMode,getApplicationContext());
        appNameTextView.setText(appName);
    
        int length=GlobalSettings.bookTitles.length;
        for(int i=0;i<length;i++){
            String title=GlobalSettings.bookTitles[i];
            // Two full-width spaces indent each entry; the settings entry below gets the same
            // prefix so all titles line up.
            title="　　"+title;
            title=ChineseConverter.convert(title,GlobalSettings.conversionMode,getApplicationContext());
        
            MenuItem item=navigationView.getMenu().getItem(i);
            item.setTitle(title);
            applyMenuTypeface(item,GlobalSettings.currentTypeface);
        }
    
        // The settings entry is found by id rather than by position, so its place in the menu does
        // not matter here.
        MenuItem item=navigationView.getMenu().findItem(R.id.nav_setting);
        String title="　　"+"设置";
        title=ChineseConverter.convert(title,GlobalSettings.conversionMode,getApplicationContext());
    
        item.setTitle(title);
        applyMenuTypeface(item,GlobalSettings.currentTypeface);
    
    }
    
    /**
     * Replaces the item's title with a copy carrying one CustomTypefaceSpan over its full length,
     * which supplies typeface, size and colour together. Night mode is checked first: nightMode 1
     * gives grey 0xff777777 whatever the background; otherwise a textBackgroundIndex above 8 gives
     * light grey, and 0 to 8 give black. With fontSize 24 the span gets 20; with fontSize 16 it
     * gets 16.
     */
    private void applyMenuTypeface(MenuItem item, Typeface tf) {
        
        SpannableString str = new SpannableString(item.getTitle());
        int color=Color.BLACK;
        
        if(GlobalSettings.nightMode==1){
            color=0xff777777;
        }else if(GlobalSettings.textBackgroundIndex>8){
            color=Color.LTGRAY;
        }
        
        // menu text size is capped at 20
        if(GlobalSettings.fontSize>20){
            str.setSpan(new CustomTypefaceSpan("", tf,20,color), 0, str.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }else{
            str.setSpan(new CustomTypefaceSpan("", tf,GlobalSettings.fontSize,color), 0, str.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        
        item.setTitle(str);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        // Orientation comes from the screenOrientationType preference read in
        // ReaderApplication.loadSettings; onResume applies it again.
        setRequestedOrientation(GlobalSettings.screenOrientation);
        
        context = this;
        
        toolbar = (TitleToolbar) findViewById(R.id.toolbar);
        // Left blank until setupBookList sets the converted title of the current book.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Aligns the toggle's indicator with the drawer's present open or closed state.
        toggle.syncState();
    
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        
        // Set after syncState so this drawable replaces the indicator the toggle installs on the
        // toolbar.
        toolbar.setNavigationIcon(R.drawable.ic_action_format_list_bulleted);

        View view=navigationView.inflateHeaderView(R.layout.nav_header_main);

        // The header is inflated just above, so appNameTextView is only usable from here on;
        // updateNavigationMenu depends on it.
        appNameTextView = (TextView) view.findViewById(R.id.appCompleteNameTextView);
        
        // textBackgroundIndex must be a valid index into backgroundColors; setupBookList sets this
        // background again for day or night mode.
        navigationView.setBackgroundColor(GlobalSettings.backgroundColors[GlobalSettings.textBackgroundIndex]);
    
        // Sets plain converted titles; updateNavigationMenu right after converts and styles the
        // same entries again.
        int length=GlobalSettings.bookTitles.length;
        for(int i=0;i<length;i++){
            String title=GlobalSettings.bookTitles[i];
            title="　　"+title;
        
            MenuItem item=navigationView.getMenu().getItem(i);
    
            title=ChineseConverter.convert(title,GlobalSettings.conversionMode,getApplicationContext());
        
            item.setTitle(title);
        
        }
        
        updateNavigationMenu(navigationView);
    
        // Checks the drawer entry of the current book. Only indexes 0 to 20 have an entry and
        // anything else checks the first one, though loadSettings already resets out-of-range
        // values to 0.
        switch (GlobalSettings.bookIndex){
            case 0:navigationView.setCheckedItem(R.id.nav_item_0);break;
            case 1:navigationView.setCheckedItem(R.id.nav_item_1);break;
            case 2:navigationView.setCheckedItem(R.id.nav_item_2);break;
            case 3:navigationView.setCheckedItem(R.id.nav_item_3);break;
            case 4:navigationView.setCheckedItem(R.id.nav_item_4);break;
            case 5:navigationView.setCheckedItem(R.id.nav_item_5);break;
            case 6:navigationView.setCheckedItem(R.id.nav_item_6);break;
            case 7:navigationView.setCheckedItem(R.id.nav_item_7);break;
            case 8:navigationView.setCheckedItem(R.id.nav_item_8);break;
            case 9:navigationView.setCheckedItem(R.id.nav_item_9);break;
            case 10:navigationView.setCheckedItem(R.id.nav_item_10);break;
            case 11:navigationView.setCheckedItem(R.id.nav_item_11);break;
            case 12:navigationView.setCheckedItem(R.id.nav_item_12);break;
            case 13:navigationView.setCheckedItem(R.id.nav_item_13);break;
            case 14:navigationView.setCheckedItem(R.id.nav_item_14);break;
            case 15:navigationView.setCheckedItem(R.id.nav_item_15);break;
            case 16:navigationView.setCheckedItem(R.id.nav_item_16);break;
            case 17:navigationView.setCheckedItem(R.id.nav_item_17);break;
            case 18:navigationView.setCheckedItem(R.id.nav_item_18);break;
            case 19:navigationView.setCheckedItem(R.id.nav_item_19);break;
            case 20:navigationView.setCheckedItem(R.id.nav_item_20);break;
            default:navigationView.setCheckedItem(R.id.nav_item_0);break;
        }
        
        findListView();
        
        setupBookList();
    
        // Screen size is cached in GlobalSettings as measured at creation. widthPixels is divided
        // as an int before widening: a 1080-pixel width gives 360 and 720.0f, and 1081 gives the
        // same 360 and 720.0f.
        GlobalSettings.displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(GlobalSettings.displayMetrics);
    
        GlobalSettings.oneThirdScreenWidth=GlobalSettings.displayMetrics.widthPixels/3;
        GlobalSettings.twoThirdsScreenWidth=2.0f * GlobalSettings.oneThirdScreenWidth;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mainn, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The overflow settings action opens MoreActivity, the same screen as the drawer's
        // settings entry.
        if (id == R.id.action_settings) {
            startActivity(new Intent(this, MoreActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    
    /**
     * Writes the current settings to MyPrefsFile, the file ReaderApplication.loadSettings reads,
     * so key names here must match those there. loadSettings also reads themeColor, pageMode,
     * textDirection and screenOrientationType, which this method does not write. Each book's essay
     * position is keyed by its title plus EssayIndex, so a title A uses key AEssayIndex and
     * renaming a book loses its saved position. essayIndexes must hold at least bookTitles.length
     * entries or get throws.
     */
    public void saveSettings(){
        // We need an Editor object to make preference changes.
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("fontSize", GlobalSettings.fontSize);
        editor.putInt("fontType", GlobalSettings.fontType);
        editor.putInt("textBackgroundIndex", GlobalSettings.textBackgroundIndex);
        editor.putFloat("lineSpaceFloat", GlobalSettings.lineSpacing);
        editor.putFloat("wordSpaceFloat", GlobalSettings.wordSpacing);
        editor.putInt("chineseConversionTypeIndex", GlobalSettings.chineseConversionTypeIndex);
        editor.putInt("speakerSoundIndex", GlobalSettings.speakerSoundIndex);
        editor.putInt("soundSpeed", GlobalSettings.soundSpeed);
        editor.putInt("bookIndex", GlobalSettings.bookIndex);
        
        int length=GlobalSettings.bookTitles.length;
        for(int i=0;i<length;i++){
            editor.putInt(GlobalSettings.bookTitles[i]+"EssayIndex", GlobalSettings.essayIndexes.get(i));
        }
        // Commit the edits!
        editor.commit();
        
    }
    
    /**
     * Opens the essay at position index of the current book in ReadActivity. The BookBean title
     * and bookId are that title with every comma removed, so "a,b" becomes "ab".
     * selectedEssayIndex is set before starting so onResume highlights this essay on return.
     * currentEssayTitles must already point at the current book, which setupBookList ensures.
     */
    public void openReader(final int index, final int index2, final float ab){
        
        BookBean bookBean=new BookBean();
        bookBean.title=GlobalSettings.currentEssayTitles.get(index).replace(",","");
    
        bookBean.bookId=bookBean.title;
        bookBean.author="";
        bookBean.description="";
        bookBean.coverUrl="";
        
        Intent intent=new Intent(this,ReadActivity.class);
        intent.putExtra("recommendBooksBean",bookBean);
        intent.putExtra("isFromSD",true);
    
        GlobalSettings.selectedEssayIndex = index;
        startActivity(intent);
        overridePendingTransition(R.anim.right_left_in,R.anim.right_left_out);
    }
    
    /**
     * Rebuilds the screen for GlobalSettings.bookIndex: switches currentEssayTitles and
     * currentEssayFiles to that book's loaded lists, sets the converted title, attaches a header
     * and a new SectionedListAdapter, recolours for night or day mode, restores the book's saved
     * essay position and sets the click listener. Called from onCreate and after each drawer pick
     * other than settings. bookIndex must be below the sizes of essayTitles, essayFiles and
     * bookTitles, or get or the array access throws.
     */
    private void setupBookList(){
    
        GlobalSettings.currentEssayTitles = GlobalSettings.essayTitles.get(GlobalSettings.bookIndex);
        GlobalSettings.currentEssayFiles = GlobalSettings.essayFiles.get(GlobalSettings.bookIndex);

        String title = GlobalSettings.bookTitles[GlobalSettings.bookIndex];
        
        toolbar.setTitle(ChineseConverter.convert(title,GlobalSettings.conversionMode,getApplicationContext()));
        
        View composerHeaderView = LayoutInflater.from(this).inflate(R.layout.item_composer_header, essayNameListView, false);
        
        essayNameListView.setHeaderView(composerHeaderView);

        adapter = new SectionedListAdapter(this);
    
        essayNameListView.setAdapter(adapter);

        essayNameListView.setBackgroundColor(GlobalSettings.backgroundColors[GlobalSettings.textBackgroundIndex]);
    
        // This night and day block is repeated in onResume, so change both together. Status and
        // navigation bar colours are applied only on API 21 and later, where those Window methods
        // exist.
        if(GlobalSettings.nightMode==1){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(0xFF222222);
                getWindow().setNavigationBarColor(0xFF222222);
            }
        
            toolbar.setBackgroundColor(0xFF222222);
        
            essayNameListView.setBackgroundColor(0xFF222222);
            essayNameListView.setDivider(new ColorDrawable(0xff888888));
            essayNameListView.setDividerHeight(1);
        
            getWindow().getDecorView().setBackgroundColor(0xFF333333);
            navigationView.setBackgroundColor(0xFF333333);
        }else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(GlobalSettings.themeColor);
                getWindow().setNavigationBarColor(GlobalSettings.themeColor);
            }
        
            toolbar.setBackgroundColor(GlobalSettings.themeColor);
        
            essayNameListView.setBackgroundColor(GlobalSettings.backgroundColors[GlobalSettings.textBackgroundIndex]);
            essayNameListView.setDivider(new ColorDrawable(0xff888888));
            essayNameListView.setDividerHeight(1);
        
            getWindow().getDecorView().setBackgroundColor(0xFFFFFFFF);
        
            navigationView.setBackgroundColor(GlobalSettings.backgroundColors[GlobalSettings.textBackgroundIndex]);
        
        }
        
        // The position comes from this book's entry in essayIndexes, not from selectedEssayIndex,
        // so switching book moves to that book's own stored position and selectedEssayIndex is
        // reset to match.
        int resetSelected=GlobalSettings.essayIndexes.get(GlobalSettings.bookIndex);
        GlobalSettings.selectedEssayIndex = resetSelected;
        
        // The list's checked item, its scroll position and the adapter's own selection are all set
        // to the same index so they agree.
        essayNameListView.requestFocus();
        essayNameListView.setItemChecked(resetSelected, true);
        essayNameListView.setSelection(resetSelected);
        essayNameListView.smoothScrollToPosition(resetSelected);
        adapter.selectItem(resetSelected,true);

        essayNameListView.setOnItemClickListener(new ListItemClickListener(this));
    }
    
    /**
     * Maps each book entry id to bookIndex 0 to 20 and rebuilds the list; the settings entry opens
     * MoreActivity and leaves bookIndex unchanged. Returning true makes NavigationView show the
     * item as selected, and the drawer closes in every case.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        
        if (id == R.id.nav_item_0) {
            GlobalSettings.bookIndex = 0;
        } else if (id == R.id.nav_item_1) {
            GlobalSettings.bookIndex = 1;
        } else if (id == R.id.nav_item_2) {
            GlobalSettings.bookIndex = 2;
        } else if (id == R.id.nav_item_3) {
            GlobalSettings.bookIndex = 3;
        } else if (id == R.id.nav_item_4) {
            GlobalSettings.bookIndex = 4;
        } else if (id == R.id.nav_item_5) {
            GlobalSettings.bookIndex = 5;
        } else if (id == R.id.nav_item_6) {
            GlobalSettings.bookIndex = 6;
        } else if (id == R.id.nav_item_7) {
            GlobalSettings.bookIndex = 7;
        } else if (id == R.id.nav_item_8) {
            GlobalSettings.bookIndex = 8;
        } else if (id == R.id.nav_item_9) {
            GlobalSettings.bookIndex = 9;
        } else if (id == R.id.nav_item_10) {
            GlobalSettings.bookIndex = 10;
        } else if (id == R.id.nav_item_11) {
            GlobalSettings.bookIndex = 11;
        } else if (id == R.id.nav_item_12) {
            GlobalSettings.bookIndex = 12;
        } else if (id == R.id.nav_item_13) {
            GlobalSettings.bookIndex = 13;
        } else if (id == R.id.nav_item_14) {
            GlobalSettings.bookIndex = 14;
        } else if (id == R.id.nav_item_15) {
            GlobalSettings.bookIndex = 15;
        } else if (id == R.id.nav_item_16) {
            GlobalSettings.bookIndex = 16;
        } else if (id == R.id.nav_item_17) {
            GlobalSettings.bookIndex = 17;
        } else if (id == R.id.nav_item_18) {
            GlobalSettings.bookIndex = 18;
        } else if (id == R.id.nav_item_19) {
            GlobalSettings.bookIndex = 19;
        } else if (id == R.id.nav_item_20) {
            GlobalSettings.bookIndex = 20;
        }else if(id == R.id.nav_setting){
            startActivity(new Intent(this, MoreActivity.class));
        }

        
        // Any id other than settings rebuilds, including one matched by no branch above, which
        // just rebuilds the current book.
        if(id!=R.id.nav_setting){
            setupBookList();
        }
        
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a second press leaves the activity.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
    
    @Override
    public void onPause(){
        super.onPause();
    
    }
    
    /**
     * Runs after onCreate and on every return, for example from ReadActivity or MoreActivity, and
     * reapplies colours, list selection, drawer styling, title and orientation from the current
     * GlobalSettings values. Unlike setupBookList it restores selectedEssayIndex, which openReader
     * may have changed, and keeps the existing adapter, calling notifyDataSetChanged so it redraws
     * with the current settings.
     */
    @Override
    public void onResume() {
        super.onResume();
    
        if(GlobalSettings.nightMode==1){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(0xFF222222);
                getWindow().setNavigationBarColor(0xFF222222);
            }
        
            toolbar.setBackgroundColor(0xFF222222);
        
            essayNameListView.setBackgroundColor(0xFF222222);
            essayNameListView.setDivider(new ColorDrawable(0xff888888));
            essayNameListView.setDividerHeight(1);
        
            getWindow().getDecorView().setBackgroundColor(0xFF333333);
            navigationView.setBackgroundColor(0xFF333333);
        }else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(GlobalSettings.themeColor);
                getWindow().setNavigationBarColor(GlobalSettings.themeColor);
            }
        
            toolbar.setBackgroundColor(GlobalSettings.themeColor);
        
            essayNameListView.setBackgroundColor(GlobalSettings.backgroundColors[GlobalSettings.textBackgroundIndex]);
            essayNameListView.setDivider(new ColorDrawable(0xff888888));
            essayNameListView.setDividerHeight(1);
        
            getWindow().getDecorView().setBackgroundColor(0xFFFFFFFF);
        
            navigationView.setBackgroundColor(GlobalSettings.backgroundColors[GlobalSettings.textBackgroundIndex]);
        
        }
    
        int resetSelected=GlobalSettings.selectedEssayIndex;
    
        essayNameListView.requestFocus();
        essayNameListView.setItemChecked(resetSelected, true);
        essayNameListView.setSelection(resetSelected);
        essayNameListView.smoothScrollToPosition(resetSelected);
        adapter.selectItem(resetSelected,true);
        
        updateNavigationMenu(navigationView);
    
        String title = GlobalSettings.bookTitles[GlobalSettings.bookIndex];
    
        toolbar.setTitle(ChineseConverter.convert(title,GlobalSettings.conversionMode,getApplicationContext()));
    
        adapter.notifyDataSetChanged();
    
    
        setRequestedOrientation(GlobalSettings.screenOrientation);
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
    }
    
    /**
     * Settings are saved on every stop, including when ReadActivity or MoreActivity covers this
     * screen, not only on exit.
     */
    @Override
    public void onStop(){
    	super.onStop();
    	
    	saveSettings();
    }
}
