/*
 * Supplies a lazily created process-wide singleton that reports the device model and an analytics
 * UUID kept in the "hi_analytic" store through SPStoreUtil. getUuid replaces the UUID once its
 * saved update time is over thirty days old. Otherwise it reuses the cached value or loads the
 * stored one.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;

import java.util.UUID;

public class HiAnalyticUtils {
   public static volatile HiAnalyticUtils instance = null;
   public String uuid = "";

   /**
    * Double-checked locking on the volatile field means only one instance is created even when
    * threads race here.
    */
   public static HiAnalyticUtils getInstance() {
      if(instance == null) {
         synchronized(HiAnalyticUtils.class) {
            if(instance == null) {
               instance = new HiAnalyticUtils();
            }
         }
      }

      return instance;
   }

   public String getDeviceModel() {
      return Build.MODEL;
   }

   public String getUuid() {
      long nowTime = System.currentTimeMillis();
      // Regenerate the UUID once more than thirty days have passed since the last update
      boolean force = nowTime - SPStoreUtil.getLong("hi_analytic", "uuid_update_time", 0L) > 2592000000L;
      // A missing timestamp defaults to 0, so the very first call always creates and saves a new
      // UUID.
      if(force) {
         Logger.i("CommonHiAnalyticUtils", "over thirty day and update uuid");
         SPStoreUtil.put("hi_analytic", "uuid_update_time", nowTime);
         this.uuid = UUID.randomUUID().toString();
         SPStoreUtil.put("hi_analytic", "uuid_key", this.uuid);
      } else if(TextUtils.isEmpty(this.uuid)) {
         // Restores the saved UUID after a restart; the result is empty if nothing was stored.
         this.uuid = SPStoreUtil.getString("hi_analytic", "uuid_key", "");
      } else {
         Logger.i("CommonHiAnalyticUtils", "uuid not null");
      }

      return this.uuid;
   }
}
