/*
 * Declares a target for integer-coded commands: some calls return a CommandHandler.PendingCommand,
 * others report their outcome as a boolean, alongside post, cancel, flush and stop operations.
 */
package com.walletconnect;

public interface PlaybackCommandSink {
  /**
   * Empty marker type that cancel accepts.
   */
  public interface CommandToken {
  }

  CommandHandler.PendingCommand dispatch(int command, int argument1, int argument2);

  boolean cancel(CommandToken token);

  void flush();

  boolean post(Runnable runnable);

  CommandHandler.PendingCommand start(int command);

  void stop();

  boolean seekTo(long positionMs);

  boolean setMode(int mode);

  CommandHandler.PendingCommand send(int command, int argument1, int argument2, Object payload);

  CommandHandler.PendingCommand sendWith(int command, Object payload);

  boolean isReady();
}
