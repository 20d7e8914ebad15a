/*
 * Shows the alarm list screen with a clock header and weather. initContent inflates the page, runs
 * the upgrade check, finds the clock and weather views, binds the alarm cursor, shows the cached
 * weather, requests a GPS weather report and starts ClockTicker on the handler. The views, the
 * cursor and the start time are package fields that ClockTicker, the click listeners and the
 * adapter read. onResume restarts the ticker and rebuilds the list, onPause stops the ticker, and
 * a swipe removal deletes through the adapter.
 */
package com.galreno.wakeuphoney.listhoney;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galreno.wakeuphoney.AlarmUtils;
import com.galreno.wakeuphoney.R;
import com.galreno.wakeuphoney.edithoney.EditHoney;
import com.galreno.wakeuphoney.widget.DebugLog;
import com.galreno.wakeuphoney.widget.NavigationTamplate;
import com.galreno.wakeuphoney.widget.Side;
import com.galreno.wakeuphoney.widget.SlideListView;
import com.galreno.wakeuphoney.widget.SwipeListener;
import com.parse.codec.binary.Base64;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import zh.wang.android.apis.yweathergetter4a.WeatherInfo;
import zh.wang.android.apis.yweathergetter4a.YahooWeather;
import zh.wang.android.apis.yweathergetter4a.YahooWeatherInfoListener;


public class ListHoney extends NavigationTamplate implements YahooWeatherInfoListener,SwipeListener {
  /**
   * Reset whenever the ticker is started; ClockTicker reads it.
   */
  Long startTime;
  ImageView iconView;
  TextView timeView;
  TextView ampmView;
  TextView monthView;
  TextView dayView;
  TextView temperatureView;
  /**
   * Shared cursor over all alarms: the adapter binds rows from it, AlarmItemClickListener moves it
   * to a tapped row, and onItemRemoved checks its count.
   */
  Cursor alarmCursor;
  public ImageView weatherView;
  public ListHoneyAdapter adapter;
  private YahooWeather yahooWeather = YahooWeather.getInstance(5000, 5000, true);

  /**
   * The report arrives later through gotWeatherInfo on this activity.
   */
  private void requestWeather() {
    yahooWeather.setNeedDownloadIcons(true);
    yahooWeather.setSearchMode(YahooWeather.SEARCH_MODE.GPS);
    yahooWeather.queryYahooWeatherByGPS(this.getApplicationContext(), this);
  }
  
  // Weather callback: caches temperature and icon, then shows them scaled to the screen density.
  @Override
  public void gotWeatherInfo(WeatherInfo currentWeather){
	  // A null report is ignored, so the cached temperature and icon stay on screen.
	  if(currentWeather!=null){
	  SharedPreferences.Editor ed = getSharedPreferences( "AlarmClock",Context.MODE_PRIVATE ).edit();
	  ed.putString("temperature" , currentWeather.getCurrentTemp() + "");
	  ed.commit();
	  temperatureView.setText(currentWeather.getCurrentTemp() + "");
	  if(currentWeather.getCurrentConditionIcon() != null){
		  ByteArrayOutputStream bStream = new ByteArrayOutputStream();
		  currentWeather.getCurrentConditionIcon().compress(Bitmap.CompressFormat.PNG, 100, bStream );	 
		  // The icon is cached as a Base64 PNG string, which initContent decodes on the next
		  // start.
		  ed.putString("weatherIcon", new String (Base64.encodeBase64(bStream.toByteArray())));
		  ed.commit();
		  final DisplayMetrics displayMetrics = new DisplayMetrics();
		  getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		  Bitmap bMap = currentWeather.getCurrentConditionIcon();
		  // The icon is halved, then scaled by densityDpi/240 with integer division: a 100x100
		  // icon at 480 dpi gives 50*480/240 = 100 per side, and at 160 dpi it gives 8000/240 =
		  // 33.
		  int scaledWidth = currentWeather.getCurrentConditionIcon().getWidth()/2 * displayMetrics.densityDpi /240 ;
		  int scaledHeight = currentWeather.getCurrentConditionIcon().getHeight()/2  ;	  
		  bMap = Bitmap.createScaledBitmap(bMap, scaledWidth, displayMetrics.densityDpi *scaledHeight/240, false);
		  weatherView.setImageBitmap(bMap);
	  
	  }
	  }
  }

	@Override
	public void onItemRemoved(Side side, int position){
		// Both swipe directions delete the row; any other side does nothing.
		switch (side) {
			case RIGHT:
				adapter.deleteAlarm(position);
				
				break;
			case LEFT:
				adapter.deleteAlarm(position);
				
				break;
		default:
			break;
		}
		// deleteAlarm requeried this same cursor, so the count already leaves out the removed
		// alarm; when the list is empty, the user is sent to create a new alarm.
		if ( alarmCursor.getCount() == 0 ){
			Intent i = new Intent ( this , EditHoney.class);
			i.putExtra("type", 0);
			startActivity(i);
		}
	}
  /**
   * Called from initContent and from every onResume, so the list shows alarms that were changed on
   * other screens.
   */
  void setupAlarmList(){
	  SlideListView alarmList = (SlideListView)findViewById(R.id.list_honey_listview);
	  alarmList.setRemoveListener(this);
	  // The cursor of the previous call (onCreate, an earlier onResume) is replaced: close it.
	  if (alarmCursor != null)
		  alarmCursor.close();
	  alarmCursor = AlarmUtils.queryAllAlarms(getContentResolver());
	  DebugLog.d ("honeydebug","coursor's size " + alarmCursor.getCount());
	  adapter = new ListHoneyAdapter(this, alarmCursor);
	  alarmList.setAdapter(adapter);
	  alarmList.setOnItemClickListener((new AlarmItemClickListener(this)));
  }
  
  void setupClockViews(){
	  final Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Thin.ttf");
	  final Typeface fontLight =  Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
	  // Splitting on commas gives date, weekday, time and AM/PM at indices 0 to 3; ClockTicker
	  // uses the same pattern.
	  String currentTime[] = new SimpleDateFormat("MM/dd,EEE,hh:mm,a").format(new Date(System.currentTimeMillis())).split(",");
	  DebugLog.d("honeydebug",currentTime[0]);
	  iconView = ((ImageView) findViewById(R.id.list_honey_icon));
	  timeView = ((TextView) findViewById(R.id.list_honey_time));
	  timeView.setText(currentTime[2]);
	  timeView.setTypeface(font);
	  ampmView = ((TextView) findViewById(R.id.list_honey_type));
	  ampmView.setText(currentTime[3]);
	  ampmView.setTypeface(font);
	  dayView = ((TextView) findViewById(R.id.list_honey_day));
	  dayView.setText(currentTime[1]);
	  dayView.setTypeface(fontLight);
	  monthView = ((TextView) findViewById(R.id.list_honey_month));
	  monthView.setText(currentTime[0]);
	  monthView.setTypeface(fontLight);
	  
	  weatherView = ((ImageView) findViewById(R.id.list_honey_weather));
	  temperatureView = ((TextView) findViewById(R.id.list_honey_temperature));
	  temperatureView.setTypeface(fontLight);
  }
  
  void setupIconClick(){
	  iconView.setOnClickListener(new ImageClickListener(this));
  }
  public void initContent() {
    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The list page becomes the first child of the template's content layout, and every
    // findViewById below depends on it.
    contentLayout.addView(inflater.inflate(R.layout.list_honey_page, null), 0);
    contentLayout.setVisibility(View.VISIBLE);
    final SharedPreferences prefs = getSharedPreferences("AlarmClock", Context.MODE_PRIVATE);
    
    AlarmAdHelper adHelper = new AlarmAdHelper(this);
    // IS_CREATING is stored as the helper's mode.
    adHelper.checkUpgrade(AlarmAdHelper.IS_CREATING);
    
    // The order matters: setupClockViews finds the views that setupIconClick, the cached weather
    // below and gotWeatherInfo write to.
    setupClockViews();
    setupIconClick();
    setupAlarmList();
    // "20" is shown when no temperature has been cached yet.
    temperatureView.setText( prefs.getString("temperature", "20"));
    String weatherImageString  =prefs.getString("weatherIcon" , "");
    
    // Show the cached weather icon until a fresh report arrives
    if(!weatherImageString.equals("")){
    	byte [] encodeByte = Base64.decodeBase64(weatherImageString.getBytes());
    	
	    Bitmap bMap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
	    final DisplayMetrics displayMetrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
	
	    // Uses the same density scaling as gotWeatherInfo, here applied to the cached icon.
	    int scaledWidth = bMap.getWidth()/2 * displayMetrics.densityDpi /240 ;
	    int scaledHeight = bMap.getHeight()/2  ;	  
	    bMap = Bitmap.createScaledBitmap(bMap, scaledWidth, displayMetrics.densityDpi *scaledHeight/240, false);
	    weatherView.setImageBitmap(bMap);
    }
   // Started only after the weather views are found, since gotWeatherInfo writes to them.
   requestWeather();
    startTime = Long.valueOf(System.currentTimeMillis());
	// Removing the task first keeps a single pending tick; onResume, which runs after onCreate,
	// does the same, so two loops never run at once.
	handler.removeCallbacks(clockTask);
	handler.postDelayed(clockTask, 1000L);
  }
  @Override
  public void highlightTab() {
    alarmText.setTextColor(getResources().getColor(R.color.blue_light));
    this.alarmImage.setImageResource(R.drawable.nav_alarm_click);
    alarmLayout.setClickable(false);
  }
  /**
   * Main-thread handler that runs ClockTicker; field initializers run before onCreate, so handler
   * and clockTask both exist when initContent posts.
   */
  Handler handler = new Handler();
  private Runnable clockTask = new ClockTicker(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initContent();
    highlightTab();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    System.out.println("ListHoney2  onDestroy\n");
    // Closes the last cursor opened by setupAlarmList.
    alarmCursor.close();  
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Stops the ticker while the screen is not in the foreground.
    if (this.handler != null)
      this.handler.removeCallbacks(this.clockTask);
    System.out.println("ListHoney2  onPause\n");
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Restarts the ticker, then rebuilds the list, replacing the cursor opened earlier.
    this.startTime = Long.valueOf(System.currentTimeMillis());
    handler.removeCallbacks(clockTask);
	handler.postDelayed(clockTask, 1000L);
    
    System.out.println("ListHoney2  onResume\n");
    setupAlarmList();
  }

}
