/*
 * Returns a Play Integrity standard token to JavaScript for a cloud project number and a request
 * hash. After the input is validated, prepare hands out a cached preparation task. It builds a new
 * task when the project changes or the previous task was cancelled or failed. When the provider is
 * reported invalid, the cached task is dropped and the request is retried once. The lock guards
 * the cached task and its project number.
 */
package com.welvotor.playintegrity

import com.google.android.gms.tasks.Task
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.StandardIntegrityException
import com.google.android.play.core.integrity.StandardIntegrityManager.PrepareIntegrityTokenRequest
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenProvider
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenRequest
import expo.modules.kotlin.Promise
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import expo.modules.kotlin.modules.ModuleDefinitionData

class GoEnhancePlayIntegrityModule : Module() {
  private val lock = Any()
  private var preparation: Task<StandardIntegrityTokenProvider>? = null
  private var preparedProject: Long = 0

  override fun definition(): ModuleDefinitionData = ModuleDefinition {
    Name("GoEnhancePlayIntegrity")

    AsyncFunction("requestToken") { project: Long, requestHash: String, promise: Promise ->
      if (project <= 0 || !HASH_PATTERN.matches(requestHash)) {
        promise.reject("E_PLAY_INTEGRITY_INPUT", "Invalid app verification request", null)
        return@AsyncFunction
      }

      requestToken(project, requestHash, promise, allowRefresh = true)
    }

    OnDestroy {
      synchronized(lock) {
        preparation = null
      }
    }
  }

  private fun prepare(project: Long): Task<StandardIntegrityTokenProvider> = synchronized(lock) {
    val current = preparation
    // A task that is still running is reused, so overlapping calls for the same project share one
    // preparation.
    if (
      preparedProject != project ||
      current == null ||
      current.isCanceled ||
      current.isComplete && !current.isSuccessful
    ) {
      val context = appContext.reactContext?.applicationContext
        ?: throw IllegalStateException("App context unavailable")
      preparation = IntegrityManagerFactory.createStandard(context).prepareIntegrityToken(
        PrepareIntegrityTokenRequest.builder().setCloudProjectNumber(project).build(),
      ).also {
        preparedProject = project
      }
    }
    checkNotNull(preparation)
  }

  private fun requestToken(
    project: Long,
    requestHash: String,
    promise: Promise,
    allowRefresh: Boolean,
  ) {
    try {
      val task = prepare(project)
      task
        .onSuccessTask { provider ->
          provider.request(
            StandardIntegrityTokenRequest.builder().setRequestHash(requestHash).build(),
          )
        }
        .addOnSuccessListener { response -> promise.resolve(response.token()) }
        .addOnFailureListener { error ->
          // -19: the token provider is no longer valid, so prepare a new one and retry once
          if (allowRefresh && (error as? StandardIntegrityException)?.errorCode == -19) {
            synchronized(lock) {
              // The cache is cleared only if it still holds this task, so a newer preparation
              // started by another call is kept.
              if (preparation === task) preparation = null
            }
            requestToken(project, requestHash, promise, allowRefresh = false)
          } else {
            promise.reject("E_PLAY_INTEGRITY", "App verification failed", null)
          }
        }
    } catch (e: Exception) {
      // Covers the missing-context exception thrown by prepare and any other synchronous failure.
      promise.reject("E_PLAY_INTEGRITY", "App verification unavailable", null)
    }
  }

  private companion object {
    val HASH_PATTERN = Regex("^[A-Za-z0-9_-]{43}$")
  }
}
