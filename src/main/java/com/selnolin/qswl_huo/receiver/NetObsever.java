/*
 * Tracks network connectivity for one `NetStateListener`, calling `onConnect` when connected and
 * `netState` otherwise. `requestNetStateUpdate` stores the listener, registers a dynamic
 * `CONNECTIVITY_ACTION` receiver, and then reports the current state at once. `stopNetStateUpdate`
 * unregisters that receiver, so it must follow a request. Connected broadcasts are rechecked on a
 * worker thread and delivered through `handler`, while disconnected broadcasts call the listener
 * directly.
 */
package com.selnolin.qswl_huo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;

import com.selnolin.qswl_huo.utils.NetUtils;

/**
 * 观察网络状态
 * 默认监听网络为连接上 之后的网络状态
 */
public class NetObsever {
	private Context context;
	private NetReceiver receiver;
	private NetStateListener netListener=null;
	
	/**
	 * Created without a `Looper` argument, so it binds to the constructing thread's looper. What 0
	 * maps to `onConnect` and 1 to `netState`, both run on that thread.
	 */
	Handler handler= new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				netListener.onConnect();
				break;
			case 1:
				netListener.netState();
			default:
				break;
			}
		}
	};
	
	public NetObsever(Context context){
		this.context=context;
		receiver=new NetReceiver();
	}
	
	/**
	 * The listener is stored before the receiver is registered, so broadcasts arriving right after
	 * registration find it set.
	 */
	public void requestNetStateUpdate(NetStateListener netStateListener){
		this.netListener=netStateListener;
		startNetBroadcastReceiver();
		firstGetNetState();
	}
	
	private void firstGetNetState(){
		ConnectivityManager connectivityManager  = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);  
		boolean isConnect=onConnect(connectivityManager);
        if(isConnect){
        	if(netListener!=null){
        		netListener.onConnect();
        	}
        }else{
        	if(netListener!=null){
        		netListener.netState();
        	}
        }
	}
	
	public void stopNetStateUpdate(){
		context.unregisterReceiver(receiver);
	}
	
	private void startNetBroadcastReceiver(){
		IntentFilter filter=new IntentFilter();  
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);  
        context.registerReceiver(receiver, filter);  
	}
	
	private boolean onConnect(ConnectivityManager manager){
		try{
			// The `manager` argument is not consulted. Any exception from `NetUtils` is reported
			// as disconnected.
			return NetUtils.isNetworkConnected(context);
		}catch(Exception e){
			return false;
		}
	}
	
	public interface NetStateListener{
		public void onConnect();
		public void netState();
	}
	
	public class NetReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			String action= intent.getAction();  
			
			if(ConnectivityManager.CONNECTIVITY_ACTION.equals(action)){
				boolean isConnected=NetUtils.isNetworkAvailable(context);
				System.out.println("网络状态："+isConnected);
				if (isConnected) {
					// Rechecks availability off the broadcast thread and posts the result back
					// through `handler`.
					new Thread(){
						public void run() {
							super.run();
							if(NetUtils.isNetworkAvailable(context)){
								handler.sendEmptyMessage(0);
							}else{
								handler.sendEmptyMessage(1);
							}
						};
					}.start();
				}else{
					// Runs on the receiver's callback thread, without going through `handler`.
					netListener.netState();
				}
			}
		}
	}

}
