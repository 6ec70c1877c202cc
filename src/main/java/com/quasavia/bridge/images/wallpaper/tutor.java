package com.quasavia.bridge.images.wallpaper;

public class tutor {

	long viewsLimit=0,completesLimit=0,countdownMillis=0,triggerCount=0,interval=0,cap=0;
	String networkType="",adId="";
	/**
	 * Expects at least eight comma-separated fields with spaces removed; e.g. "3, 10, 2, 5, 0, 7,
	 * Abc, x" gives viewsLimit 3, countdownMillis 10, completesLimit 2, triggerCount 5, interval 1,
	 * cap 7, networkType "abc", adId "x".
	 */
	public tutor(String config) {
		String fields[]=config.split(",");	
		if(fields.length>7){
		if(isNumeric(fields[0].replace(" ", "")) && isNumeric(fields[1].replace(" ", ""))
				&& isNumeric(fields[2].replace(" ", "")) &&  isNumeric(fields[3].replace(" ", ""))
				&&  isNumeric(fields[4].replace(" ", "")) && isNumeric(fields[5].replace(" ", ""))){
		viewsLimit=Long.parseLong(fields[0].replace(" ", ""));
		countdownMillis=Long.parseLong(fields[1].replace(" ", ""));
		completesLimit=Long.parseLong(fields[2].replace(" ", ""));
		triggerCount=Long.parseLong(fields[3].replace(" ", ""));
		interval=Long.parseLong(fields[4].replace(" ", ""));
		// interval is at least 1 after a successful parse; every rejected input leaves all numbers 0
		// and both strings empty.
		if(interval<1)
			interval=1;
		cap=Long.parseLong(fields[5].replace(" ", ""));
		networkType=fields[6].replace(" ", "").toLowerCase();
		adId=fields[7].replace(" ", "");
		}
		else{
			viewsLimit=0;
			countdownMillis=0;
			completesLimit=0;
			triggerCount=0;
			interval=0;
			cap=0;
			networkType="";
			adId="";
		}
		}
		else{
			viewsLimit=0;countdownMillis=0;completesLimit=0;triggerCount=0;interval=0;cap=0;networkType="";adId="";
		}
	}
	public boolean isNumeric(String str)  
	{  
		try  
		{  
			Long.parseLong(str);  
		}  
		catch(NumberFormatException nfe)  
		{  
			return false;  
		}  
		return true;  
	}

}
