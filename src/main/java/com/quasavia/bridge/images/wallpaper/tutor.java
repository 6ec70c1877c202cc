package com.quasavia.bridge.images.wallpaper;

public class tutor {

	long organisers=0,infants=0,alert=0,directing=0,seth=0,madanapal=0;
	String recruiter="",hardest="";
	/**
	 * Expects at least eight comma-separated fields with spaces removed; e.g. "3, 10, 2, 5, 0, 7,
	 * Abc, x" gives organisers 3, alert 10, infants 2, directing 5, seth 1, madanapal 7, recruiter
	 * "abc", hardest "x".
	 */
	public tutor(String readStringExtra) {
		String prefs[]=readStringExtra.split(",");	
		if(prefs.length>7){
		if(isNumeric(prefs[0].replace(" ", "")) && isNumeric(prefs[1].replace(" ", ""))
				&& isNumeric(prefs[2].replace(" ", "")) &&  isNumeric(prefs[3].replace(" ", ""))
				&&  isNumeric(prefs[4].replace(" ", "")) && isNumeric(prefs[5].replace(" ", ""))){
		organisers=Long.parseLong(prefs[0].replace(" ", ""));
		alert=Long.parseLong(prefs[1].replace(" ", ""));
		infants=Long.parseLong(prefs[2].replace(" ", ""));
		directing=Long.parseLong(prefs[3].replace(" ", ""));
		seth=Long.parseLong(prefs[4].replace(" ", ""));
		// seth is at least 1 after a successful parse; every rejected input leaves all numbers 0
		// and both strings empty.
		if(seth<1)
			seth=1;
		madanapal=Long.parseLong(prefs[5].replace(" ", ""));
		recruiter=prefs[6].replace(" ", "").toLowerCase();
		hardest=prefs[7].replace(" ", "");
		}
		else{
			organisers=0;
			alert=0;
			infants=0;
			directing=0;
			seth=0;
			madanapal=0;
			recruiter="";
			hardest="";
		}
		}
		else{
			organisers=0;alert=0;infants=0;directing=0;seth=0;madanapal=0;recruiter="";hardest="";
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
