/*
 * Holds app-wide mutable state in public static fields that activities, listeners and the list
 * adapter read and write directly, with no locking. Each settings listener writes a field and then
 * saves it to preferences. Readers such as SectionedListAdapter pick up the latest value the next
 * time they bind a view.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import com.baidu.tts.control.MySynthesizer;
import com.chinese.converter.core.util.ConversionMode;

import java.util.ArrayList;

public class GlobalSettings {
    /**
     * A value of 0 is day mode; BackgroundSelectListener applies the chosen background colour only
     * while this is 0.
     */
    public static int nightMode = 0;
    public static int themeColor = 0xff2cadc3;
    public static int pageMode = 0;
    public static int tabIndex = 0;
    public static int textDirection = 0;
    public static boolean cachedFlag = false;
    public static int defaultOrientation = 2;
    public static int speakerSoundIndex = 0;
    public static int soundSpeed = 5;
    public static Boolean firstLaunch = true;
    public static int spareCounter = 0;
    /**
     * FontSizeSelectListener sets this to 12 plus twice the spinner position; the default of 14
     * matches position 1.
     */
    public static int fontSize = 14;
    /**
     * Ranges from 0 to 5; FontTypeSelectListener maps it to currentTypeface, and both 0 and 5 give
     * Typeface.DEFAULT.
     */
    public static int fontType = 0;
    public static Typeface defaultTypeface = Typeface.DEFAULT;
    /**
     * These faces have no initializer and stay null until they are assigned.
     */
    public static Typeface lantingTypeface;
    public static Typeface songtiTypeface;
    public static Typeface kaitiTypeface;
    public static Typeface libianTypeface;
    public static Typeface systemTypeface;
    /**
     * Also null until a typeface is assigned; the listeners and the adapter pass it to
     * setTypeface.
     */
    public static Typeface currentTypeface;
    public static DisplayMetrics displayMetrics;
    public static float displayDensity;
    public static float displayScaledDensity;
    /**
     * Twelve colour ints indexed by textBackgroundIndex, so that index must stay between 0 and 11.
     */
    public static int[] backgroundColors = {-1, -330003, -792615, -1645361, -3027259, -3226980, -5592406, -524577,
            -3347508, -13545142, -14076598, -12959422};
    /**
     * Both spacing defaults equal the values the spacing listeners give spinner position 2.
     */
    public static float lineSpacing = (float) 0.55;
    public static float wordSpacing = (float) 0.1;
    public static int textBackgroundIndex = 0;
    public static MySynthesizer synthesizer;
    /**
     * Passed to ChineseConverter.convert for every label and title that the listeners and the
     * adapter show.
     */
    public static ConversionMode conversionMode = ConversionMode.NNC;
    public static int chineseConversionTypeIndex = 0;
    public static float spareFloat = (float) 0.0;
    public static int spareIntE = 0;
    public static int spareIntF = 0;
    /**
     * Holds an ActivityInfo orientation constant, not a spinner position.
     */
    public static int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * An identity table: entry i holds i, for i from 0 to 90.
     */
    public static int pageIndexes[] = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25,
            26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53,
            54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81,
            82, 83, 84, 85, 86, 87, 88, 89, 90};// 91
    /**
     * Parallel with bookTitles: the same index names the same category in both arrays, 21
     * entries each. Keep their order and length in step.
     */
    public static final String[] bookFolders = new String[]{"qingzijiaoyu", "jiankangshenghuo", "aiqinghunyin", "zhichangshiye",
            "renshengganwu", "meiwenxinshang", "youmoxiaohua", "zhongguoyuyan", "renxingderuodian", "shenghuodeyishu",
            "shuohuadeyishu", "lzrs", "xingfuzhilu", "zhihuishu", "csl", "cgt", "论语", "谈心", "我的宝贝",
            "稻草人手记", "沉默的大多数"};
    public static final String[] bookTitles = new String[]{"亲子教育", "健康生活", "爱情婚姻", "职场事业", "人生感悟", "美文欣赏", "幽默笑话",
            "中国寓言", "人性的弱点", "生活的艺术", "说话的艺术", "励志人生", "幸福之路", "智慧书", "沉思录", "菜根谭", "论语", "谈心",
            "我的宝贝", "稻草人手记", "沉默的大多数"};
    /**
     * Indexes bookFolders and bookTitles, picks the slot in essayIndexes, and chooses the sections
     * SectionedListAdapter loads.
     */
    public static int bookIndex = 0;
    /**
     * Indexed by bookIndex. ListItemClickListener calls set() on it, so a slot must already
     * exist at that index or set() throws.
     */
    public static ArrayList<Integer> essayIndexes = new ArrayList<Integer>();
    public static ArrayList sectionItems = new ArrayList();
    public static ArrayList<ArrayList<String>> essayTitles = new ArrayList<ArrayList<String>>();
    public static ArrayList<ArrayList<String>> essayFiles = new ArrayList<ArrayList<String>>();
    public static ArrayList sectionStates = new ArrayList();
    public static ArrayList sectionPreviews = new ArrayList();
    public static ArrayList sectionRecords = new ArrayList();
    public static ArrayList sectionOrder = new ArrayList();
    public static ArrayList<ArrayList<String>> chapters = new ArrayList<ArrayList<String>>();
    public static ArrayList<ArrayList<Integer>> chapterCounts = new ArrayList<ArrayList<Integer>>();
    public static ArrayList<ArrayList<Integer>> chapterIndexes = new ArrayList<ArrayList<Integer>>();
    public static ArrayList<String> currentEssayTitles;
    public static ArrayList<String> currentEssayFiles;
    public static int selectedEssayIndex = 0;
    public static int oneThirdScreenWidth;
    public static float twoThirdsScreenWidth;
}
