/*
 * Receives incoming SMS broadcasts and, while an OTP is awaited, takes the OTP from a message sent
 * by the expected sender. The OTP_SEND flag in the login preferences gates all work. Each PDU is
 * decoded and the "otpRemained" preferences are cleared. A message from ConfigParlour.SENDER then
 * has its last word saved as OTP_MESSAGE, the flag reset, and LoginActivity started with that
 * value.
 */
package com.brileria.greentrends.utilities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.util.Log;

import com.brileria.greentrends.LoginActivity;

public class IncomingSms extends BroadcastReceiver {

	
	SharedPreferences sp;
	SharedPreferences.Editor spe;
	final SmsManager sms = SmsManager.getDefault();

	public void onReceive(Context context, Intent intent) {
		
		Bundle bundle = intent.getExtras();        
        SmsMessage[] msgs = null;
        if (bundle != null)
        {
            try
            {

					sp=context.getSharedPreferences(ConfigParlour.LOGIN_SESSION, Context.MODE_PRIVATE);
					// The flag is read once per broadcast, so every PDU in this broadcast is still
					// handled after a match resets it.
					if(sp.getBoolean(ConfigParlour.OTP_SEND,false))
					{
            	//---retrieve the SMS message received---
            	Object[] pdus = (Object[]) bundle.get("pdus");
            	msgs = new SmsMessage[pdus.length];            
                for (int i=0; i<msgs.length; i++){
                    msgs[i] = SmsMessage.createFromPdu((byte[])pdus[i]);                
		            String senderNum=msgs[i].getDisplayOriginatingAddress();		            
		            String message = msgs[i].getDisplayMessageBody();		            
					Log.i("SmsReceiver", "senderNum: "+ senderNum);
					// The otpRemained preferences are cleared for every decoded message, whatever
					// its sender.
					sp=context.getSharedPreferences("otpRemained", Context.MODE_PRIVATE);
					spe=sp.edit();
					spe.clear();
					spe.commit();
					// the OTP is the last word of the message
					String[] words = message.split(" ");
                    if(senderNum.equals(ConfigParlour.SENDER))
                    {
						sp = context.getSharedPreferences(ConfigParlour.LOGIN_SESSION, Context.MODE_PRIVATE);
						spe = sp.edit();
						// Splitting "Your code is 4821" on spaces gives four words, so 4821 is
						// stored.
						spe.putString(ConfigParlour.OTP_MESSAGE, words[words.length - 1]);
						spe.commit();

						sp = context.getSharedPreferences(ConfigParlour.LOGIN_SESSION, Context.MODE_PRIVATE);
						spe = sp.edit();
						spe.putBoolean(ConfigParlour.OTP_SEND, false);
						spe.commit();
						Intent in = new Intent(context, LoginActivity.class);
						// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a
						// receiver's context.
						in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						in.putExtra(ConfigParlour.OTP_MESSAGE, words[words.length - 1]);
						in.putExtra("sms", "sms");
						context.startActivity(in);
					
                    }
                    
                }
            }
	
            }catch(Exception e)
            {
                // Any failure, such as a missing pdus extra, is logged and the broadcast is
                // otherwise ignored.
                Log.e("SmsReceiver", "Exception smsReceiver" +e);
                         
            }
        }
		
	}

}
