// Stand-in for the Play Integrity client API: the service that answers it lives in the Play Store app
// and can't be had here. It answers through real Tasks. A prepared provider stays valid for
// providerLifetimeMs, as the real service's providers also become invalid; after that its requests
// fail with -19. Each token is made from its request: the cloud project number, the app's package,
// the request hash and the provider that issued it.
package com.google.android.play.core.integrity

import android.content.Context
import android.os.SystemClock
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Base64
import java.util.concurrent.atomic.AtomicInteger

object IntegrityManagerFactory {
  var providerLifetimeMs = 60 * 60 * 1000L

  fun createStandard(context: Context) = StandardIntegrityManager(context.packageName)
}

class StandardIntegrityException(val errorCode: Int, message: String) : Exception(message)

class StandardIntegrityManager(private val packageName: String) {
  fun prepareIntegrityToken(request: PrepareIntegrityTokenRequest): Task<StandardIntegrityTokenProvider> =
    Tasks.forResult(StandardIntegrityTokenProvider(request.cloudProjectNumber, packageName))

  class PrepareIntegrityTokenRequest(val cloudProjectNumber: Long) {
    class Builder {
      private var cloudProjectNumber = 0L

      fun setCloudProjectNumber(cloudProjectNumber: Long) = apply { this.cloudProjectNumber = cloudProjectNumber }

      fun build() = PrepareIntegrityTokenRequest(cloudProjectNumber)
    }

    companion object {
      fun builder() = Builder()
    }
  }

  class StandardIntegrityTokenRequest(val requestHash: String?) {
    class Builder {
      private var requestHash: String? = null

      fun setRequestHash(requestHash: String) = apply { this.requestHash = requestHash }

      fun build() = StandardIntegrityTokenRequest(requestHash)
    }

    companion object {
      fun builder() = Builder()
    }
  }

  class StandardIntegrityTokenProvider(private val cloudProjectNumber: Long, private val packageName: String) {
    private val id = providers.incrementAndGet()
    private val preparedAt = SystemClock.elapsedRealtime()

    fun request(request: StandardIntegrityTokenRequest): Task<StandardIntegrityToken> {
      if (SystemClock.elapsedRealtime() - preparedAt >= IntegrityManagerFactory.providerLifetimeMs) {
        return Tasks.forException(StandardIntegrityException(-19, "Integrity token provider is invalid"))
      }
      val claims = "$cloudProjectNumber|$packageName|${request.requestHash}|$id"
      return Tasks.forResult(StandardIntegrityToken(Base64.getUrlEncoder().encodeToString(claims.toByteArray())))
    }

    private companion object {
      val providers = AtomicInteger()
    }
  }

  class StandardIntegrityToken(private val token: String) {
    fun token() = token
  }
}
