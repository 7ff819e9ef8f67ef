/*
 * Exercises MoreActivity, opened with the intent the main screen's menu sends, by picking spinner
 * positions, clicking buttons and menu items and calling the colour callback. Checks cover saved
 * preferences, GlobalSettings statics, the intents started and the colours the screen shows. Some
 * picks finish the screen so that a rebuild can start it again, and those tests then build the
 * rebuilt screen from the started intent. spokenAt fires the shadowed engine's init and a speak
 * call, then reads the rate or pitch the synthesizer set.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.chinese.converter.core.util.ConversionMode;
import com.torrimex.zhang.reader.page.turn.PageTurnManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestCase {

    /** The settings screen, opened with the intent that the main screen's menu sends. */
    static MoreActivity openSettings() {
        // Going through the main screen's menu makes the settings screen receive the same intent
        // the app sends.
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        Intent intent = shadowOf(main).getNextStartedActivity();
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * setSelection without animation posts the selection callback, and idling runs it so its
     * effects are in place before the method returns.
     */
    static void pick(MoreActivity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position, false);
        idle();
    }

    static int selected(MoreActivity activity, int spinnerId) {
        return ((Spinner) activity.findViewById(spinnerId)).getSelectedItemPosition();
    }

    static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** Speaks through the synthesizer, its engine ready, and returns the engine's parameter in hundredths. */
    static int spokenAt(String parameter) {
        // The engine's listener is called with SUCCESS, then the synthesizer speaks a short text
        // so that it sets rate and pitch; the reflected parameter bundle gives speed 7 as 7/5 =
        // 1.4, read as 140.
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        GlobalSettings.synthesizer.speak("试");
        return ((android.os.Bundle) ReflectionHelpers.getField(engine, "mParams")).getInt(parameter);
    }

    /**
     * Each row pairs a spinner id with the position to pick; the picks run in this order, and
     * after a restart every position must show again.
     */
    static final int[][] PICKS = {
            {R.id.fontSizeSpinner, 3}, {R.id.fontTypeSpinner, 2}, {R.id.textBackgroundSpinner, 5},
            {R.id.lineSpaceSpinner, 3}, {R.id.wordSpaceSpinner, 4}, {R.id.chineseConversionSpinner, 1},
            {R.id.speakerSoundSpinner, 4}, {R.id.soundSpeedSpinner, 2}, {R.id.pageModeSpinner, 3},
            {R.id.textDirectionSpinner, 1}, {R.id.screenOrientationSpinner, 1}};

    @Test
    public void everySpinnerChoiceTakesEffectIsSavedAndShowsAgain() {
        MoreActivity activity = openSettings();
        for (int[] pick : PICKS) {
            pick(activity, pick[0], pick[1]);
        }
        // Position-to-value examples: font size 3 gives 18, line space 3 gives 0.75, word space 4
        // gives 0.4, speed 2 gives 7, voice 4 gives pitch 1.6 (160), orientation 1 gives
        // landscape.
        assertEquals(18, prefs().getInt("fontSize", 0));
        assertEquals(2, prefs().getInt("fontType", 0));
        assertEquals(GlobalSettings.songtiTypeface, GlobalSettings.currentTypeface);
        assertEquals(5, prefs().getInt("textBackgroundIndex", 0));
        assertEquals(GlobalSettings.backgroundColors[5], background(activity.findViewById(R.id.settingRelativeLayout)));
        assertEquals(0.75f, prefs().getFloat("lineSpaceFloat", 0), 0);
        assertEquals(0.4f, prefs().getFloat("wordSpaceFloat", 0), 0);
        assertEquals(1, prefs().getInt("chineseConversionTypeIndex", 0));
        assertEquals(ConversionMode.TWC, GlobalSettings.conversionMode);
        assertEquals(4, prefs().getInt("speakerSoundIndex", 0));
        assertEquals(160, spokenAt("pitch"));
        assertEquals(7, prefs().getInt("soundSpeed", 0));
        assertEquals(140, spokenAt("rate"));
        assertEquals(3, prefs().getInt("pageMode", 0));
        assertEquals(3, PageTurnManager.getInstance().getPageMode());
        assertEquals(1, prefs().getInt("textDirection", 0));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, prefs().getInt("screenOrientationType", 0));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // A pick that needs a rebuild finishes the screen, yet the later picks in the loop still
        // took effect on it.
        assertTrue(activity.isFinishing());

        // After a restart the saved values come from preferences, and each spinner must open at
        // the position picked before.
        restartApp();
        activity = openSettings();
        for (int[] pick : PICKS) {
            assertEquals(pick[1], selected(activity, pick[0]));
        }
    }

    @Test
    public void spinnersOpenAtSavedValuesByTheirMappings() {
        // Each spinner maps its saved value back to a position by its own table, so the expected
        // positions follow no common formula.
        GlobalSettings.lineSpacing = 0.5f;
        GlobalSettings.wordSpacing = 0.3f;
        GlobalSettings.fontSize = 21;
        GlobalSettings.soundSpeed = 3;
        GlobalSettings.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        MoreActivity activity = openSettings();
        assertEquals(2, selected(activity, R.id.lineSpaceSpinner));
        assertEquals(5, selected(activity, R.id.wordSpaceSpinner));
        assertEquals(4, selected(activity, R.id.fontSizeSpinner));
        assertEquals(0, selected(activity, R.id.soundSpeedSpinner));
        assertEquals(2, selected(activity, R.id.screenOrientationSpinner));
    }

    @Test
    public void firstCallbackKeepsScreenLaterChoiceRebuildsItInNewScript() {
        // The selection callbacks fired while the screen is set up do not finish it; a later
        // script choice finishes it and starts a rebuild whose about button is in traditional
        // script.
        MoreActivity activity = openSettings();
        assertFalse(activity.isFinishing());
        pick(activity, R.id.chineseConversionSpinner, 2);
        assertTrue(activity.isFinishing());
        Intent rebuild = shadowOf(activity).getNextStartedActivity();
        MoreActivity rebuilt = Robolectric.buildActivity(MoreActivity.class, rebuild).setup().get();
        assertEquals("關於", rebuilt.aboutButton.getText().toString());
        activity = openSettings();
        // A font type change also finishes the screen.
        pick(activity, R.id.fontTypeSpinner, 3);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chosenThemeColourIsSavedAndRebuildsScreen() {
        // The picker dialog is found by its tag and carries id 0 and the current theme colour;
        // choosing a colour saves it, finishes the screen, and the rebuilt header takes the new
        // colour.
        MoreActivity activity = openSettings();
        activity.themeColorButton.performClick();
        idle();
        Fragment picker = activity.getFragmentManager().findFragmentByTag("color-picker-dialog");
        assertEquals(0, picker.getArguments().getInt("id"));
        assertEquals(GlobalSettings.themeColor, picker.getArguments().getInt("color"));
        activity.onColorSelected(0, 0xff336699);
        assertEquals(0xff336699, prefs().getInt("themeColor", 0));
        assertTrue(activity.isFinishing());
        MoreActivity rebuilt = Robolectric.buildActivity(MoreActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(0xff336699, background(rebuilt.findViewById(R.id.relativeLayout1)));
    }

    @Test
    public void aboutOpensWithSlideInThemeColour() {
        // About starts with the right_left_in enter animation, and the about screen shows the app
        // name in the theme colour.
        MoreActivity activity = openSettings();
        activity.aboutButton.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(R.anim.right_left_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        TextView name = (TextView) about.findViewById(R.id.aboutAppNameTextView);
        assertEquals("幸福家庭宝典", name.getText().toString());
        assertEquals(GlobalSettings.themeColor, name.getCurrentTextColor());
    }

    @Test
    public void recommendSharesConvertedText() {
        // With conversion index 1 the share subject is in traditional script; the chooser wraps an
        // ACTION_SEND intent.
        GlobalSettings.chineseConversionTypeIndex = 1;
        MoreActivity activity = openSettings();
        activity.recommendAppButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("推薦"));
    }

    @Test
    public void eachAppImageOpensItsStorePage() {
        // Each image button starts an ACTION_VIEW intent on a store page with the same prefix; a
        // set size of 5 shows every button opens a different page.
        MoreActivity activity = openSettings();
        HashSet<String> pages = new HashSet<String>();
        for (int id : new int[]{R.id.fourClassicalImageButton, R.id.chinaWisdomImageButton, R.id.chinaLawImageButton,
                R.id.tangsongImageButton, R.id.happinessFamilyImageButton}) {
            activity.findViewById(id).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertTrue(intent.getDataString().startsWith("http://app.mi.com/details?id="));
            pages.add(intent.getDataString());
        }
        assertEquals(5, pages.size());
    }

    @Test
    public void feedbackMenuOpensMailChooser() {
        // Feedback starts a chooser wrapping an ACTION_SEND intent that carries an array of
        // recipient addresses.
        MoreActivity activity = openSettings();
        shadowOf(activity).clickMenuItem(R.id.action_feedback);
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertNotNull(email.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void backAndArrowLeave() {
        // Both the back key and the home arrow finish the screen.
        MoreActivity activity = openSettings();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        activity = openSettings();
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerTakesThemeColourAndHidesWhenAdFailsToLoad() {
        // The banner takes the theme colour as its background and is expected to be GONE once
        // setup ends, since no ad loads in the test.
        MoreActivity activity = openSettings();
        assertEquals(GlobalSettings.themeColor, background(activity.adView));
        assertEquals(View.GONE, activity.adView.getVisibility());
    }
}
