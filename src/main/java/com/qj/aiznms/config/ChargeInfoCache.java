/*
 * Process-wide ChargeInfo cache keyed by string, created lazily with double-checked locking. get
 * passes the key through Utils.setFormat with "0" before looking it up, but put stores the key
 * unchanged, so an entry is found only if it was stored under that formatted form.
 */
package com.qj.aiznms.config;

import com.qj.aiznms.manager.bean.ChargeInfo;
import com.qj.aiznms.utils.Utils;

import java.util.HashMap;

public class ChargeInfoCache {
   private HashMap<String, ChargeInfo> cache = new HashMap<>();
   private static ChargeInfoCache instance = null;

   public static ChargeInfoCache getInstance() {
      if (instance == null) {
         synchronized(ChargeInfoCache.class) {
            if (instance == null) {
               instance = new ChargeInfoCache();
            }
         }
      }

      return instance;
   }

   public ChargeInfo get(String key, ChargeInfo defaultInfo) {
      return this.cache.get(Utils.setFormat("0", key)) != null ? this.cache.get(Utils.setFormat("0", key)) : defaultInfo;
   }

   public void put(String key, ChargeInfo info) {
      this.cache.put(key, info);
   }
}
