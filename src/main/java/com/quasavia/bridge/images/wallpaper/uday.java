/*
 * Shows a fullscreen screen with a single white, centred text taken from the "aggregate" extra.
 * When "trustpass" is positive, it closes itself after that many milliseconds and returns
 * RESULT_OK with an extra whose name comes from the "here" preference. On creation it sets
 * "appraiser" to the "brides" value, which tenth's onResume accepts as thanks.
 */
package com.quasavia.bridge.images.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class uday extends Activity{

	String flag,reaction;
	Bundle extras;
	long timeoutMillis;
	SharedPreferences prefs;
	CountDownTimer timer;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without extras no timer starts and the text stays empty.
		extras = getIntent().getExtras(); 
		if (extras == null) {
			timeoutMillis= 0;
			flag= "";
		} else {
			timeoutMillis= extras.getLong("trustpass");
			flag= extras.getString("aggregate");
		}prefs =  getSharedPreferences("theatres", Context.MODE_PRIVATE);
		reaction=prefs.getString("here", "");
		prefs.edit().putString("appraiser", prefs.getString("brides", "")).apply();
		// Window features must be requested before setContentView adds content.
		this. requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		RelativeLayout l = new RelativeLayout(this);
		TextView text = new  TextView(this);
		l.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
				LayoutParams.MATCH_PARENT));
		text.setText(flag);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
		text.setTextColor(Color.WHITE); 
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT);
		  lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		  l.addView(text,lp);
		  setContentView(l);
		
		if(timeoutMillis>0){
			// The tick interval equals the total, so only onFinish matters; trustpass 5000 closes
			// the screen after about five seconds.
			timer = new CountDownTimer(timeoutMillis, timeoutMillis) {
				public void onTick(long millisUntilFinished) {


				}
				public void onFinish() {
					Intent returnIntent = new Intent();
					returnIntent.putExtra(reaction,"");
					setResult(RESULT_OK,returnIntent);
					uday.this.finish();
				}
			}.start();
		}
	}
	protected void onDestroy() 
	{
		// timer is null when trustpass was not positive; cancelling stops onFinish from setting a
		// result after destruction.
		if(timer!=null)
			timer.cancel();
		super.onDestroy();
	}

	protected void onResume() 
	{
		super.onResume();

	}

}
