/*
 * Handler that, on message 16, requests a random model package of category 16 from ModelLoader and
 * sends the result to the callback handler given at construction; other message codes go straight
 * to the base handler.
 */
package com.galreno.wakeuphoney.listhoney;

import android.os.Handler;
import android.os.Message;

import com.galreno.wakeuphoney.parse.ModelLoader;

import java.util.Random;

class RandomModelHandler extends Handler{
	final AlarmAdHelper helper;
	private final ModelLoader loader;
	private final Handler callback;
	
	RandomModelHandler(AlarmAdHelper helper, ModelLoader loader, Handler callback){
		this.helper = helper;
		this.loader = loader;
		this.callback = callback;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 16:
	   		Random generator = new Random();
	   		// Picks one of the four model packages of category 16 at random
	   		 String fileId = new StringBuilder(Integer.toString(16)).append(",").append(1 + generator.nextInt(4)).toString();
	   	
			// nextInt(4) returns 0 to 3, so fileId runs from "16,1" to "16,4"; the result goes to
			// callback, which AlarmAdHelper sets to a ValentineHandler.
			loader.fetchVideoAsync(fileId, callback, helper.context,"modelPackage");

			break;
		}
		super.handleMessage(msg);
	}
	
}
