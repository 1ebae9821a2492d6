/*
 * Static helpers that centre scene2d actors on a point and format numbers and text for display.
 */
package com.prilatec.engine.core.gameroom;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActorUtility {
	public static void setCenter(Actor actor,float x,float y) {
		float w = actor.getWidth();
		float h = actor.getHeight();
		actor.setX(x-w/2);
		actor.setY(y-h/2);
	}
	
	public static String convertTime(float time) {
		String result = "";
		// Casts to int before dividing, so 125.7 seconds gives 2 minutes and 5 seconds, shown as
		// 02:05.
		int minutes = (int)time/60;
		int seconds = (int)time%60;
		if(minutes<10) {
			result += "0"+minutes;
		} else{
			result += minutes;
		}
		result += ":";
		if(seconds<10) {
			result += "0"+seconds;
		} else{
			result += seconds;
		}
		return result;
	}
	public static String getShortDefineName(String str,int len){
		if(str.length()<len){
			return str;
		}else{
			// Strings of length len or more come back len characters long: len-2 characters plus
			// two dots.
			return str.substring(0,len-2)+"..";
		}
	}
	public static String formatNumber(long n) {
		String str = String.valueOf(n);
		String result = "";
		int count = 0;
		for(int i=str.length()-1;i>=0;--i) {
			++count;
			result = str.charAt(i)+result;
			// Counts digits from the right and puts a dot before each group of three unless that
			// group starts the number, so 1234567 becomes 1.234.567.
			if(count==3) {
				if(i!=0) {
					result = "."+result;
					count = 0;
				}
			}
		}
		return result;
	}
	public static String getPointString(String str) {
		String result = "";
		for(int i=0;i<str.length();i++) {
			result+=".";
		}
		return result;
	}
}
