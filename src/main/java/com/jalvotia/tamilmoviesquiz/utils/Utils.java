/*
 * Combines static constants with one shared mutable instance. Screens read the intent keys, ad ids
 * and share link statically. The flags on instance change at run time, when the launcher's list
 * load writes them, and then stay in memory for the life of the process.
 */
package com.jalvotia.tamilmoviesquiz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The intent keys, ad settings and links shared by the screens, and the ad flags of the loaded
 * quiz list in the shared instance.
 */
public class Utils {

    /**
     * Keys of the extras that MainActivity puts on the QuizActivity intent: url, mode and resource
     * type.
     */
    public static final String QUIZ_URL = "quiz_url";
    public static final String QUIZ_MODE = "quiz_mode";
    public static final String Resource_Type = "resource_type";
    /** The resource type whose pictures come from imgUrl; any other names drawables. */
    public static final String Resource_Server = "server";

    public static final boolean Disable_Ads = false;
    public static final String Rewards_Ads_Id = "quiz-rewarded";
    public static final String Detail_Interstial_Ads_Id = "quiz-interstitial";
    public static final String STARTAPP_DETAILS_INTERSTIAL = "quiz-startapp";
    public static final String More_Apps_Link = "https://play.google.com/store/search?q=movie%20quiz&c=apps";

    /**
     * Created when the class is first loaded and never replaced, so every screen reads and writes
     * the same flags.
     */
    public static final Utils instance = new Utils();

    /**
     * When true, QuizDataCallback overwrites the loaded game's mode, counters and start index.
     */
    public boolean TEST_MODE = false;
    public boolean showAds = false;
    public boolean showFullScreenAds = false;
    public boolean showPersonalizedAds = false;

    /**
     * Builds an ACTION_VIEW intent from the parsed url and starts it from the given context.
     */
    public static void openURL(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void app_Share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "Guess Tamil films from their pictures with me: " + More_Apps_Link);
        // The chooser makes the system show its app picker every time instead of using a
        // remembered default.
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }
}
