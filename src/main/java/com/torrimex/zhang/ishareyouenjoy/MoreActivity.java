/*
 * Builds a settings screen whose spinners, buttons and labels read from, and are styled by, static
 * fields of GlobalSettings. onCreate inflates activity_setting and looks up each view, and
 * ButterKnife.bind fills the annotated row layouts. Each spinner is then filled from a local
 * string array, set to the entry matching the current setting, and given a listener object that
 * receives this activity and that array. Colours follow nightMode, using either a fixed dark grey
 * or GlobalSettings.themeColor, and applyLabels runs last so every label passes through
 * ChineseConverter. Choosing a theme colour stores it and restarts the screen; the back key and
 * the toolbar arrow leave it, and the menu sends feedback by email.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.tts.util.OfflineResource;
import com.chinese.converter.core.util.ChineseConverter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.me.kareluo.custom.toolbar.TitleToolbar;

import java.io.IOException;

/**
 * Implements ColorPickerDialogListener so a colour picker dialog can report back to this activity.
 * Only dialog id 0 is acted on, in onColorSelected.
 */
public class MoreActivity extends AppCompatActivity implements ColorPickerDialogListener {
    /**
     * Banner view that is looked up, coloured and sent one ad request in onCreate.
     */
    AdView adView;
    /**
     * Label views assigned by findViewById in onCreate and given their final text by applyLabels.
     * They are null until onCreate has run.
     */
    TextView fontTypeTextView, fontSizeTextView, backgroundTextView, lineSpaceTextView, wordSpaceTextView, conversionTextView, speakerSoundTextView, soundSpeedTextView,
            pageModeTextView, textDirectionTextView, screenOrientationTextView,moreAppTextView;
    /**
     * One spinner per setting, each paired with the adapter of the matching name below.
     */
    private Spinner fontSizeSpinner, fontTypeSpinner, textBackgroundSpinner, lineSpaceSpinner, wordSpaceSpinner,
            chineseConversionSpinner, speakerSoundSpinner, soundSpeedSpinner, pageModeSpinner, textDirectionSpinner,
            screenOrientationSpinner;
    /**
     * Declared as raw ArrayAdapter but created in onCreate as ArrayAdapter<String> over the local
     * option arrays.
     */
    private ArrayAdapter fontSizeAdapter, fontTypeAdapter, textBackgroundAdapter, lineSpaceAdapter, wordSpaceAdapter,
            chineseConversionAdapter, speakerSoundAdapter, soundSpeedAdapter, pageModeAdapter, textDirectionAdapter,
            screenOrientationAdapter;
    Button aboutButton, recommendAppButton, themeColorButton;
    ImageButton fourClassicalButton, chinaWisdomButton, tangsongButton, chinaLawButton, happinessFamilyButton;
    Boolean firstFontTypeSelection = true, firstConversionSelection = true;
    /**
     * These annotated fields stay null until ButterKnife.bind(this) in onCreate assigns them
     * through MoreActivity$$ViewBinder. The background colouring in onCreate therefore depends on
     * that call coming first.
     */
    @Bind(R.id.relativeLayout1)
    RelativeLayout fontSizeRelativeLayout;
    @Bind(R.id.relativeLayout2)
    RelativeLayout fontTypeRelativeLayout;
    @Bind(R.id.relativeLayout3)
    RelativeLayout textBackgroundColorRelativeLayout;
    @Bind(R.id.relativeLayout4)
    RelativeLayout lineSpaceRelativeLayout;
    @Bind(R.id.relativeLayout5)
    RelativeLayout wordSpaceRelativeLayout;
    @Bind(R.id.relativeLayout6)
    RelativeLayout chineseConversionRelativeLayout;
    @Bind(R.id.relativeLayout7)
    RelativeLayout speakerSoundRelativeLayout;
    @Bind(R.id.relativeLayout8)
    RelativeLayout soundSpeedRelativeLayout;
    @Bind(R.id.relativeLayout9)
    RelativeLayout pageModeRelativeLayout;
    @Bind(R.id.relativeLayout10)
    RelativeLayout textDirectionRelativeLayout;
    @Bind(R.id.relativeLayout11)
    RelativeLayout screenOrientationRelativeLayout;

    @Bind(R.id.appListLinearLayout1)
    LinearLayout allAppListLinearLayout1;

    /**
     * Assigned in onCreate before setSupportActionBar. applyLabels reads it, so it must be set
     * before that method runs.
     */
    private TitleToolbar toolbar;

    /**
     * Runs after every view has been looked up, so each label can go through ChineseConverter with
     * the current conversionMode. It overwrites the plain literals set earlier in onCreate,
     * including the toolbar title and moreAppTextView.
     */
    private void applyLabels() {
        toolbar.setTitle(ChineseConverter.convert("设置", GlobalSettings.conversionMode,
                getApplicationContext()));
        aboutButton.setText(ChineseConverter.convert("关于", GlobalSettings.conversionMode, getApplicationContext()));
        recommendAppButton.setText(ChineseConverter.convert("推荐给朋友", GlobalSettings.conversionMode, getApplicationContext()));
        themeColorButton.setText(ChineseConverter.convert("外观样式颜色选择", GlobalSettings.conversionMode, getApplicationContext()));
        fontSizeTextView.setText(ChineseConverter.convert("字体大小选择：", GlobalSettings.conversionMode, getApplicationContext()));
        fontTypeTextView.setText(ChineseConverter.convert("字体类型选择：", GlobalSettings.conversionMode, getApplicationContext()));
        backgroundTextView.setText(ChineseConverter.convert("文字背景选择：", GlobalSettings.conversionMode, getApplicationContext()));
        lineSpaceTextView.setText(ChineseConverter.convert("行间距选择：\u3000", GlobalSettings.conversionMode, getApplicationContext()));
        wordSpaceTextView.setText(ChineseConverter.convert("字间距选择：\u3000", GlobalSettings.conversionMode, getApplicationContext()));
        conversionTextView.setText(ChineseConverter.convert("简体繁体选择：", GlobalSettings.conversionMode, getApplicationContext()));
        speakerSoundTextView.setText(ChineseConverter.convert("朗读声音选择：", GlobalSettings.conversionMode,
                getApplicationContext()));
        soundSpeedTextView
                .setText(ChineseConverter.convert("朗读语速选择：", GlobalSettings.conversionMode, getApplicationContext()));

        pageModeTextView.setText(ChineseConverter.convert("翻页动画选择：", GlobalSettings.conversionMode, this
                .getApplicationContext()));
        textDirectionTextView.setText(ChineseConverter.convert("排版格式选择：", GlobalSettings.conversionMode, this
                .getApplicationContext()));
        screenOrientationTextView.setText(ChineseConverter.convert("屏幕方向选择：", GlobalSettings.conversionMode, this
                .getApplicationContext()));
        moreAppTextView.setText(ChineseConverter.convert("我们的更多APP(小米应用商店)", GlobalSettings.conversionMode, this
                .getApplicationContext()));

    }

    // Loads an offline TTS resource; returns null if it cannot be read.
    protected OfflineResource loadOfflineResource(String offlineVoiceName) {
        // Only IOException is caught; any other exception from the OfflineResource constructor
        // reaches the caller.
        OfflineResource offlineResource = null;
        try {
            offlineResource = new OfflineResource(this, offlineVoiceName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return offlineResource;
    }

    /**
     * Required by ColorPickerDialogListener; dismissing the dialog changes nothing here.
     */
    @Override
    public void onDialogDismissed(int dialogId) {
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // Only dialog id 0 is handled; a colour reported for any other id is dropped by the
        // default branch.
        switch (dialogId) {

        case 0: {
            // The shared field is updated first, so the restarted onCreate and the stored
            // preference both see the new colour.
            GlobalSettings.themeColor = color;
            // The key "themeColor" in "MyPrefsFile" is where the theme colour is stored.
            SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("themeColor", GlobalSettings.themeColor);
            // commit writes synchronously, so the preference is stored before the screen is
            // finished and started again.
            editor.commit();
            // The screen is rebuilt with the same intent because onCreate reads
            // GlobalSettings.themeColor for every background. Passing 0,0 to both transition calls
            // makes the restart show no animation.
            finish();
            overridePendingTransition(0, 0);
            startActivity(getIntent());
            overridePendingTransition(0, 0);
        }
            break;
        default:
            break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById or ButterKnife.bind, since every lookup below searches
        // this layout.
        setContentView(R.layout.activity_setting);
        // Sizes run from 12 to 48 in steps of 2, so position i stands for size 12 + 2i; the
        // fontSizeInt formula inverts this mapping.
        String[] fontSizeString = new String[] { "12", "14", "16", "18",
                "20", "22", "24", "26", "28", "30", "32", "34", "36", "38",
                "40", "42", "44", "46", "48" };
        String[] fontTypeString = new String[] { "系统", "兰亭", "宋体", "楷体", "隶书" };
        String[] backgroundString = new String[] { "背景1", "背景2", "背景3", "背景4",
                "背景5", "背景6", "背景7", "背景8", "背景9", "背景10", "背景11", "背景12" };
        String[] lineSpaceString = new String[] { "极小", "小", "中", "大", "超大",
                "巨大" };
        String[] wordSpaceString = new String[] { "极小", "小", "中", "大", "超大",
                "巨大" };
        String[] convertString = new String[] { "大陆简体", "台湾繁体", "香港繁体" };
        String[] speakerSoundString = new String[] { "女声", "男声一", "男声二", "男声三",
                "儿童声" };
        String[] soundSpeedString = new String[] { "慢速", "正常", "快速" };
        String[] pageModeString = new String[] { "仿真", "覆盖", "滑动", "滚动", "无" };
        String[] textDirectionString = new String[] { "水平排版", "竖直排版" };
        String[] screenOrientationString = new String[] { "竖屏", "横屏", "自动旋转" };
        // Example: fontSize 18 gives (18 - 12) / 2 = 3, the position of "18". Integer division
        // makes an odd size such as 19 also give 3.
        int fontSizeInt = (GlobalSettings.fontSize - 12) / 2;
        // Applies the stored orientation constant to this screen; the orientation spinner below
        // maps the same value back to a position.
        this.setRequestedOrientation(GlobalSettings.screenOrientation);
        toolbar = (TitleToolbar) findViewById(R.id.settingActivityToolbar);
        // The title is blanked before setSupportActionBar and then set to a literal, which
        // applyLabels later replaces with converted text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Keeps the display awake while this window is visible.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        adView = (AdView) this.findViewById(R.id.largeBannerAdView);
        // nightMode 1 gives the fixed dark grey used throughout night mode; any other value uses
        // the theme colour.
        adView.setBackgroundColor(GlobalSettings.nightMode == 1 ? 0xff222222 : GlobalSettings.themeColor);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdVisibilityListener(this));
        toolbar.setTitle("设置");
        RelativeLayout settingRelativeLayout = (RelativeLayout)findViewById(R.id.settingRelativeLayout);
        // Shows the up arrow, which arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_action_arrow_back);
        // Fills the twelve annotated row layouts; the colour branches near the end of onCreate use
        // them.
        ButterKnife.bind(this);
        // Every label gets GlobalSettings.currentTypeface, so the screen uses the same font the
        // user has chosen.
        this.fontTypeTextView = (TextView)this.findViewById(R.id.fontTypeTextView);
        fontTypeTextView.setTypeface(GlobalSettings.currentTypeface);
        this.fontSizeTextView = (TextView)this.findViewById(R.id.fontSizeTextView);
        this.fontSizeTextView.setTypeface(GlobalSettings.currentTypeface);
        this.backgroundTextView =(TextView)this.findViewById(R.id.backgroundTextView);
        this.backgroundTextView.setTypeface(GlobalSettings.currentTypeface);
        this.lineSpaceTextView = (TextView)this.findViewById(R.id.lineSpaceTextView);
        this.lineSpaceTextView.setTypeface(GlobalSettings.currentTypeface);
        this.wordSpaceTextView = (TextView)this.findViewById(R.id.wordSpaceTextView);
        this.wordSpaceTextView.setTypeface(GlobalSettings.currentTypeface);
        this.conversionTextView = (TextView)this.findViewById(R.id.conversionTextView);
        this.conversionTextView.setTypeface(GlobalSettings.currentTypeface);
        this.speakerSoundTextView = (TextView)this.findViewById(R.id.speakerSoundTextView);
        this.speakerSoundTextView.setTypeface(GlobalSettings.currentTypeface);
        this.soundSpeedTextView = (TextView) this.findViewById(R.id.soundSpeedTextView);
        this.soundSpeedTextView.setTypeface(GlobalSettings.currentTypeface);
        this.pageModeTextView = (TextView)this.findViewById(R.id.pageModeTextView);
        this.pageModeTextView.setTypeface(GlobalSettings.currentTypeface);
        this.textDirectionTextView = (TextView)this.findViewById(R.id.textDirectionTextView);
        this.textDirectionTextView.setTypeface(GlobalSettings.currentTypeface);
        this.screenOrientationTextView = (TextView)this.findViewById(R.id.textScreenOrientationTextView);
        this.screenOrientationTextView.setTypeface(GlobalSettings.currentTypeface);
        this.moreAppTextView = (TextView)this.findViewById(R.id.moreAppTextView);
        this.moreAppTextView.setTypeface(GlobalSettings.currentTypeface);
        moreAppTextView.setText("我们的更多APP(小米应用商店)");
        // All setting labels start white. moreAppTextView starts dark and is set again in both
        // colour branches below: light grey at night, white otherwise.
        fontTypeTextView.setTextColor(0xffffffff);
        fontSizeTextView.setTextColor(0xffffffff);
        backgroundTextView.setTextColor(0xffffffff);
        lineSpaceTextView.setTextColor(0xffffffff);
        wordSpaceTextView.setTextColor(0xffffffff);
        conversionTextView.setTextColor(0xffffffff);
        speakerSoundTextView.setTextColor(0xffffffff);
        soundSpeedTextView.setTextColor(0xffffffff);
        pageModeTextView.setTextColor(0xffffffff);
        textDirectionTextView.setTextColor(0xffffffff);
        screenOrientationTextView.setTextColor(0xffffffff);
        moreAppTextView.setTextColor(0xff202020);

        // font size adapter
        this.fontSizeSpinner = (Spinner) this
                .findViewById(R.id.fontSizeSpinner);
        fontSizeAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, fontSizeString);
        fontSizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fontSizeSpinner.setAdapter(fontSizeAdapter);
        // The selection is made before the listener is attached, so the spinner opens showing the
        // stored size.
        fontSizeSpinner.setSelection(fontSizeInt);
        fontSizeSpinner.setOnItemSelectedListener(new FontSizeSelectListener(this, fontSizeString));
        // font type adapter
        this.fontTypeSpinner = (Spinner) this
                .findViewById(R.id.fontTypeSpinner);
        fontTypeAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, fontTypeString);
        fontTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fontTypeSpinner.setAdapter(fontTypeAdapter);
        // fontType values 0 to 4 select the same position in fontTypeString.
        if (GlobalSettings.fontType == 0) {
            fontTypeSpinner.setSelection(0);
        } else if (GlobalSettings.fontType == 1) {
            fontTypeSpinner.setSelection(1);
        } else if (GlobalSettings.fontType == 2) {
            fontTypeSpinner.setSelection(2);
        } else if (GlobalSettings.fontType == 3) {
            fontTypeSpinner.setSelection(3);
        } else if (GlobalSettings.fontType == 4) {
            fontTypeSpinner.setSelection(4);
        } else {
            fontTypeSpinner.setSelection(5);
        }
        fontTypeSpinner.setOnItemSelectedListener(new FontTypeSelectListener(this, fontTypeString));
        // text background adapter
        this.textBackgroundSpinner = (Spinner) this
                .findViewById(R.id.textBackgroundSpinner);
        textBackgroundAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, backgroundString);
        textBackgroundAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        textBackgroundSpinner.setAdapter(textBackgroundAdapter);
        // textBackgroundIndex is used directly as a position among the 12 backgrounds. The same
        // index also picks the page colour from backgroundColors further down.
        textBackgroundSpinner.setSelection(GlobalSettings.textBackgroundIndex);
        textBackgroundSpinner.setOnItemSelectedListener(new BackgroundSelectListener(this, backgroundString));
        // line space adapter
        this.lineSpaceSpinner = (Spinner) this
                .findViewById(R.id.lineSpaceSpinner);
        lineSpaceAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, lineSpaceString);
        lineSpaceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        lineSpaceSpinner.setAdapter(lineSpaceAdapter);
        // The first upper bound the spacing fits under wins. Example: 0.5 is above 0.4 but at most
        // 0.55, so position 2 is chosen; any value above 1 falls through to position 5.
        if (GlobalSettings.lineSpacing <= (float) 0.25) {
            lineSpaceSpinner.setSelection(0);
        } else if (GlobalSettings.lineSpacing <= (float) 0.4) {
            lineSpaceSpinner.setSelection(1);
        } else if (GlobalSettings.lineSpacing <= (float) 0.55) {
            lineSpaceSpinner.setSelection(2);
        } else if (GlobalSettings.lineSpacing <= (float) 0.75) {
            lineSpaceSpinner.setSelection(3);
        } else if (GlobalSettings.lineSpacing <= (float) 1) {
            lineSpaceSpinner.setSelection(4);
        } else {
            lineSpaceSpinner.setSelection(5);
        }
        lineSpaceSpinner.setOnItemSelectedListener(new LineSpaceSelectListener(this, lineSpaceString));
        // word space adapter
        this.wordSpaceSpinner = (Spinner) this
                .findViewById(R.id.wordSpaceSpinner);
        wordSpaceAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, wordSpaceString);
        wordSpaceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        wordSpaceSpinner.setAdapter(wordSpaceAdapter);
        // These are exact float comparisons. Only the five listed values select positions 0 to 4,
        // and any other value selects position 5.
        if (GlobalSettings.wordSpacing == (float) 0.005) {
            wordSpaceSpinner.setSelection(0);
        } else if (GlobalSettings.wordSpacing == (float) 0.05) {
            wordSpaceSpinner.setSelection(1);
        } else if (GlobalSettings.wordSpacing == (float) 0.1) {
            wordSpaceSpinner.setSelection(2);
        } else if (GlobalSettings.wordSpacing == (float) 0.2) {
            wordSpaceSpinner.setSelection(3);
        } else if (GlobalSettings.wordSpacing == (float) 0.4) {
            wordSpaceSpinner.setSelection(4);
        } else {
            wordSpaceSpinner.setSelection(5);
        }
        wordSpaceSpinner.setOnItemSelectedListener(new WordSpaceSelectListener(this, wordSpaceString));
        // Chinese convert adapter
        this.chineseConversionSpinner = (Spinner) this
                .findViewById(R.id.chineseConversionSpinner);
        chineseConversionAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, convertString);
        chineseConversionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        chineseConversionSpinner.setAdapter(chineseConversionAdapter);
        // chineseConversionTypeIndex is used as a position in convertString, so it is expected to be 0 to 2.
        chineseConversionSpinner.setSelection(GlobalSettings.chineseConversionTypeIndex);
        chineseConversionSpinner.setOnItemSelectedListener(new ChineseConversionSelectedListener(this, convertString));
        // speaker sound adapter
        this.speakerSoundSpinner = (Spinner) this
                .findViewById(R.id.speakerSoundSpinner);
        speakerSoundAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, speakerSoundString);
        speakerSoundAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        speakerSoundSpinner.setAdapter(speakerSoundAdapter);
        // speakerSoundIndex is used as a position in speakerSoundString, so it is expected to be 0 to 4.
        speakerSoundSpinner.setSelection(GlobalSettings.speakerSoundIndex);
        speakerSoundSpinner.setOnItemSelectedListener(new SpeakerSoundSelectedListener(this, speakerSoundString));
        // sound speed adapter
        this.soundSpeedSpinner = (Spinner) this
                .findViewById(R.id.soundSpeedSpinner);
        soundSpeedAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, soundSpeedString);
        soundSpeedAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        soundSpeedSpinner.setAdapter(soundSpeedAdapter);
        // Maps soundSpeed to a speed index: 3 gives 0 ("慢速"), 5 gives 1 ("正常"), 7 gives 2 ("快速").
        soundSpeedSpinner.setSelection((GlobalSettings.soundSpeed - 3) / 2);
        soundSpeedSpinner.setOnItemSelectedListener(new SoundSpeedSelectedListener(this, soundSpeedString));
        // page mode adapter
        this.pageModeSpinner = (Spinner) this
                .findViewById(R.id.pageModeSpinner);
        pageModeAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, pageModeString);
        pageModeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pageModeSpinner.setAdapter(pageModeAdapter);
        // pageMode is used directly as a position among five entries, so it is expected to be 0 to
        // 4.
        pageModeSpinner.setSelection(GlobalSettings.pageMode);
        pageModeSpinner.setOnItemSelectedListener(new PageModeSelectListener(this, pageModeString));
        // text direction
        this.textDirectionSpinner = (Spinner) this
                .findViewById(R.id.textDirectionSpinner);
        textDirectionAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, textDirectionString);
        textDirectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        textDirectionSpinner.setAdapter(textDirectionAdapter);
        // textDirection is used directly as a position, so it is expected to be 0 or 1.
        textDirectionSpinner.setSelection(GlobalSettings.textDirection);
        textDirectionSpinner.setOnItemSelectedListener(new TextDirectionSelectListener(this, textDirectionString));
        // screen orientation
        this.screenOrientationSpinner = (Spinner) this
                .findViewById(R.id.screenOrientationSpinner);
        screenOrientationAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, screenOrientationString);
        screenOrientationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        screenOrientationSpinner.setAdapter(screenOrientationAdapter);
        screenOrientationSpinner.setSelection(GlobalSettings.chineseConversionTypeIndex);
        // PORTRAIT maps to 0, LANDSCAPE to 1 and SENSOR to 2, matching the order of
        // screenOrientationString. Any other constant shows position 0.
        if (GlobalSettings.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            screenOrientationSpinner.setSelection(0);
        } else if (GlobalSettings.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            screenOrientationSpinner.setSelection(1);
        } else if (GlobalSettings.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
            screenOrientationSpinner.setSelection(2);
        } else {
            screenOrientationSpinner.setSelection(0);
        }
        screenOrientationSpinner.setOnItemSelectedListener(new OrientationSelectListener(this, screenOrientationString));
        // buttons
        themeColorButton = (Button) this.findViewById(R.id.themeColorButton);
        themeColorButton.setTypeface(GlobalSettings.currentTypeface);
        themeColorButton.setTextColor(0xffffffff);
        themeColorButton.setOnClickListener(new ThemeColorClickListener(this));
        aboutButton = (Button) this.findViewById(R.id.aboutButton);
        aboutButton.setTypeface(GlobalSettings.currentTypeface);
        aboutButton.setTextColor(0xffffffff);
        aboutButton.setOnClickListener(new OpenAboutClickListener(this));
        recommendAppButton = (Button) this.findViewById(R.id.recommendAppButton);
        recommendAppButton.setTypeface(GlobalSettings.currentTypeface);
        recommendAppButton.setTextColor(0xffffffff);
        recommendAppButton.setOnClickListener(new ShareClickListener(this));
        // links to other apps
        fourClassicalButton = (ImageButton)  this.findViewById(R.id.fourClassicalImageButton);
        fourClassicalButton.setOnClickListener(new FourClassicalClickListener(this));
        chinaWisdomButton = (ImageButton)  this.findViewById(R.id.chinaWisdomImageButton);
        chinaWisdomButton.setOnClickListener(new ChinaWisdomClickListener(this));
        chinaLawButton = (ImageButton)this.findViewById(R.id.chinaLawImageButton);
        chinaLawButton.setOnClickListener(new OpenChinaLawAppListener(this));
        tangsongButton = (ImageButton) this.findViewById(R.id.tangsongImageButton);
        tangsongButton.setOnClickListener(new OpenTangSongAppListener(this));
        happinessFamilyButton = (ImageButton)this.findViewById(R.id.happinessFamilyImageButton);
        happinessFamilyButton.setOnClickListener(new HappinessFamilyClickListener(this));
        // set up background color
        if (GlobalSettings.nightMode == 1) {
            aboutButton
                    .setBackgroundColor(0xff222222);
            recommendAppButton
                    .setBackgroundColor(0xff222222);
            themeColorButton
                    .setBackgroundColor(0xff222222);
            fontSizeRelativeLayout
                    .setBackgroundColor(0xff222222);
            fontTypeRelativeLayout
                    .setBackgroundColor(0xff222222);
            textBackgroundColorRelativeLayout
                    .setBackgroundColor(0xff222222);
            lineSpaceRelativeLayout
                    .setBackgroundColor(0xff222222);
            wordSpaceRelativeLayout
                    .setBackgroundColor(0xff222222);
            chineseConversionRelativeLayout
                    .setBackgroundColor(0xff222222);
            speakerSoundRelativeLayout
                    .setBackgroundColor(0xff222222);
            soundSpeedRelativeLayout
                    .setBackgroundColor(0xff222222);
            pageModeRelativeLayout
                    .setBackgroundColor(0xff222222);
            textDirectionRelativeLayout
                    .setBackgroundColor(0xff222222);
            screenOrientationRelativeLayout
                    .setBackgroundColor(0xff222222);
            allAppListLinearLayout1.setBackgroundColor(0xff222222);
            this.moreAppTextView.setTextColor(0xffeeeeee);

            settingRelativeLayout.setBackgroundColor(0xff000000);
            // Window.setStatusBarColor and setNavigationBarColor exist only from API 21, so older
            // devices keep their default bar colours.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.getWindow().setStatusBarColor(
                        0xff222222);
                this.getWindow().setNavigationBarColor(0xff222222);
            }
            toolbar.setBackgroundColor(0xff222222);

        } else {
            aboutButton
                    .setBackgroundColor(GlobalSettings.themeColor);
            recommendAppButton
                    .setBackgroundColor(GlobalSettings.themeColor);
            themeColorButton
                    .setBackgroundColor(GlobalSettings.themeColor);
            fontSizeRelativeLayout
                    .setBackgroundColor(GlobalSettings.themeColor);
            fontTypeRelativeLayout
                    .setBackgroundColor(GlobalSettings.themeColor);
            textBackgroundColorRelativeLayout
                    .setBackgroundColor(GlobalSettings.themeColor);
            lineSpaceRelativeLayout
                    .setBackgroundColor(GlobalSettings.themeColor);
            wordSpaceRelativeLayout
                    .setBackgroundColor(GlobalSettings.themeColor);
            chineseConversionRelativeLayout
                    .setBackgroundColor(GlobalSettings.themeColor);
            speakerSoundRelativeLayout
                    .setBackgroundColor(GlobalSettings.themeColor);
            soundSpeedRelativeLayout
                    .setBackgroundColor(GlobalSettings.themeColor);
            pageModeRelativeLayout
                    .setBackgroundColor(GlobalSettings.themeColor);
            textDirectionRelativeLayout
                    .setBackgroundColor(GlobalSettings.themeColor);
            screenOrientationRelativeLayout
                    .setBackgroundColor(GlobalSettings.themeColor);
            allAppListLinearLayout1.setBackgroundColor(GlobalSettings.themeColor);
            // moreAppTextView changes here from its dark starting colour to white to stand out on
            // the theme colour.
            fontTypeTextView.setTextColor(0xffffffff);
            fontSizeTextView.setTextColor(0xffffffff);
            backgroundTextView.setTextColor(0xffffffff);
            moreAppTextView.setTextColor(0xffffffff);
            // textBackgroundIndex must be a valid index into backgroundColors as well as a spinner
            // position.
            settingRelativeLayout.setBackgroundColor(
                    GlobalSettings.backgroundColors[GlobalSettings.textBackgroundIndex]);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.getWindow().setStatusBarColor(
                        GlobalSettings.themeColor);
                this.getWindow().setNavigationBarColor(
                        GlobalSettings.themeColor);
            }
            toolbar.setBackgroundColor(GlobalSettings.themeColor);
        }
        // Runs last because it needs the toolbar, all three buttons and every label view already
        // assigned.
        this.applyLabels();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_feeback, menu);
        // Returning true makes the inflated menu, including action_feedback, show in the toolbar.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with the left_right slide animation. Returning true consumes the
        // event, so the default back handling does not also run.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.left_right_in, R.anim.left_right_out);
            return true;
        } else {
            // All other keys keep their default handling.
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate is routed to onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        int id = item.getItemId();
        // Opens a chooser for an email to the feedback address. The subject and body go through
        // ChineseConverter so they follow the chosen Chinese script.
        if (id == R.id.action_feedback) {
            // feedback
            String[] recipients = new String[] { "feedback@mail.example" };
            // An ACTION_SEND intent with the recipients array as EXTRA_EMAIL, so only apps that
            // accept this action appear in the chooser.
            Intent email = new Intent(Intent.ACTION_SEND);
            email.setType("plain/text");
            email.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
            email.putExtra(android.content.Intent.EXTRA_SUBJECT, ChineseConverter.convert(
                    "幸福家庭宝典APP意见反馈", GlobalSettings.conversionMode, getApplicationContext()));
            email.putExtra(android.content.Intent.EXTRA_TEXT, ChineseConverter.convert(
                    "请在这里写下您的建议或者遇到的问题", GlobalSettings.conversionMode,
                    getApplicationContext()));
            // The chooser lets the user pick the sending app; its title is converted like the
            // subject and body.
            startActivity(Intent.createChooser(email, ChineseConverter.convert("意见反馈",
                    GlobalSettings.conversionMode, getApplicationContext())));
            return true;
        }

        // Items not handled above fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
