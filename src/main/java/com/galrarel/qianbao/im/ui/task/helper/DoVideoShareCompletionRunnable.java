package com.galrarel.qianbao.im.ui.task.helper;

/**
 * A delayed step posted by DoVideoShareCompletionListener; when it runs, it calls resumePlayback
 * on that listener's activity.
 */
final class DoVideoShareCompletionRunnable implements Runnable {

  final DoVideoShareCompletionListener owner;

  DoVideoShareCompletionRunnable(DoVideoShareCompletionListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.activity.resumePlayback();
  }
}
