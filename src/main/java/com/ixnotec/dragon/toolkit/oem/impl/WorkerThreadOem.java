/*
 * Runs a dedicated thread with an Android Looper and exposes it as a WorkerThread, whose handler
 * executes posted work on that thread.
 */
package com.ixnotec.dragon.toolkit.oem.impl;

import android.os.Looper;

import com.ixnotec.dragon.toolkit.oem.api.NMTHandler;
import com.ixnotec.dragon.toolkit.oem.api.WorkerThread;
import com.ixnotec.dragon.toolkit.oem.api.internal.Checker;
import com.ixnotec.dragon.toolkit.util.internal.AttachableHandler;

public class WorkerThreadOem implements WorkerThread {
  private final AttachableHandler handler;
  private final Thread thread;

  public WorkerThreadOem() {
    this("com.ixnotec.dragon.toolkit.util.WorkerThread");
  }

  public WorkerThreadOem(String name) {
    Checker.checkArgForNull("threadName", name);
    this.handler = new AttachableHandler();
    this.thread = new Thread(new Runnable()   {
      public void run()   {
        // The handler is attached only after Looper.prepare and on the worker thread itself, so it
        // binds to this thread's looper.
        Looper.prepare();
        handler.attach();
        Looper.loop();
      }
    }, name);
  }

  @Override
  public void start() {
    this.thread.start();
  }

  @Override
  public void stop() {
    // The quit is posted rather than called directly, so it runs on the worker thread after the
    // messages queued ahead of it.
    this.handler.post(new Runnable()   {
      public void run()   {
        Looper.myLooper().quit();
      }
    });
  }

  @Override
  public NMTHandler getHandler() {
    return new HandlerOem(this.handler);
  }
}
