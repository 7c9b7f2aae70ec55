/*
 * Checks the Play Integrity module's requestToken. Each token is base64url text of project,
 * package, request hash and provider id joined by "|". requestToken idles the main looper right
 * after the call, so queued work has run and the future can be read with a zero timeout. The
 * fourth claim names the provider that answered, which shows when the module prepares a new one.
 */
package com.welvotor.goenhance

import android.os.Looper
import com.google.android.play.core.integrity.IntegrityManagerFactory
import expo.modules.kotlin.exception.CodedException
import java.time.Duration
import java.util.Base64
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class PlayIntegrityTest {
  private val app = RuntimeEnvironment.getApplication() as MainApplication
  /**
   * Six characters repeated seven times plus "x" gives 43 characters, all from the URL-safe base64
   * alphabet, the length of an unpadded SHA-256 hash.
   */
  private val hash = "Az09_-".repeat(7) + "x"

  private fun requestToken(project: Double, requestHash: String = hash): CompletableFuture<Any?> =
    app.reactHost.callAsync("GoEnhancePlayIntegrity", "requestToken", project, requestHash).also {
      shadowOf(Looper.getMainLooper()).idle()
    }

  /** What the stand-in's token is made of: project, package, request hash and the provider's number. */
  private fun claims(call: CompletableFuture<Any?>) = String(Base64.getUrlDecoder().decode(call.get(0, TimeUnit.SECONDS) as String)).split("|")

  private fun rejection(call: CompletableFuture<Any?>) =
    assertThrows(ExecutionException::class.java) { call.get(0, TimeUnit.SECONDS) }.cause as CodedException

  @Test
  fun resolvesWithATokenMadeFromTheRequest() {
    assertEquals(listOf("1234567890", "com.welvotor.goenhance", hash), claims(requestToken(1234567890.0)).take(3))
  }

  @Test
  fun badInputRejectsWithAnInputError() {
    // The rejected inputs are project 0, a 42-character hash, and a 43-character hash that ends in
    // the padding "=".
    for (call in listOf(requestToken(0.0), requestToken(1.0, hash.drop(1)), requestToken(1.0, hash.drop(1) + "="))) {
      assertEquals("E_PLAY_INTEGRITY_INPUT", rejection(call).code)
    }
  }

  @Test
  fun theProviderIsPreparedOncePerProject() {
    // A repeat with the same project reuses its provider, while another project gets a new one.
    val first = claims(requestToken(1.0))[3]

    assertEquals(first, claims(requestToken(1.0))[3])
    assertNotEquals(first, claims(requestToken(2.0))[3])
  }

  @Test
  fun anInvalidProviderIsPreparedAgainAndRetriedOnce() {
    val first = claims(requestToken(1.0))[3]
    // After a full lifetime the cached provider answers -19, so a new id shows the provider was
    // prepared again and the request retried.
    ShadowSystemClock.advanceBy(Duration.ofMillis(IntegrityManagerFactory.providerLifetimeMs))
    assertNotEquals(first, claims(requestToken(1.0))[3])

    val lifetime = IntegrityManagerFactory.providerLifetimeMs
    // A lifetime of 0 makes every provider invalid at once, so the single retry also fails and the
    // call rejects.
    IntegrityManagerFactory.providerLifetimeMs = 0
    try {
      val failed = rejection(requestToken(1.0))
      assertEquals("E_PLAY_INTEGRITY", failed.code)
      assertEquals("App verification failed", failed.message)
    } finally {
      // The lifetime is shared static state, so it is restored for later tests.
      IntegrityManagerFactory.providerLifetimeMs = lifetime
    }
  }

  @Test
  fun withoutTheAppContextAfterDestroyItRejects() {
    claims(requestToken(1.0))
    app.reactHost.destroy()

    val failed = rejection(requestToken(1.0))
    assertEquals("E_PLAY_INTEGRITY", failed.code)
    assertEquals("App verification unavailable", failed.message)
  }
}
