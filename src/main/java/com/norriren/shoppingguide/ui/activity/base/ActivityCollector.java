/*
 * Keeps one list of live activities so they can be closed together. The base activities add
 * themselves in onCreate and remove themselves in onDestroy. finishAll goes through the list and
 * finishes each entry that is not already finishing, except IndexActivity instances.
 */
package com.norriren.shoppingguide.ui.activity.base;

import android.app.Activity;

import com.norriren.shoppingguide.ui.activity.IndexActivity;
import com.norriren.shoppingguide.util.log.AppLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc Activity容器，保存已创建的activity，用于统一关闭
 */
public class ActivityCollector {

    /**
     * Duplicates are kept, and removeActivity drops only the first matching entry.
     */
    public static List<Activity> activities = new ArrayList<>();

    /**
     * 关闭除IndexActivity外所有未结束的activity
     */
    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                AppLogger.logWithTag("ActivityCollector_FI_ALL_AC", "" + activity);

                if (!(activity instanceof IndexActivity)) {
                    activity.finish();
                }
            }
        }
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
        AppLogger.logWithTag("ActivityCollector_ADD_AC", "" + activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
        AppLogger.logWithTag("ActivityCollector_RE_AC", "" + activity);
    }
}
