package com.velviria.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class JsCommandHandler {
  
  public static interface Listener {
    void close();
    void onOpen(String url);
    void onStorePicture(String url);
    void onPlayVideo(String url);
    void onUnload();
  }
  
  private Context context;
  
  private Listener listener;
  
  public JsCommandHandler(Context context) {
    this.context = context;
  }
  
  private void openVideoPlayer(String url) {
    Intent i = new Intent(Intent.ACTION_VIEW);
    i.setDataAndType(Uri.parse(url), "video/*");
    context.startActivity(i);
  }
  
  public Listener getListener() {
    return listener;
  }
  
  public void handleCommand(String command) {
    String[] parts = command.split("://");
    // Strings without "://" and unknown command names are ignored without any effect.
    if (parts.length <= 1) return;
    String cmd = parts[1];
    if (cmd == null || "".equals(cmd)) return;
    
    String str[] = cmd.split("\\?");
    if (str.length > 0) {
      String comand = str[0];
      if (comand == null || "".equals(comand)) return;
      if ("open".equals(comand)) {
        Uri uri = Uri.parse(command);
        String resultUrl = uri.getQueryParameter("url");
        Logger.logDebug("resultUrl ::::: " + resultUrl);
        if (getListener() != null) getListener().onOpen(resultUrl);
      } else if ("close".equals(comand)) {
        if (getListener() != null) getListener().close();
      } else if("storePicture".equals(comand)) {
        if (getListener() != null) {
          Uri uri = Uri.parse(command);
          String resultUrl = uri.getQueryParameter("url");
          getListener().onStorePicture(resultUrl);
        }
      } else if ("playVideo".equals(comand)) {
        if (getListener() != null) {
          Uri uri = Uri.parse(command);
          String resultUrl = uri.getQueryParameter("url");
          // The system video viewer starts before the listener is told. Both happen only when a
          // listener is set.
          openVideoPlayer(resultUrl);
          getListener().onPlayVideo(resultUrl);
        }
      } else if ("createCalendarEvent".equals(comand)) {   
        if (getListener() != null) {
          
        }
      } else if ("unload".equals(comand)) {
        if (getListener() != null) getListener().onUnload();
      }

    }
  }
  
  public void setListener(Listener listener) {
    this.listener = listener;
  }
  
}
