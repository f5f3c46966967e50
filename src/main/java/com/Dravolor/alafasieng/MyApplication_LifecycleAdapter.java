package com.Dravolor.alafasieng;

import logging.MethodCallsLogger;

import androidx.lifecycle.Lifecycle;

import java.util.HashMap;

/**
 * Forwards process lifecycle events to MyApplication. Only ON_START reaches it; calls with onAny
 * set return at once.
 */
public class MyApplication_LifecycleAdapter {
  public final MyApplication mReceiver;

  public MyApplication_LifecycleAdapter(MyApplication receiver) {
    this.mReceiver = receiver;
  }

  public final void callMethods(Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (hasLogger) {
        // Skip if onStart was already dispatched through this logger
        HashMap calledMethods = logger.calledMethods;
        // Bit 1 of the stored mask marks onStart as dispatched for this logger, so repeats are
        // dropped. Without a logger, onStart always runs.
        Integer previous = (Integer) calledMethods.get("onStart");
        int previousMask;
        if (previous != null) {
          previousMask = previous;
        } else {
          previousMask = 0;
        }
        boolean alreadyCalled = (previousMask & 1) != 0;
        calledMethods.put("onStart", previousMask | 1);
        if (alreadyCalled) {
          return;
        }
      }
      mReceiver.onStart();
    }
  }
}
