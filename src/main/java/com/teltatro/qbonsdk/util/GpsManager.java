/*
 * Gets a device position from Android location services and remembers the latest fix in SpInfo.
 * initLocationProvider must run first: it stores the context and LocationManager that getLocation
 * and stop use, and registers listeners for the enabled providers. Each listener saves the first
 * fix it gets as latitude and longitude strings, then stops both listeners. getLocation combines
 * last-known fixes, stored coordinates and a built-in default, so it always returns a Location.
 */
package com.teltatro.qbonsdk.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import com.teltatro.qbonsdk.debug.Hlog;
import com.teltatro.qbonsdk.solomo.SolomoUtil;

public class GpsManager {

	private String provider = "";
	Context context;
	private LocationManager locationMgr; 
	private LocationListener wifiLocationListener; 
	private LocationListener gpsLocationListener; 
	
	public GpsManager(){
		setWifiLocationListener();
		setGpsLocationListener();
	}
	
	private void requestGpsLocationUpdate(){
		// Updates come at most every 10,000 ms and only after the device moves at least 5 metres.
		locationMgr.requestLocationUpdates( LocationManager.GPS_PROVIDER, 10*1000,5, gpsLocationListener); 
	}
	
	private void requestWifiLocationUpdate(){
		locationMgr.requestLocationUpdates( LocationManager.NETWORK_PROVIDER, 10*1000,5, wifiLocationListener); 
	}
	
	private void setGpsLocationListener(){
		if(gpsLocationListener==null){
			gpsLocationListener = new LocationListener() { 
				@Override
				public void onLocationChanged(Location location) { 
					Hlog.v("Gps Location::"+location.getLatitude()+","+location.getLongitude());
					 // Saving is followed by stop on both listeners. One fix from either provider
					 // ends all updates until initLocationProvider is called again.
					 if(context!=null && location!=null){
						 SpInfo spInfo = new SpInfo(context);
						 spInfo.putString(SpInfo.KEY_STRING_LAT, String.valueOf(location.getLatitude()));
						 spInfo.putString(SpInfo.KEY_STRING_LON, String.valueOf(location.getLongitude()));
						 GpsManager.this.stop();
					 }
				} 
				
				@Override
				public void onProviderDisabled(String provider) {	 
				} 
				
				@Override
				public void onProviderEnabled(String provider) { 
				} 
				
				@Override
				public void onStatusChanged(String provider, int status, 
						Bundle extras) {
					switch (status) { 
					case LocationProvider.OUT_OF_SERVICE:  
						break; 
					case LocationProvider.TEMPORARILY_UNAVAILABLE: 
						break; 
					case LocationProvider.AVAILABLE: 
						break; 
					} 
				} 
			}; 
		}
	}
	
	private void setWifiLocationListener(){
		if(wifiLocationListener==null){
			wifiLocationListener = new LocationListener() { 
				@Override
				public void onLocationChanged(Location location) { 
					Hlog.v("Wifi Location::"+location.getLatitude()+","+location.getLongitude());
					 if(context!=null && location!=null){
						 SpInfo spInfo = new SpInfo(context);
						 spInfo.putString(SpInfo.KEY_STRING_LAT, String.valueOf(location.getLatitude()));
						 spInfo.putString(SpInfo.KEY_STRING_LON, String.valueOf(location.getLongitude()));
						 GpsManager.this.stop();
					 }
				} 
				
				@Override
				public void onProviderDisabled(String provider) {	 
				} 
				
				@Override
				public void onProviderEnabled(String provider) { 
				} 
				
				@Override
				public void onStatusChanged(String provider, int status, 
						Bundle extras) {
					switch (status) { 
					case LocationProvider.OUT_OF_SERVICE:  
						break; 
					case LocationProvider.TEMPORARILY_UNAVAILABLE: 
						break; 
					case LocationProvider.AVAILABLE: 
						break; 
					} 
				} 
			};
		}
	}
	/**
	 * 取得目前的位置
	 * */
	public Location getLocation(){
		Location location = null;
		
		boolean gps = true;
		
		// GPS counts only when the hardware exists and fine-location permission is granted.
		// Otherwise only the network provider's last fix is read.
		if(   !SolomoUtil.isHardwareExist(context,PackageManager.FEATURE_LOCATION_GPS) 
			|| !SolomoUtil.isPermissionExist(context, Manifest.permission.ACCESS_FINE_LOCATION)
			){
			gps = false;
			provider = LocationManager.NETWORK_PROVIDER;
		}
		
		Location networkLocation = null,gpsLocation=null;
		
		if(gps) gpsLocation = locationMgr.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		else gpsLocation=null;
		
		networkLocation = locationMgr.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		// The fix with the later getTime wins. A GPS fix is weighed only when a network fix also
		// exists, so with no network fix the method goes straight to the stored coordinates.
		if(networkLocation!=null){
			if(gpsLocation==null){
				location = networkLocation;
			}else{
				if(networkLocation.getTime()>gpsLocation.getTime()){
					location = networkLocation;
				}else{
					location = gpsLocation;
				}
			}
		}else{
			networkLocation = null;
		}
		
		if(location==null){
			if(context != null) {
				// If reading or parsing either stored value fails, the partly filled location is
				// discarded and the fixed default below is used.
				try {
					SpInfo sp = new SpInfo(context);
					location = new Location("");
					location.setLatitude(Double.parseDouble(sp.getString(SpInfo.KEY_STRING_LAT))); // 緯度
					location.setLongitude(Double.parseDouble(sp.getString(SpInfo.KEY_STRING_LON))); // 経度
				}catch(Exception e) {
					e.printStackTrace();
					location = null;
				}
			} 
		}
		// Fixed fallback coordinates, so callers never receive null.
		if(location == null) {
			location = new Location("");
			location.setLatitude(25.0316667); // 緯度
			location.setLongitude(121.5163889); // 経度
		}
		
		
		return location;
		 
	}
	/**
	 * 初始化 gps
	 * */
	public void initLocationProvider(Context context){
		
		this.context = context;
		locationMgr = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE); 
		// Removing both listeners first stops repeated calls from leaving duplicate registrations.
		// stop needs locationMgr set, which is why it comes after the assignment above.
		stop();
		
		boolean network= false;
		boolean gps = false;
		network = locationMgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		if(   SolomoUtil.isHardwareExist(context,PackageManager.FEATURE_LOCATION_GPS) 
			&& SolomoUtil.isPermissionExist(context, Manifest.permission.ACCESS_FINE_LOCATION)
			){
			gps = locationMgr.isProviderEnabled(LocationManager.GPS_PROVIDER);
		}
		
		// With both providers on, both listeners are registered and the first fix from either
		// wins. provider falls back to network when GPS has no last-known fix. With neither
		// provider enabled, nothing is registered and getLocation relies on stored or default
		// values.
		if(gps && network){
			provider = LocationManager.GPS_PROVIDER;
			if(locationMgr.getLastKnownLocation(provider) ==null) provider = LocationManager.NETWORK_PROVIDER;
			requestWifiLocationUpdate();
			requestGpsLocationUpdate();
		}
		
		if(gps && (!network)){
			provider = LocationManager.GPS_PROVIDER;
			requestGpsLocationUpdate();
		}
		
		if((!gps) && network){
			provider = LocationManager.NETWORK_PROVIDER;
			requestWifiLocationUpdate();
		}
		
	}
	
	/**
	 * 檢查 gps 狀態是否開啟
	 * */
	public boolean isOpen(Context context){
		// Works without initLocationProvider, because it fetches its own LocationManager from the
		// given context.
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

		boolean gps = false;
		boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		if(   SolomoUtil.isHardwareExist(context,PackageManager.FEATURE_LOCATION_GPS) 
			&& SolomoUtil.isPermissionExist(context, Manifest.permission.ACCESS_FINE_LOCATION)
			){
			gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		}

		return (gps||network);
	}
	/**
	 * 停止偵測位置
	 * */
	public void stop(){
		locationMgr.removeUpdates(gpsLocationListener); 
		locationMgr.removeUpdates(wifiLocationListener); 
	}
}
