package com.facebook.react;

import android.app.Application;
import com.welvotor.medialibrary.GoEnhanceMediaLibraryModule;
import com.welvotor.playintegrity.GoEnhancePlayIntegrityModule;
import expo.modules.kotlin.modules.Module;
import java.util.ArrayList;
import java.util.Arrays;

/** The app's packages, as React Native's build lists them: the Expo modules come in one package. */
public class PackageList {
  public PackageList(Application application) {}

  public ArrayList<ReactPackage> getPackages() {
    return new ArrayList<>(
        Arrays.<ReactPackage>asList(
            () -> Arrays.<Module>asList(new GoEnhanceMediaLibraryModule(), new GoEnhancePlayIntegrityModule())));
  }
}
