/*
 * Process-wide singleton that follows screen-off, screen-on and user-present broadcasts to mark ad
 * sessions paused or active. setContext must be called before register, which registers the
 * receiver through the stored application context and pushes the current state to every session in
 * AdSessionRegistry. Later changes go to the sessions and to an optional listener. unregister
 * drops the receiver and the listener and resets the state to active.
 */
package com.iab.omid.library.startapp.tracking;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.iab.omid.library.startapp.adsession.AdSessionImpl;

import java.util.Iterator;

public final class AppStateTracker
{
  @SuppressLint({"StaticFieldLeak"})
  private static AppStateTracker instance = new AppStateTracker();
  private Context context;
  boolean paused;
  Listener listener;
  boolean registered;
  private BroadcastReceiver receiver;
  
  private AppStateTracker() {}
  
  public static AppStateTracker getInstance()
  {
    return instance;
  }
  
  public final void register()
  {
    receiver = new BroadcastReceiver()
    {
      public void onReceive(Context context, Intent intent)
      {
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction()))
        {
          setPaused(false);
        }
        else if ((Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) || (((Intent.ACTION_SCREEN_ON.equals(intent.getAction())) && (isKeyguardLocked(context)))))
        {
          // Screen-on counts as paused only while the keyguard restricts input. Unlocking later
          // sends USER_PRESENT, which makes the state active again.
          setPaused(true);
        }
      }
      
      private boolean isKeyguardLocked(Context context)
      {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // A missing KeyguardManager is treated as unlocked.
        return (keyguardManager != null) && (keyguardManager.inKeyguardRestrictedInputMode());
      }
    };
    IntentFilter filter = new IntentFilter();
    filter.addAction(Intent.ACTION_SCREEN_OFF);
    filter.addAction(Intent.ACTION_SCREEN_ON);
    filter.addAction(Intent.ACTION_USER_PRESENT);
    context.registerReceiver(receiver, filter);
    registered = true;
    // Sends the current state to the sessions right away, since later updates come only on
    // changes.
    updateSessionStates();
  }
  
  // Only reacts to real changes; sessions and the listener are told only while registered.
  private void setPaused(boolean paused)
  {
    if (this.paused != paused)
    {
      this.paused = paused;
      if (registered)
      {
        updateSessionStates();
        if (listener != null) {
          listener.onStateChanged(isActive());
        }
      }
    }
  }
  
  public final void setContext(Context context)
  {
    // Keeps the application context, not the given one, because the instance outlives any single
    // component.
    this.context = context.getApplicationContext();
  }
  
  public final void setListener(Listener listener)
  {
    this.listener = listener;
  }
  
  public final boolean isActive()
  {
    return !paused;
  }
  
  final void updateSessionStates()
  {
    // Every session currently in the registry gets the same active flag.
    boolean active = !paused;
    Iterator<AdSessionImpl> sessions = AdSessionRegistry.getInstance().getAdSessions().iterator();
    while (sessions.hasNext()) {
      sessions.next().getSessionStatePublisher().setActive(active);
    }
  }
  
  public final void unregister()
  {
    if ((context != null) && (receiver != null))
    {
      context.unregisterReceiver(receiver);
      receiver = null;
    }
    registered = false;
    // Resets to active without telling the sessions or the listener.
    paused = false;
    listener = null;
  }
  
  public interface Listener
  {
    void onStateChanged(boolean active);
  }
}
