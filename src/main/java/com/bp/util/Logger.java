/*
 * Static logging front end over one private instance, writing to logcat under the tag "bpset" with
 * a "[File.java:line]" prefix for the calling code. Debug, verbose and warning output appear only
 * when debugEnabled is set, and it starts false. Info, error and exception output are always
 * written, and errors and exceptions are also sent to Crashlytics.
 */
package com.bp.util;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

public class Logger {

	public static boolean debugEnabled = false;
	public static boolean crashEnabled = true;
	public static String tag = "bpset";

	private static final Logger instance = new Logger();

	private Logger(){
        
    }

	private String callerLocation(){
		StackTraceElement els[] = Thread.currentThread().getStackTrace();
		if ( els == null )return null;
		for(StackTraceElement e : els){
			if ( e.isNativeMethod()||e.getClassName().equals(Thread.class.getName())||e.getClassName().equals(com.bp.util.Logger.class.getName())){
				continue;
			}
			return "["+e.getFileName()+":"+e.getLineNumber()+"]";
		}
		return null;
	}

    /**
     * Writes one logcat entry: the caller location and the exception, then one "[ File:line ]"
     * line per stack frame, joined with CRLF.
     */
    private void recordException(final Exception ex){
    	StringBuffer sb = new StringBuffer();
    	String loc = callerLocation();
    	StackTraceElement el[] = ex.getStackTrace();
    	if ( loc != null ){
    		sb.append(loc+" - "+ex+"\r\n");
    	}else{
    		sb.append(ex+"\r\n");
    	}
    	if ( el!=null && el.length>0 ){
    		for(StackTraceElement e : el ){
    			if ( e == null )continue;
    			sb.append("[ "+e.getFileName()+":"+e.getLineNumber()+" ]\r\n");
    		}
    	}
    	Log.e(tag,sb.toString());
        try {
            Crashlytics.logException(ex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	public static void logInfo(final Object msg){
		instance.printInfo(msg);
	}

	public static void logVerbose(final Object msg){
		if ( debugEnabled )instance.printVerbose(msg);
	}

	public static void logWarning(final Object msg){
		if ( debugEnabled )instance.printWarning(msg);
	}

	private void printDebug(final Object msg){
		String loc = callerLocation();
    	String sb;
    	if ( loc == null ){
    		sb = msg.toString();
    	}else{
    		sb = loc+" - "+msg;
    	}
		Log.d(tag, sb);
	}

	private void printError(final Object msg){
		
		String loc = callerLocation();
		String str ;
		if ( loc == null ){
			str = msg.toString();
		}else{
			str = loc+" - "+msg;
		}
    	Log.e(tag, str);
        try {
            // Wraps the text in a new Throwable so Crashlytics records it as a non-fatal with this
            // method's stack.
            Crashlytics.logException(new Throwable(str));
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	private void printInfo(final Object msg){
		String loc = callerLocation();
    	String sb = null;
    	if ( loc == null ){
    		sb = msg.toString();
    	}else{
    		sb = loc+" - "+msg;
    	}
		Log.i(tag, sb);
	}

	private void printVerbose(final Object msg){
		String loc = callerLocation();
		String sb = null;
		if ( loc == null ){
			sb = msg.toString();
		}else{
			sb = loc+" - "+msg;
		}
    	Log.v(tag, sb);
	}

	private void printWarning(final Object msg){
		String loc = callerLocation();
    	String sb = null;
    	if ( loc == null ){
    		sb = msg.toString();
    	}else{
    		sb = loc+" - "+msg;
    	}
		Log.w(tag, sb);
	}

	public static void logException(final Exception ex){
		instance.recordException(ex);
	}

	public static void logDebug(final Object msg){
        if ( debugEnabled )instance.printDebug(msg);
    }

	public static void logError(final Object msg){
		instance.printError(msg);
    }
}
