/*
 * Runnable that reports a failure to the callback returned by BaseCallBack.getCallBack, passing
 * the caller's own code rather than the fixed -1 that ApiFailureNotifier sends.
 */
package unnamed;

import cn.evmerix.aishangyichu.http.BaseCallBack;

public class ApiFailureWithCodeNotifier implements Runnable {
   final BaseCallBack callback;
   final int code;
   final String message;

   /**
    * 构造函数
    */
   public ApiFailureWithCodeNotifier(BaseCallBack callback, int code, String message) {
      this.callback = callback;
      this.code = code;
      this.message = message;
   }

   @Override
   public void run() {
      BaseCallBack.getCallBack(callback).onFail(code, message);
   }
}
