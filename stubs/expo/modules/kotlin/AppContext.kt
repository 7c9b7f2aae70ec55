// Stand-in for Expo's AppContext: the context that the host hands its modules; null once it is lost.
package expo.modules.kotlin

import android.content.Context

class AppContext(var reactContext: Context?)
