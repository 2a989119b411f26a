/*
 * Runnable that delivers a parsed JSON response and its message to the callback returned by
 * BaseCallBack.getCallBack.
 */
package unnamed;

import cn.evmerix.aishangyichu.http.BaseCallBack;

import org.json.JSONObject;

public class ApiSuccessNotifier implements Runnable {
   final BaseCallBack callback;
   final JSONObject response;
   final String message;

   /**
    * 构造函数
    *
    * @param message  信息
    */
   public ApiSuccessNotifier(BaseCallBack callback, JSONObject response, String message) {
      this.callback = callback;
      this.response = response;
      this.message = message;
   }

   @Override
   public void run() {
      // Any exception thrown by onSuccess is printed and swallowed here, so it never escapes run
      // into the thread that executes this Runnable.
      try {
         BaseCallBack.getCallBack(callback).onSuccess(response, message);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
