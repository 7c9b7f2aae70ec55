package com.welvotor.medialibrary;

public final class R {
  private R() {}
}
