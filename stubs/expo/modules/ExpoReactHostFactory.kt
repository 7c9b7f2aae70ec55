// Stand-in for Expo's ExpoReactHostFactory: it builds the stand-in ReactHost from the app's packages.
package expo.modules

import android.content.Context
import com.facebook.react.ReactHost
import com.facebook.react.ReactPackage

object ExpoReactHostFactory {
  fun getDefaultReactHost(context: Context, packageList: List<ReactPackage>): ReactHost =
    ReactHost(context, packageList)
}
