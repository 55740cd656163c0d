/*
 * Plays preset view animations. Each method loads an animation resource through the given context
 * with AnimationUtils and starts it on the given view at once. A new Animation is loaded on every
 * call, so calls share no state. A later call on the same view replaces the animation already
 * running there.
 */
package com.brileria.greentrends.utilities;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brileria.greentrends.R;

public class AnimationManager
{
 public void bounceView(View v, Context context)
 {
     Animation animation_bounce = AnimationUtils.loadAnimation(context, R.anim.bounce);
     v.startAnimation(animation_bounce);

 }
    public void blinkText(View v, Context context)
    {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.blink);
        v.startAnimation(animation);

    }
    public void shakeText(View v, Context context)
    {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake);
        v.startAnimation(animation);

    }

 public void moveRight(View v, Context context)
 {

     Animation animation = AnimationUtils.loadAnimation(context, R.anim.enter_from_left);
     v.startAnimation(animation);
 }
    public void zoom(View v, Context context)
    {

    }
    public void slideDown(View v, Context context)
    {

    }
    public void rotateOnce(View v, Context context)
    {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotate);
        v.startAnimation(animation);
    }


}
