/*
 * Describes one remote data source: its target type, cache file, RequestClientFactory method name,
 * failure key and success action. It also carries a ResultListener that DataRegistry passes to
 * that method. On success the text is validated as JSON, saved to the cache and reapplied through
 * DataRegistry.parseLocalData, then the receiveAction event is posted. On a request failure or
 * invalid text, the registry's loader for the class is re-queued and a "com.receive.data.fail"
 * event is posted.
 */
package com.oblenia.coloringbook.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblenia.coloringbook.item.DataResponseEvent;

import java.util.LinkedHashMap;

import app.util.AppUtils;
import app.util.PreviewCache;

public final class DataRequest {

    /* 目标类型 */
    public Class<?> targetClass;

    /* 本地缓存文件名 */
    public String fileName;

    /* 请求名称 */
    public String requestName;

    /* 失败事件中携带的标识 */
    public String eventKey;

    /* 数据加载成功后发送的事件 action */
    public String receiveAction;

    public RequestClientFactory.ResponseListener listener;

    public Context context;

    public DataRequest() {
    }

  /**
   * context is left null here and must be assigned before the listener runs, because success uses
   * it for saving and logging.
   */
  public DataRequest(Class<?> class2API, String action, String requestName, String cachedFile, String eventKey) {
    this.targetClass = class2API;
    this.receiveAction = action;
    this.requestName = requestName;
    this.fileName = cachedFile;
    this.eventKey = eventKey;
    this.listener = new DataRequest.ResultListener();
  }

  /**
   * Declared as an inner class so it reads the enclosing request's fields at callback time.
   */
  public final class ResultListener implements RequestClientFactory.ResponseListener {
    @Override
    public final void failed(int code, String text) {
      DataRegistry dataRegistry = DataRegistry.getInstance();
      Class<?> target = DataRequest.this.targetClass;
      String key = target.getCanonicalName();
      LinkedHashMap loaders = dataRegistry.loaders;
      // 失败的请求放回待重试队列
      if (loaders != null && loaders.containsKey(key)) {
        // The registry's stored instance for the key is queued, not this one. A class that is not
        // a loaders key is never retried.
        dataRegistry.pendingQueue.add((DataRequest) loaders.get(key));
      }

      String eventKey = DataRequest.this.eventKey;
      String className = target.getCanonicalName();
      da.b_2.b().e(new DataResponseEvent("com.receive.data.fail", eventKey, text, false, className));
    }

    @Override
    public final void success(String text) {
      Class<?> target = DataRequest.this.targetClass;
      String cachedFile = DataRequest.this.fileName;
      String className = target.getCanonicalName();

      try {
        // The result is discarded. This call only throws on malformed text, so invalid text never
        // reaches the cache file.
        JSON.parse(text);
        PreviewCache.save(DataRequest.this.context, cachedFile, text);
        // A false result sends neither a success event nor a failure event.
        if (DataRegistry.getInstance().parseLocalData(className, cachedFile)) {
          da.b_2.b().e(new DataResponseEvent(DataRequest.this.receiveAction, className));
        }

      } catch (Exception e) {
        e.printStackTrace();
        JSONObject info = new JSONObject();
        info.put("target", target.getCanonicalName());
        info.put("datName", cachedFile);
        info.put("message", e.getMessage());
        AppUtils.logEventWithInfo(DataRequest.this.context, "unexpected", info.toString());
        // Takes the same retry path as failed, but the event message comes from the exception.
        DataRegistry dataRegistry = DataRegistry.getInstance();
        String key = target.getCanonicalName();
        LinkedHashMap loaders = dataRegistry.loaders;
        // 失败的请求放回待重试队列
        if (loaders != null && loaders.containsKey(key)) {
          dataRegistry.pendingQueue.add((DataRequest) loaders.get(key));
        }

        da.b_2.b().e(new DataResponseEvent("com.receive.data.fail", DataRequest.this.eventKey, e.getMessage(), false, target.getCanonicalName()));
      }
    }
  }

}
