/*
 * Prepares shared data once per process, before any activity runs: bundled books are read from
 * assets into GlobalSettings, preferences are restored, and the speech synthesizer and typefaces
 * are set up. For each folder in bookFolders, five asset files fill the parallel lists essayFiles,
 * essayTitles, chapters, chapterCounts and chapterIndexes. Each loader appends only on success, so
 * positions match book indexes only while every file loads. loadSettings reads MyPrefsFile, which
 * MainActivity.saveSettings writes, and clamps bookIndex before onCreate picks the current lists
 * and typeface.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.VectorEnabledTintResources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import com.baidu.tts.control.MySynthesizer;
import com.baidu.tts.util.OfflineResource;
import com.chinese.converter.core.util.ConversionMode;
import com.torrimex.zhang.reader.component.ComponentBuilder;
import com.torrimex.zhang.reader.component.ReaderComponent;
import com.torrimex.zhang.reader.module.AppModule;
import com.torrimex.zhang.reader.module.DataModule;
import com.torrimex.zhang.reader.page.turn.PageTurnManager;
import com.torrimex.zhang.reader.utils.AppInitializer;
import com.torrimex.zhang.reader.utils.PreferenceHelper;

public class ReaderApplication extends Application {
    
    /**
     * Set at the start of onCreate; getInstance and getContext return null before then.
     */
    private static ReaderApplication instance;
    private ReaderComponent component;
    private Resources tintResources;


    public static ReaderApplication getInstance() {
        return instance;
    }


    public static Context getContext() {
        return instance;
    }


    private void initComponent() {
        component = ComponentBuilder.builder()
                .dataModule(new DataModule())
                .appModule(new AppModule(this))
                .build();
    }
    
    /**
     * Reads every line of the asset at path, without line terminators, and appends them as one
     * list to essayFiles. On any failure nothing is appended, so later books shift down: if book
     * 1's file is missing, book 2's lines end up at index 1. InputStreamReader uses the platform
     * default charset, so the asset must be in that encoding.
     */
    public void loadEssayFile(int i, String path){
        ArrayList<String> lines=new ArrayList<String>();
        try(InputStream inp=getResources().getAssets().open(path);
            InputStreamReader isr = new InputStreamReader(inp);
            BufferedReader br = new BufferedReader(isr)){
            String line;
            while ((line = br.readLine()) != null) {
                lines.add(line);
            }
            
            GlobalSettings.essayFiles.add(lines);
        } catch(Exception e){
            e.printStackTrace();
        }
    }
    
    public ReaderComponent getComponent() {
        return component;
    }
    
    /**
     * Same line-by-line read as loadEssayFile, appended to essayTitles, with the same shift on
     * failure.
     */
    public void loadEssayTitles(int i, String path){
        ArrayList<String> lines=new ArrayList<String>();
        try(InputStream inp=getResources().getAssets().open(path);
            InputStreamReader isr = new InputStreamReader(inp);
            BufferedReader br = new BufferedReader(isr)){
            String line;
            while ((line = br.readLine()) != null) {
                lines.add(line);
            }
        
            GlobalSettings.essayTitles.add(lines);
        } catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Must run before applyNightMode, which reads through PreferenceHelper; this store is separate
     * from MyPrefsFile.
     */
    protected void initPreferences() {
        PreferenceHelper.init(getApplicationContext(),
                getApplicationContext().getPackageName() + "_preference",
                Context.MODE_MULTI_PROCESS);
    }
    
    /**
     * Same read again, appended to chapters, with the same shift on failure.
     */
    public void loadChapters(int i, String path){
        ArrayList<String> lines=new ArrayList<String>();
        try(InputStream inp=getResources().getAssets().open(path);
            InputStreamReader isr = new InputStreamReader(inp);
            BufferedReader br = new BufferedReader(isr)){
            String line;
            while ((line = br.readLine()) != null) {
                lines.add(line);
            }
        
            GlobalSettings.chapters.add(lines);
        } catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Only isNight true changes the AppCompat default night mode; false sets
     * GlobalSettings.nightMode to 0 and leaves the AppCompat default as it is.
     */
    protected void applyNightMode() {
        if (PreferenceHelper.getInstance().getBoolean("isNight", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            GlobalSettings.nightMode=1;
        } else {
            GlobalSettings.nightMode=0;
        }
    }
    
    /**
     * Parses the first line as comma-separated ints, so "3,5,2" gives [3, 5, 2]. An empty file
     * makes readLine return null, and a stray space as in " 5" makes parseInt throw; either
     * exception is caught and the book gets no entry, shifting later books as in loadEssayFile.
     */
    public void loadChapterCounts(int i, String path){
        ArrayList<Integer> valueArray=new ArrayList<Integer>();
        try(InputStream inp=getResources().getAssets().open(path);
            InputStreamReader isr = new InputStreamReader(inp);
            BufferedReader br = new BufferedReader(isr)){
            
            // the file holds a single comma-separated line
            String[] values=br.readLine().split(",");
            for(String value:values){
                valueArray.add(Integer.parseInt(value));
            }
        
            GlobalSettings.chapterCounts.add(valueArray);
        } catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Restores settings from MyPrefsFile, using the defaults shown when a key is absent.
     * chineseConversionTypeIndex indexes ConversionMode.values(), so it must be below that count
     * or the uncaught exception stops startup. bookIndex is forced into range: with 5 book folders
     * a stored 7 or -1 becomes 0. One essayIndexes entry is appended per book, so calling this
     * twice doubles the list; keys use bookTitles[j], so bookTitles needs at least
     * bookFolders.length entries.
     */
    public void loadSettings(){
    
        int bookCount=GlobalSettings.bookFolders.length;
    
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
    
    
        GlobalSettings.fontSize = settings.getInt("fontSize", 16);
        GlobalSettings.fontType = settings.getInt("fontType", 0);
        GlobalSettings.textBackgroundIndex = settings.getInt("textBackgroundIndex", 0);
    
        GlobalSettings.lineSpacing = settings.getFloat("lineSpaceFloat", 0.55f);
        GlobalSettings.wordSpacing = settings.getFloat("wordSpaceFloat", 0.1f);
    
        GlobalSettings.chineseConversionTypeIndex = settings.getInt("chineseConversionTypeIndex", 0);
        GlobalSettings.conversionMode = ConversionMode.values()[GlobalSettings.chineseConversionTypeIndex];
    
        GlobalSettings.speakerSoundIndex = settings.getInt("speakerSoundIndex", 3);
        GlobalSettings.soundSpeed = settings.getInt("soundSpeed", 5);
    
    
        GlobalSettings.bookIndex = settings.getInt("bookIndex", 0);
        GlobalSettings.themeColor = settings.getInt("themeColor", 0xFF2CADC3);
    
        GlobalSettings.pageMode = settings.getInt("pageMode",PageTurnManager.MODE_SLIDE);
        GlobalSettings.textDirection = settings.getInt("textDirection",0);
    
        GlobalSettings.screenOrientation = settings.getInt("screenOrientationType",ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    
    
        if(GlobalSettings.bookIndex>=bookCount){
            GlobalSettings.bookIndex=0;
        }else if(GlobalSettings.bookIndex<0){
            GlobalSettings.bookIndex=0;
        }
    
        //save to ArrayList
        for(int j=0;j<bookCount;j++){
            int index=settings.getInt(GlobalSettings.bookTitles[j]+"EssayIndex", 0);
            GlobalSettings.essayIndexes.add(index);
        }
    
    }
    
    /**
     * Same format and failure handling as loadChapterCounts, appended to chapterIndexes.
     */
    public void loadChapterIndexes(int i, String path){
        ArrayList<Integer> valueArray=new ArrayList<Integer>();
        try(InputStream inp=getResources().getAssets().open(path);
            InputStreamReader isr = new InputStreamReader(inp);
            BufferedReader br = new BufferedReader(isr)){
            
            // the file holds a single comma-separated line
            String[] values=br.readLine().split(",");
            for(String value:values){
                valueArray.add(Integer.parseInt(value));
            }
        
            GlobalSettings.chapterIndexes.add(valueArray);
        } catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Wraps the base resources once, when VectorEnabledTintResources.shouldBeUsed() is true, and
     * caches the wrapper; the asset loaders above go through this method.
     */
    @Override
    public Resources getResources() {
        if (tintResources == null && VectorEnabledTintResources.shouldBeUsed()) {
            tintResources = new VectorEnabledTintResources(this, super.getResources());
        }
        return tintResources == null ? super.getResources() : tintResources;
    }
    
    /**
     * Order matters: instance is set first for getContext, preferences are initialised before
     * applyNightMode, and loadSettings runs before the synthesizer setup and list selection that
     * use soundSpeed, speakerSoundIndex and bookIndex. The loop runs bookTitles.length times but
     * indexes bookFolders, so bookFolders needs at least that many entries.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initComponent();
        AppInitializer.init(this);
        initPreferences();

        applyNightMode();
    
    
        int length=GlobalSettings.bookTitles.length;
    
            for(int i=0;i<length;i++){
            
                String tag=GlobalSettings.bookFolders[i];
            
                // For a folder named x the files are book/x/x_essayfile.txt and the like, all read
                // from the assets directory.
                String fullnamef=tag+"/"+tag+"_essayfile.txt";
                String fullnamet=tag+"/"+tag+"_essaytitle.txt";
                String fullnamec=tag+"/"+tag+"_chapter.txt";
                String fullnameCC=tag+"/"+tag+"_chaptercount.txt";
                String fullnameCI=tag+"/"+tag+"_chapterindex.txt";
            
                String fullPath="book/"+fullnamef;
                String fullPatht="book/"+fullnamet;
                String fullPathc="book/"+fullnamec;
                String fullPathCC="book/"+fullnameCC;
                String fullPathCI="book/"+fullnameCI;
            
                loadEssayFile(i,fullPath);
                loadEssayTitles(i,fullPatht);
                loadChapters(i,fullPathc);
                loadChapterCounts(i,fullPathCC);
                loadChapterIndexes(i,fullPathCI);
            
            
            }
    
    
        loadSettings();

        GlobalSettings.synthesizer = new MySynthesizer(this);
        GlobalSettings.synthesizer.setSpeed(GlobalSettings.soundSpeed);
        // A failed model load is only logged and startup goes on. speakerSoundIndex, default 3,
        // must be a valid index into SpeakerSoundSelectedListener.VOICES.
        try {
            GlobalSettings.synthesizer.loadModel(new OfflineResource(this,
                    SpeakerSoundSelectedListener.VOICES[GlobalSettings.speakerSoundIndex]));
        } catch (IOException e) {
            e.printStackTrace();
        }
    
        // get throws if fewer books loaded than bookIndex needs, for example after a failed asset
        // read.
        GlobalSettings.currentEssayTitles = GlobalSettings.essayTitles.get(GlobalSettings.bookIndex);
        GlobalSettings.currentEssayFiles = GlobalSettings.essayFiles.get(GlobalSettings.bookIndex);
    
        GlobalSettings.defaultTypeface = Typeface.DEFAULT;
        GlobalSettings.lantingTypeface = Typeface.createFromAsset(getAssets(), "fonts/lanting.ttf");
        GlobalSettings.songtiTypeface = Typeface.createFromAsset(getAssets(), "fonts/songti.ttf");
    
        GlobalSettings.kaitiTypeface = Typeface.createFromAsset(getAssets(), "fonts/simkai.ttf");
        GlobalSettings.libianTypeface = Typeface.createFromAsset(getAssets(), "fonts/libian.ttf");
        GlobalSettings.systemTypeface = Typeface.DEFAULT;//default
    
    
        // fontType 0 and 5 both resolve to Typeface.DEFAULT, and any unknown value falls back to
        // it too.
        switch(GlobalSettings.fontType){
            case 0:GlobalSettings.currentTypeface = GlobalSettings.defaultTypeface;break;
            case 1:GlobalSettings.currentTypeface = GlobalSettings.lantingTypeface;break;
            case 2:GlobalSettings.currentTypeface = GlobalSettings.songtiTypeface;break;
            case 3:GlobalSettings.currentTypeface = GlobalSettings.kaitiTypeface;break;
            case 4:GlobalSettings.currentTypeface = GlobalSettings.libianTypeface;break;
            case 5:GlobalSettings.currentTypeface = GlobalSettings.systemTypeface;break;
            default:GlobalSettings.currentTypeface = GlobalSettings.defaultTypeface;break;
        
        }
    }
}
