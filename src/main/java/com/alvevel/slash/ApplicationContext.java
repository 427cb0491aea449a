/*
 * Keeps one shared instance, created when the class loads, that tracks every live BaseActivity and
 * the two eye scores. Activities add themselves in onCreate and remove themselves in onDestroy, so
 * quit_all can close them all at once.
 */
package com.alvevel.slash;

import android.util.Log;

import java.util.ArrayList;

public class ApplicationContext
{
	private static ApplicationContext instance = new ApplicationContext();
	private int scores[] = new int[2];	
	
	private ArrayList<BaseActivity> actList= null;

	private ApplicationContext()
	{
		actList = new ArrayList<BaseActivity>();
	}
	
	public void addAct(BaseActivity act)
	{
		actList.add(act);
	}
	
	public void remove(BaseActivity act)
	{
		actList.remove(act);
	}
    public void  quit_all()
    { 
    	resetScores(); 	    	
    	// Walks from the end so the newest screens finish first.
    	for(int i = actList.size()-1; i >=0;--i)
    	{
    		actList.get(i).finish();
    	}
    	Log.e("程序结束", "正常退出");
    }   
    
    public static ApplicationContext getInstance()
    {
    	return instance;
    }  
    
    public int[] getScores() {
		return scores;
	}
	
	public void setLeftScore(int score) {
		scores[EyesightTestActivity.L_EYE] = score;
	}
	
	public void setRightScore(int score) {
		scores[EyesightTestActivity.R_EYE] = score;
	}
	
	public void resetScores(){
		scores[1] = scores[0] = 0;
	}
}
