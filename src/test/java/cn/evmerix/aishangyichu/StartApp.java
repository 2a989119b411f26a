/*
 * The main method brackets a single JUnitCore run between starting and stopping StandInServer, and
 * the exit code tells whether the run passed. Launch resolves the launcher, sets it up and walks
 * its views.
 */
package cn.evmerix.aishangyichu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.facebook.soloader.SoLoader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import standin.StandInServer;

/**
 * Starts the app on its host here, Robolectric: the stand-in server, then MyApplication and the
 * launcher activity named by the manifest; prints what the screen shows and exits.
 */
public class StartApp {

    public static void main(String[] args) throws Exception {
        StandInServer server = StandInServer.start(8765);
        // Launch runs under JUnitCore because Robolectric supplies the Android environment only
        // through its test runner.
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            // Failures are printed here, as JUnitCore does not report them itself.
            System.out.println(failure.getTrace());
        }
        server.stop();
        // System.exit ends the JVM even if threads started by the app or the server are still
        // running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            // Runs before the application is first requested, since with lazy loading
            // getApplication creates it.
            SoLoader.setInTestMode();
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcher =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
            System.out.println("Screen: " + launcher.getSimpleName());
            print(activity.getWindow().getDecorView());
        }

        private static void print(View view) {
            // A view that is not VISIBLE is skipped with its whole subtree, so gone or invisible
            // groups print nothing.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                // Button extends TextView, so this inner check tells buttons from other text.
                String kind = view instanceof Button ? "button" : "text";
                System.out.println("  [" + kind + "] " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i));
                }
            }
        }
    }
}
