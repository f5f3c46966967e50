package com.Dravolor.alafasieng;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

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
        // Skip if onStart was already dispatched through this logger: approveCall marks bit 1 for
        // onStart, so repeats are dropped. Without a logger, onStart always runs.
        if (!logger.approveCall("onStart", 1)) {
          return;
        }
      }
      mReceiver.onStart();
    }
  }
}
