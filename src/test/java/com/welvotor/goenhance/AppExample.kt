/*
 * Runs the whole app under Robolectric and prints what happens instead of asserting. It starts the
 * activity, takes the host that the application built, and calls each module's async function
 * through that host. Every call goes through answer, which keeps draining the main looper until
 * the future completes. The media part saves one PNG and one MP4 and reads each stored entry back.
 * The integrity part sends one well-formed request hash and one that is a character short.
 */
package com.welvotor.goenhance

import android.net.Uri
import android.os.Looper
import com.facebook.react.ReactNativeApplicationEntryPoint
import expo.modules.kotlin.exception.CodedException
import java.awt.image.BufferedImage
import java.io.File
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start: launches MainActivity from the app's manifest, then does the JavaScript side's part once
 * for each module and prints what came back. Run with `mvn -B test -Dtest=AppExample`.
 */
@RunWith(RobolectricTestRunner::class)
class AppExample {
  @Test
  fun start() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val app = activity.application as MainApplication
    val host = app.reactHost
    println("application: ${app.javaClass.name}")
    println("main component: ${activity.reactActivityDelegate.mainComponentName}")
    println("release level loaded: ${ReactNativeApplicationEntryPoint.loadedReleaseLevel}")
    println("modules: ${host.modules.keys}")

    val image = File(app.cacheDir, "example.png")
    // A 4×4 RGB image is enough for ImageIO to write a real PNG file.
    ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", image)
    // The header of an MP4 file: its ftyp box.
    val video = File(app.cacheDir, "example.mp4")
    // The box is 16 bytes: 4 for its size, 4 for the type "ftyp", 4 for the major brand and 4 for
    // the minor version.
    video.writeBytes(byteArrayOf(0, 0, 0, 16) + "ftypisom\u0000\u0000\u0002\u0000".toByteArray())
    for (file in listOf(image, video)) {
      val saved =
        answer(
          host.callAsync(
            "GoEnhanceMediaLibrary",
            "saveToLibraryWithCreationTimeAsync",
            Uri.fromFile(file).toString(),
            "Example album",
            1.7e12,
          ),
        ) as Map<*, *>
      // Reading the returned uri back through the resolver shows the bytes reached the store, not
      // just that an entry was made.
      val stored = app.contentResolver.openInputStream(Uri.parse(saved["uri"] as String))!!.use { it.readBytes().size }
      println("saved ${file.name}: uri=${saved["uri"]} savedToAlbum=${saved["savedToAlbum"]} bytes stored=$stored")
    }

    val digest = MessageDigest.getInstance("SHA-256").digest("example request".toByteArray())
    val hash = Base64.getUrlEncoder().withoutPadding().encodeToString(digest)
    // A 32-byte digest gives 43 unpadded base64url characters, and dropping the first leaves 42,
    // which exercises the rejection path.
    for (requestHash in listOf(hash, hash.drop(1))) {
      val outcome = runCatching { answer(host.callAsync("GoEnhancePlayIntegrity", "requestToken", 1234567890.0, requestHash)) }
      // A failed future throws ExecutionException whose cause is the host's CodedException, so its
      // code and message are printed in place of a token.
      val answer = outcome.getOrElse { (it.cause as CodedException).let { error -> "rejected ${error.code}: ${error.message}" } }
      println("requestToken(${requestHash.length} characters): $answer")
    }
  }

  /**
   * This polls rather than blocking: a plain get would keep the looper from being idled, so work
   * queued on the main thread could never finish the future.
   */
  private fun answer(call: CompletableFuture<Any?>): Any? {
    while (!call.isDone) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(10)
    }
    return call.get(0, TimeUnit.SECONDS)
  }
}
