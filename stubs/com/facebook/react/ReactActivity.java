// Stand-in for React Native's ReactActivity (the host runs JavaScript and can't run here): it makes
// the activity's delegate, starts it with the activity, and hands a back press that no JavaScript
// handler takes to invokeDefaultOnBackPressed.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public abstract class ReactActivity extends Activity {
  private final ReactActivityDelegate mDelegate;

  protected ReactActivity() {
    mDelegate = createReactActivityDelegate();
  }

  protected abstract String getMainComponentName();

  protected abstract ReactActivityDelegate createReactActivityDelegate();

  public ReactActivityDelegate getReactActivityDelegate() {
    return mDelegate;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mDelegate.onCreate(savedInstanceState);
  }

  @Override
  public void onBackPressed() {
    invokeDefaultOnBackPressed();
  }

  public void invokeDefaultOnBackPressed() {
    super.onBackPressed();
  }
}
