/*
 * Keeps a process-wide stack of open activities so any code can look up or finish them by
 * instance, by class, or all at once. Callers push activities. finishActivity removes an activity
 * from the stack and finishes it if it is not already finishing, and the other finish methods all
 * go through it. The stack is a static field created on the first push. getTopActivity,
 * finishTopActivity, finishActivityOfClass and finishAllActivities need push to have run first.
 */
package com.rennovex.matchup.util;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

public class ActivityStack {

	
	/**
	 * Static, so the static findActivity can reach it without the instance; null until the first
	 * push.
	 */
	private static Stack<Activity> activities;  
	
	/**
	 * volatile makes the double-checked locking in getInstance publish a fully built object to
	 * other threads.
	 */
	private volatile static ActivityStack instance = null;  
    
	private ActivityStack()
	{  
		
    }  

    public static ActivityStack getInstance() 
    {  
        if (instance == null) 
        {  
            synchronized (ActivityStack.class) 
            {  
                // This second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) 
                {  
                    instance = new ActivityStack();  
                }  
            }  
        }  
        return instance;  
    }  
	
	public void push(Activity activity)
	{
		if (activities == null) 
		{
			activities = new Stack<Activity>();
        }
		// Duplicates are allowed; an activity pushed twice appears twice, and remove drops only
		// its first occurrence.
		activities.add(activity);
    }
	
	public Activity getTopActivity() 
	{
		// Throws NoSuchElementException on an empty stack and NullPointerException before any
		// push.
		return activities.lastElement();
    }
	
	public void finishTopActivity() 
	{
		Activity activity = activities.lastElement();
		finishActivity(activity);
    }
	
	public void finishActivity(Activity activity)
	{
		// An activity that is already finishing (as at its onDestroy) is only taken off the stack.
		if (activities != null) activities.remove(activity);
		if (activity != null && !activity.isFinishing())
		{
			activity.finish();
		}
    }
	
    public void finishActivityOfClass(Class<?> cls)
    {  
    	// Only the bottom-most activity of exactly that class is finished; subclasses don't match.
    	// The break also leaves the loop right after finishActivity removes an element, which the
    	// iterator would otherwise reject on its next step.
    	for (Activity activity : activities)
    	{
    		if (activity.getClass().equals(cls))
    		{ 
    			finishActivity(activity);  
    			break;
    		}  
    	}
    }
    
    // Finishes every activity, the first one included, then empties the stack.
    public void finishAllActivities()
    {
    	// Walks from the top down by index because each finishActivity removes element i, and
    	// index i-1 is still valid after that removal.
    	for(int i = activities.size() - 1; i >= 0; --i)
    	{
    		if(activities.get(i) != null)
    			finishActivity(activities.get(i));
    	}
        // Null entries skipped by the loop are removed here.
        activities.clear();
    }
    
    /**
     * Returns null before any push or when no activity of exactly that class is on the stack; the
     * bottom-most match wins.
     */
    public static Activity findActivity(Class<?> cls) {
    	if (activities == null)
			return null;
    	
    	for (Activity activity : activities)
    	{
			if (activity.getClass().equals(cls))
			{
				return activity;
			}
		}
    	
    	return null;
    }
    
	public void exitApp(Context context)
	{
		try {
			// Any exception, such as the NullPointerException from a stack that was never created,
			// is dropped.
			finishAllActivities();  
			} catch (Exception e) { }
	}
	
}
