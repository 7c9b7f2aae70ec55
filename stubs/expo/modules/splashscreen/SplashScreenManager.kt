// Stand-in for Expo's SplashScreenManager: the splash screen is drawn by the host, which can't run
// here, so registering it on an activity shows nothing.
package expo.modules.splashscreen

import android.app.Activity

object SplashScreenManager {
  fun registerOnActivity(activity: Activity) {}
}
