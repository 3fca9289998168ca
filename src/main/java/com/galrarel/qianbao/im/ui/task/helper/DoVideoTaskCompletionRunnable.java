package com.galrarel.qianbao.im.ui.task.helper;

/**
 * A delayed step posted by DoVideoTaskCompletionListener; when it runs, it calls resumePlayback on
 * that listener's activity.
 */
final class DoVideoTaskCompletionRunnable implements Runnable {

  final DoVideoTaskCompletionListener owner;

  DoVideoTaskCompletionRunnable(DoVideoTaskCompletionListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.activity.resumePlayback();
  }
}
