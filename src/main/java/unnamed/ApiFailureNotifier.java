/*
 * Runnable that reports a failure with the fixed code -1 and the stored message to the callback
 * returned by BaseCallBack.getCallBack.
 */
package unnamed;

import cn.evmerix.aishangyichu.http.BaseCallBack;

public class ApiFailureNotifier implements Runnable {
   final BaseCallBack callback;
   final String message;

   /**构造器
    * @param callback  回调
    * @param message  消息
    */
   public ApiFailureNotifier(BaseCallBack callback, String message) {
      this.callback = callback;
      this.message = message;
   }

   @Override
   public void run() {
      BaseCallBack.getCallBack(callback).onFail(-1, message);
   }
}
