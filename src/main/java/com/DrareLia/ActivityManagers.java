/*
 * Process-wide registry of open screens that lets the app finish them in bulk.
 * BaseActivity.onCreate adds every screen to the main list through addActivity, which first
 * removes entries that are null or finishing. A second list is filled only by addActivitytalk, is
 * never pruned, and is finished by exittalk. The exit methods walk a list and call finish on each
 * live entry, skipping those already finishing. exitOther spares a HomeActivity, and exitOne
 * targets a single simple class name.
 */
package com.DrareLia;

import android.app.Activity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ActivityManagers extends MSysApplication
{

    private static ActivityManagers instance;

    /**
     * Finished activities are dropped from here whenever a new one is added; the exit methods skip
     * entries already finishing.
     */
    private List<Activity> activityList = new LinkedList<Activity>();

    /**
     * Unlike activityList, this list is never pruned, so screens added through addActivitytalk
     * stay referenced after finishing.
     */
    private List<Activity> activityList_talk = new LinkedList<Activity>();

    String LOGTAG = "ActivityManagers";

    /**
     * Read and incremented only by exitOther.
     */
    private int num = 0;

    private ActivityManagers()
    {
    }

    // 单例模式中获取唯一的ActivityManagers 实例
    public static ActivityManagers getInstance()
    {
        // Created on the first call with no locking; the lifecycle callbacks that call it all run
        // on the main thread.
        if (null == instance)
        {
            instance = new ActivityManagers();
        }
        return instance;

    }

    // 添加Activity 到容器中
    public void addActivitytalk(Activity activity)
    {

        activityList_talk.add(activity);

    }

    /**
     * 遍历所有Activity 并finish Activity;
     */
    public void exittalk()
    {
        for (Activity activity : activityList_talk)
        {
            if (null == activity)
                continue;
            if (activity.isFinishing())
                continue;
            activity.finish();
        }

    }

    public void addActivity(Activity activity)
    {

        Iterator<Activity> it = activityList.iterator();
        while (it.hasNext())
        {
            Activity listed = it.next();
            if (null == listed || listed.isFinishing())
                it.remove();
        }
        activityList.add(activity);

    }

    /**
     * 遍历所有Activity 并finish Activity;
     */
    public void exit()
    {
        // finish only schedules the close, so the list is not modified during the loop; entries
        // stay until the next addActivity removes them.
        for (Activity activity : activityList)
        {
            if (null == activity)
                continue;
            if (activity.isFinishing())
                continue;
            activity.finish();
        }

    }

    public void exitOther()
    {
        for (Activity activity : activityList)
        {

            // Because num is incremented here and never reset, only the first HomeActivity met
            // while num is zero is spared over the singleton's life; a later call finishes
            // HomeActivity too.
            if (activity.getClass().getSimpleName().equals("HomeActivity") && num == 0)
            {
                num++;
                continue;
            }
            if (null == activity)
                continue;
            if (activity.isFinishing())
                continue;
            activity.finish();

        }

    }

    /**
     * 遍历所有Activity 并finish 指定名称的Activity;
     */
    public void exitOne(String activityName)
    {
        for (Activity activity : activityList)
        {
            if (activity.getClass().getSimpleName().equals(activityName))
            {
                if (null == activity)
                    continue;
                if (!activity.isFinishing())
                {
                    activity.finish();
                }
            }
        }
    }

}
