package com.welvotor.playintegrity;

public final class R {
  private R() {}
}
